/*
 * Fluent builder over a k0_2 value in the inherited field m: setParam passes the result of an
 * EventBuilder's f() to k0_2.w, and build converts the accumulated value with u() into an l0_2.
 */
package app.analytics;

import com.google.android.gms.internal.measurement.k0_2;
import com.google.android.gms.internal.measurement.l0_2;
import com.google.android.gms.internal.measurement.m1_2;

public final class ConfigBuilder extends m1_2<k0_2, ConfigBuilder> {
    public ConfigBuilder() {
        super(k0_2.t());
    }

    public ConfigBuilder(q8.ListHelper marker) {
        this();
    }

    public final ConfigBuilder setParam(EventBuilder builder) {
        if (this.n) {
            j();
            this.n = false;
        }
        k0_2.w(this.m, builder.f());
        return this;
    }

    public final l0_2 build() {
        return this.m.u();
    }
}
