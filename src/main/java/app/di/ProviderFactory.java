package app.di;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import app.typeface.RegularTypefaceSpan;

/**
 * Type 0 builds kd.d_2 and type 1 builds kd.a_2, both from an id.r_2 resolved with no qualifier or
 * parameters. Any other type yields a regular span.
 */
public final class ProviderFactory implements ld.i_2.d_2 {

    public final int type;

    public final mk.b_2 scope;

    public ProviderFactory(mk.b_2 scope, int i) {
        this.type = i;
        this.scope = scope;
    }

    @Override
    public final Object a() {
        switch (this.type) {
            case 0:
                mk.b_2 _this$0 = this.scope;
                Intrinsics.checkNotNullParameter(_this$0, "$this_single");
                return new kd.d_2((id.r_2) _this$0.c(Reflection.getOrCreateKotlinClass(id.r_2.class), null, null));
            case 1:
                mk.b_2 _this$02 = this.scope;
                Intrinsics.checkNotNullParameter(_this$02, "$this_single");
                return new kd.a_2((id.r_2) _this$02.c(Reflection.getOrCreateKotlinClass(id.r_2.class), null, null));
            default:
                mk.b_2 _this$03 = this.scope;
                Intrinsics.checkNotNullParameter(_this$03, "$this_single");
                return new RegularTypefaceSpan(d.e_2.b(_this$03));
        }
    }
}
