/*
 * Keeps a single syncing LiveData on the model syncer equal to the OR of two source flags. Each
 * observer instance watches one source; when that source changes, it combines the new value with
 * the current value of the other source and writes the result to the mediator.
 */
package app.sync;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import kotlin.jvm.internal.Intrinsics;

public final class CombinedFlagObserver implements Observer<Object> {
    public final int kind;
    public final ModelSyncer owner;

    @Override
    public final void onChanged(Object t) {
        switch (this.kind) {
            case 0:
                ModelSyncer modelSyncer = this.owner;
                Boolean bool = (Boolean) t;
                Intrinsics.checkNotNullParameter(modelSyncer, "this$0");
                MutableLiveData<Boolean> mediator = modelSyncer.getSyncingMediator();
                Intrinsics.checkNotNullExpressionValue(bool, "it");
                // A null or false contacts flag counts as not syncing; e.g. a new value of false
                // with contacts TRUE sets true, and false with contacts null sets false.
                mediator.setValue(bool.booleanValue() || Intrinsics.areEqual(modelSyncer.getContactsSyncing().getValue(), Boolean.TRUE));
                return;
            default:
                ModelSyncer modelSyncer2 = this.owner;
                Boolean bool2 = (Boolean) t;
                Intrinsics.checkNotNullParameter(modelSyncer2, "this$0");
                MutableLiveData<Boolean> mediator2 = modelSyncer2.getSyncingMediator();
                Intrinsics.checkNotNullExpressionValue(bool2, "it");
                mediator2.setValue(bool2.booleanValue() || Intrinsics.areEqual(modelSyncer2.isSyncing().getValue(), Boolean.TRUE));
                return;
        }
    }

    public CombinedFlagObserver(ModelSyncer modelSyncer, int i) {
        this.kind = i;
        this.owner = modelSyncer;
    }
}
