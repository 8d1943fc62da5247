/*
 * Exposes the Koin module built from ChannelModuleBlock's declarations.
 */
package app.channel.details2

import org.koin.dsl.module

val module = module(moduleDeclaration = ChannelModuleBlock)
