/*
 * Defines two boolean flags under the measurement authority URI and exposes them through
 * AdIdZeroSettings, along with one fixed answer. Both flags are built once in the static
 * initializer by a UriFlagFactory whose isGlobal is true, and each getter reads its flag through
 * b() on every call.
 */
package app.analytics;

import android.net.Uri;

public final class AdIdZeroFlags implements AdIdZeroSettings {
    public static final com.google.android.gms.internal.measurement.x0_2<Boolean> ADID_ZERO_SERVICE;
    public static final com.google.android.gms.internal.measurement.x0_2<Boolean> ADID_ZERO_REMOVE_LAIR;

    static {
        Uri uri = AuthorityUri.forPackage("com.google.android.gms.measurement");

        UriFlagFactory flagFactory = new UriFlagFactory(
                null,
                uri,
                true
        );

        ADID_ZERO_SERVICE = flagFactory.newBooleanFlag("measurement.adid_zero.service", false);
        ADID_ZERO_REMOVE_LAIR = flagFactory.newBooleanFlag("measurement.adid_zero.remove_lair_if_adidzero_false", true);
    }

    @Override
    public final boolean isAdidZeroEnabled() {
        // Always true; no flag backs this answer.
        return true;
    }

    @Override
    public final boolean isAdidZeroService() {
        return ADID_ZERO_SERVICE.b();
    }

    @Override
    public final boolean isRemoveLairIfAdidZeroFalse() {
        return ADID_ZERO_REMOVE_LAIR.b();
    }
}
