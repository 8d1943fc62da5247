/*
 * Holds lambdas that build the app bar and coordinator containers from a context.
 */
package ui.layout

import android.content.Context

object ViewFactories {

  val appBarLayoutFactory = { ctx: Context -> AppBarContainer(ctx) }

  val coordinatorLayoutFactory = { ctx: Context -> CoordinatorContainer(ctx) }
}
