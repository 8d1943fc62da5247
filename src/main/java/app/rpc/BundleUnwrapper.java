/*
 * Passes a Bundle to d_2.e, replacing it with null when it holds the google.messenger key; a null
 * bundle is passed on as null.
 */
package app.rpc;

import android.os.Bundle;

import com.google.android.gms.tasks.b_2;
import com.google.android.gms.tasks.c_2;
import com.google.android.gms.tasks.d_2;

public final class BundleUnwrapper implements b_2 {
    public static final b_2 INSTANCE = new BundleUnwrapper();

    @Override
    public final c_2 a(Object obj) {
        Bundle bundle = (Bundle) obj;
        int i = com.google.android.gms.cloudmessaging.a_2.h;
        return d_2.e(bundle != null && bundle.containsKey("google.messenger") ? null : bundle);
    }
}
