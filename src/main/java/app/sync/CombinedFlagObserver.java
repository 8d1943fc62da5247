package app.sync;

import kotlin.jvm.internal.Intrinsics;

/**
 * Keeps the shared syncing flag true while either source is true. Each kind listens to one source
 * and reads the other source's current value.
 */
public final class CombinedFlagObserver implements androidx.lifecycle.h0_2 {
    public final int kind;
    public final ModelSyncer owner;

    @Override // androidx.lifecycle.h0_2
    public final void d(Object t) {
        switch (this.kind) {
            case 0:
                ModelSyncer modelSyncer = this.owner;
                Boolean bool = (Boolean) t;
                Intrinsics.checkNotNullParameter(modelSyncer, "this$0");
                androidx.lifecycle.g0_2 mediator = modelSyncer.syncingMediator;
                // A null emission fails this check.
                Intrinsics.checkNotNullExpressionValue(bool, "it");
                // The other source counts only when its value is exactly TRUE, so null or
                // not-yet-set counts as not syncing.
                mediator.m(bool.booleanValue() || Intrinsics.areEqual(modelSyncer.contactsSyncing.d(), Boolean.TRUE));
                return;
            default:
                ModelSyncer modelSyncer2 = this.owner;
                Boolean bool2 = (Boolean) t;
                Intrinsics.checkNotNullParameter(modelSyncer2, "this$0");
                androidx.lifecycle.g0_2 mediator2 = modelSyncer2.syncingMediator;
                Intrinsics.checkNotNullExpressionValue(bool2, "it");
                mediator2.m(bool2.booleanValue() || Intrinsics.areEqual(modelSyncer2.isSyncing.d(), Boolean.TRUE));
                return;
        }
    }

    public CombinedFlagObserver(ModelSyncer modelSyncer, int i) {
        this.kind = i;
        this.owner = modelSyncer;
    }
}
