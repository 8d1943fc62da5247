package com.quaranix.messenger.android.feature.settings.password

import org.junit.Assert.assertTrue
import start.Driver

/** From Home, sets [code] as the app's passcode in Settings → Security, typed twice as the passcode screen asks. */
fun Driver.setPasscode(code: String) {
    assertTrue(screen(), tap("More"))
    assertTrue(screen(), tap("menuNavigationSettings"))
    settle(1000)
    assertTrue(screen(), tap("settingsNavigationSecurity"))
    settle(1000)
    assertTrue(screen(), tap("security_fragment_pass_code"))
    settle(1000)
    assertTrue(screen(), type("inputPin", code))
    settle(1000)
    assertTrue(screen(), type("inputPin", code))
    settle(1000)
}
