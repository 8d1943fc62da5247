package app.di;

import kotlin.jvm.internal.Intrinsics;

import spans.BoldTypefaceSpan;
import app.typeface.RegularTypefaceSpan;
import app.typeface.SemiboldTypefaceSpan;

/**
 * Type 0 gives a semibold span, 1 a bold span, and 2 or any other value a regular span. Each span
 * is built from d.e_2.b(scope).
 */
public final class ServiceFactory implements hd.s_2 {

    public final int type;

    public final mk.b_2 scope;

    @Override
    public final Object a(hd.g_2 configuration, androidx.lifecycle.f0_2 props) {
        switch (this.type) {
            case 0:
                mk.b_2 _this$0 = this.scope;
                Intrinsics.checkNotNullParameter(_this$0, "$this_single");
                Intrinsics.checkNotNullParameter(configuration, "$noName_0");
                Intrinsics.checkNotNullParameter(props, "$noName_1");
                return new SemiboldTypefaceSpan(d.e_2.b(_this$0));
            case 1:
                mk.b_2 _this$02 = this.scope;
                Intrinsics.checkNotNullParameter(_this$02, "$this_single");
                Intrinsics.checkNotNullParameter(configuration, "$noName_0");
                Intrinsics.checkNotNullParameter(props, "$noName_1");
                return new BoldTypefaceSpan(d.e_2.b(_this$02));
            case 2:
                mk.b_2 _this$03 = this.scope;
                Intrinsics.checkNotNullParameter(_this$03, "$this_single");
                Intrinsics.checkNotNullParameter(configuration, "$noName_0");
                Intrinsics.checkNotNullParameter(props, "$noName_1");
                return new RegularTypefaceSpan(d.e_2.b(_this$03));
            default:
                mk.b_2 _this$04 = this.scope;
                Intrinsics.checkNotNullParameter(_this$04, "$this_single");
                Intrinsics.checkNotNullParameter(configuration, "$noName_0");
                Intrinsics.checkNotNullParameter(props, "$noName_1");
                return new RegularTypefaceSpan(d.e_2.b(_this$04));
        }
    }

    public ServiceFactory(mk.b_2 scope, int i) {
        this.type = i;
        this.scope = scope;
    }
}
