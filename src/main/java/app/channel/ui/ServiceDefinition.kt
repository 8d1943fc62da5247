package app.channel.ui

/**
 * Builds a new formatter on each resolution and takes nothing from the scope.
 */
val ServiceDefinition: (mk.b_2, jk.a_2) -> ContactSummaryFormatter = { _, _ ->
    ContactSummaryFormatter()
}
