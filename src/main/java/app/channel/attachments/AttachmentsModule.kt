/*
 * Exposes the channel attachments Koin module, whose declarations come from
 * ChannelMediaModuleDefinition.
 */
package app.channel.attachments

import org.koin.dsl.module

val attachmentsModule = module(moduleDeclaration = ChannelMediaModuleDefinition)
