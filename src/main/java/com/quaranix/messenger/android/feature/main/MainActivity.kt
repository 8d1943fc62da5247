/*
 * Exists only to route. It hands itself to an injected MainRouter, starts the chosen screen and
 * finishes at once, so it never stays on the back stack.
 */
package com.quaranix.messenger.android.feature.main

import android.os.Bundle
import common.ui.activity.BaseActivity
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

class MainActivity : BaseActivity() {

    private val mainRouter: MainRouter by inject {
        parametersOf(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mainRouter.route()
        finish()
    }
}
