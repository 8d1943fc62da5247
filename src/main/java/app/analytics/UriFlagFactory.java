/*
 * Holds a URI and a global switch, and creates Long and Boolean flag objects that each receive
 * this factory together with a name and a boxed default.
 */
package app.analytics;

import android.net.Uri;

public final class UriFlagFactory {

    public final Uri uri;
    public final boolean isGlobal;


    public UriFlagFactory(Uri uri) {
        this(null, uri, false);
    }

    /**
     * featureName is accepted but not stored; isTesterFlag becomes isGlobal.
     */
    public UriFlagFactory(String featureName, Uri uri, boolean isTesterFlag)
    {
        this.uri = uri;
        this.isGlobal = isTesterFlag;
    }


    public final com.google.android.gms.internal.measurement.x0_2<Long> newLongFlag(String name, long defaultValue)
    {
        return new LongFlag(this, name, Long.valueOf(defaultValue));
    }

    public final com.google.android.gms.internal.measurement.x0_2<Boolean> newBooleanFlag(String name, boolean defaultValue)
    {
        return new BooleanFlag(this, name, Boolean.valueOf(defaultValue));
    }
}
