package app.observer

import androidx.appcompat.widget.v_2
import cache.key.TypeKey
import com.quaranix.messenger.android.feature.apps.OtherAppsActivity

/**
 * Registers the OtherAppsActivity definitions and records the key so its scope can be found.
 */
val appModule = com.serjltt.moshi.adapters.c_2.e {
    val typeKey = TypeKey(OtherAppsActivity::class)
    // Scope keyed by OtherAppsActivity; the builder itself is not kept.
    v_2(typeKey, definitions)
    // The key is recorded after the definitions are registered under it.
    typeKeys.add(typeKey)
}
