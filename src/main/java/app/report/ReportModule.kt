/*
 * Koin module built from the declarations in ReportModuleConfig.
 */
package app.report

import org.koin.dsl.module

val reportModule = module(moduleDeclaration = ReportModuleConfig)
