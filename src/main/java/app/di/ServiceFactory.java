/*
 * Supplies Markwon render spans whose typeface depends on a fixed type code, building each span
 * from the Android context of a Koin scope. The configuration and render props are null-checked
 * but otherwise ignored, so the span never varies with the node being rendered.
 */
package app.di;

import kotlin.jvm.internal.Intrinsics;

import app.typeface.RegularTypefaceSpan;
import app.typeface.SemiboldTypefaceSpan;
import io.noties.markwon.MarkwonConfiguration;
import io.noties.markwon.RenderProps;
import io.noties.markwon.SpanFactory;
import org.koin.android.ext.koin.ModuleExtKt;
import org.koin.core.scope.Scope;

/**
 * Type 0 gives a semibold span, 1 a bold span, and 2 or any other value a regular span. Each span
 * is built from the scope's Android context.
 */
public final class ServiceFactory implements SpanFactory {

    /**
     * Fixed at construction; 0 and 1 both lead to a SemiboldTypefaceSpan, so those two codes
     * render identically.
     */
    public final int type;

    public final Scope scope;

    /**
     * A new span object is created on every call, so spans are never shared between rendered
     * nodes.
     */
    @Override
    public final Object getSpans(MarkwonConfiguration configuration, RenderProps props) {
        switch (this.type) {
            case 0:
                Scope _this$0 = this.scope;
                Intrinsics.checkNotNullParameter(_this$0, "$this_single");
                Intrinsics.checkNotNullParameter(configuration, "$noName_0");
                Intrinsics.checkNotNullParameter(props, "$noName_1");
                return new SemiboldTypefaceSpan(ModuleExtKt.androidContext(_this$0));
            case 1:
                Scope _this$02 = this.scope;
                Intrinsics.checkNotNullParameter(_this$02, "$this_single");
                Intrinsics.checkNotNullParameter(configuration, "$noName_0");
                Intrinsics.checkNotNullParameter(props, "$noName_1");
                return new SemiboldTypefaceSpan(ModuleExtKt.androidContext(_this$02));
            case 2:
                Scope _this$03 = this.scope;
                Intrinsics.checkNotNullParameter(_this$03, "$this_single");
                Intrinsics.checkNotNullParameter(configuration, "$noName_0");
                Intrinsics.checkNotNullParameter(props, "$noName_1");
                return new RegularTypefaceSpan(ModuleExtKt.androidContext(_this$03));
            default:
                Scope _this$04 = this.scope;
                Intrinsics.checkNotNullParameter(_this$04, "$this_single");
                Intrinsics.checkNotNullParameter(configuration, "$noName_0");
                Intrinsics.checkNotNullParameter(props, "$noName_1");
                return new RegularTypefaceSpan(ModuleExtKt.androidContext(_this$04));
        }
    }

    /**
     * The scope must stay usable for as long as spans are requested, since the context is fetched
     * from it on each call.
     */
    public ServiceFactory(Scope scope, int i) {
        this.type = i;
        this.scope = scope;
    }
}
