/*
 * Delivers one LiveData value to a wrapped observer and then detaches. The holder is a Kotlin
 * object reference that must hold the registered internal observer before any value arrives. The
 * finally block reads it to remove that observer from the same LiveData. Both kinds behave the
 * same.
 */
package app.sync;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class OneShotObserver implements Observer<Object> {
    public final int kind;
    public final LiveData liveData;
    /**
     * The holder is read only at delivery time, so it can be filled after this observer is
     * constructed.
     */
    public final Ref.ObjectRef internalObserver;
    public final Observer observer;

    @Override
    public final void onChanged(Object t) {
        switch (this.kind) {
            case 0:
                Observer observer = this.observer;
                LiveData liveData = this.liveData;
                Ref.ObjectRef holder = this.internalObserver;
                Intrinsics.checkNotNullParameter(observer, "$observer");
                Intrinsics.checkNotNullParameter(liveData, "$this_oneShot");
                Intrinsics.checkNotNullParameter(holder, "$internalObserver");
                // The internal observer is removed after the first value, also when delivery throws.
                try {
                    observer.onChanged(t);
                } finally {
                    // An empty holder here means the internal observer was never stored. It throws
                    // rather than call removeObserver with null, and a throw from finally replaces
                    // any exception raised during delivery.
                    if (holder.element == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("internalObserver");
                    }
                    liveData.removeObserver((Observer) holder.element);
                }
                return;
            default:
                Observer observer2 = this.observer;
                LiveData liveData2 = this.liveData;
                Ref.ObjectRef holder2 = this.internalObserver;
                Intrinsics.checkNotNullParameter(observer2, "$observer");
                Intrinsics.checkNotNullParameter(liveData2, "$this_oneShot");
                Intrinsics.checkNotNullParameter(holder2, "$internalObserver");
                try {
                    observer2.onChanged(t);
                } finally {
                    if (holder2.element == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("internalObserver");
                    }
                    liveData2.removeObserver((Observer) holder2.element);
                }
                return;
        }
    }

    public OneShotObserver(Observer observer, LiveData liveData, Ref.ObjectRef holder, int i) {
        this.kind = i;
        this.observer = observer;
        this.liveData = liveData;
        this.internalObserver = holder;
    }
}
