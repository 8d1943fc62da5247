package app.evtaria

import com.quaranix.messenger.android.feature.evtaria.EvtaRiaActivity
import org.koin.dsl.module as e

val evtaRiaModule = e {
    scope<EvtaRiaActivity> {
        // Binds an empty string inside the activity scope.
        scoped { "" }
    }
}
