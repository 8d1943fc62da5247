/*
 * Builds the DateTimeRenderer from a day renderer and a time renderer in scope.
 */
package app.sharereceiver

import date.format.DateTimeRenderer
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val scopedPairFactory: Scope.(parametersDefinition: ParametersHolder) -> DateTimeRenderer =
  {
    DateTimeRenderer(
      baseDateDayRenderer = get(),
      timeRenderer = get()
    )
  }
