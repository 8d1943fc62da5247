/*
 * Creates Markwon editor spans on demand, one new span per create() call: a code span or a
 * block-quote span styled by the scope's MarkwonTheme, or a regular typeface span from the scope's
 * Android context.
 */
package app.di;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import app.typeface.RegularTypefaceSpan;
import io.noties.markwon.core.MarkwonTheme;
import io.noties.markwon.core.spans.BlockQuoteSpan;
import io.noties.markwon.core.spans.CodeSpan;
import io.noties.markwon.editor.PersistedSpans;
import org.koin.android.ext.koin.ModuleExtKt;
import org.koin.core.scope.Scope;

/**
 * Type 0 builds kd.d_2 and type 1 builds kd.a_2, both from an MarkwonTheme resolved with no qualifier or
 * parameters. Any other type yields a regular span.
 */
public final class ProviderFactory implements PersistedSpans.SpanFactory {

    /**
     * Chosen once at construction: 0 selects CodeSpan, 1 BlockQuoteSpan, and every other value,
     * negatives included, RegularTypefaceSpan.
     */
    public final int type;

    public final Scope scope;

    public ProviderFactory(Scope scope, int i) {
        this.type = i;
        this.scope = scope;
    }

    @Override
    public final Object create() {
        switch (this.type) {
            case 0:
                Scope _this$0 = this.scope;
                Intrinsics.checkNotNullParameter(_this$0, "$this_single");
                // The theme is looked up by type alone, with no qualifier or parameters, so the
                // scope must hold an unqualified MarkwonTheme definition.
                return new CodeSpan((MarkwonTheme) _this$0.get(Reflection.getOrCreateKotlinClass(MarkwonTheme.class), null, null));
            case 1:
                Scope _this$02 = this.scope;
                Intrinsics.checkNotNullParameter(_this$02, "$this_single");
                return new BlockQuoteSpan((MarkwonTheme) _this$02.get(Reflection.getOrCreateKotlinClass(MarkwonTheme.class), null, null));
            default:
                Scope _this$03 = this.scope;
                Intrinsics.checkNotNullParameter(_this$03, "$this_single");
                return new RegularTypefaceSpan(ModuleExtKt.androidContext(_this$03));
        }
    }
}
