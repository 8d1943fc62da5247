/*
 * Fluent builder over an i0_2 value held in the inherited field m; each setter writes one field
 * through a static i0_2 method and returns this for chaining. Before writing, every setter checks
 * the inherited flag n and, if it is set, calls j() and clears n, so j() runs at most once until n
 * is set again.
 */
package app.analytics;

import com.google.android.gms.internal.measurement.i0_2;
import com.google.android.gms.internal.measurement.m1_2;

public final class BundleBuilder extends m1_2<i0_2, BundleBuilder> {
    public BundleBuilder() {
        super(i0_2.x());
    }

    public BundleBuilder(q8.ListHelper marker) {
        this();
    }

    public final BundleBuilder setDoubleValue(double d) {
        if (this.n) {
            j();
            this.n = false;
        }
        i0_2.G(this.m, d);
        return this;
    }

    public final BundleBuilder setLongValue(long j) {
        if (this.n) {
            j();
            this.n = false;
        }
        i0_2.E(this.m, j);
        return this;
    }

    public final BundleBuilder setStringValue(String str) {
        if (this.n) {
            j();
            this.n = false;
        }
        i0_2.B(this.m, str);
        return this;
    }

    public final BundleBuilder setNameValue(String str) {
        if (this.n) {
            j();
            this.n = false;
        }
        i0_2.C(this.m, str);
        return this;
    }
}
