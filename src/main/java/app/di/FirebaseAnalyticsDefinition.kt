package app.di

import com.google.firebase.analytics.FirebaseAnalytics
import d.e_2
import jk.a_2
import mk.b_2

/**
 * Gets the FirebaseAnalytics instance for the context that e_2.b resolves.
 */
private val FirebaseAnalyticsDefinition = { scope: b_2, _: a_2 ->
    FirebaseAnalytics.getInstance(e_2.b(scope))
}
