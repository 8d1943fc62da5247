/*
 * Acts as one Observer class for three kinds of LiveData wiring, chosen by the kind field. Kinds 0
 * and 1 recompute a MediatorLiveData result from the current values of two sources through a
 * two-argument block. Kind 2, set by the second constructor, forwards each value to a wrapped
 * observer. It removes the observer held in a holder from the source once a value equal to a given
 * one arrives.
 */
package app.core;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import app.ui3.ValueHolder;

public final class LiveDataObserver implements Observer {
	public final LiveData source;
	/**
	 * target, value and other change meaning with kind. For kinds 0 and 1 they hold the result,
	 * the block and the second LiveData. For kind 2 they hold the wrapped observer, the stop value
	 * and the observer holder.
	 */
	public final Object target;
	public final Object value;
	public final Object other;
	public final int kind;

	@Override
	public final void onChanged(Object data) {
		switch(kind) {
			case 0: {
				MutableLiveData result = (MediatorLiveData) target;
				Function2 block = (Function2) value;
				LiveData $this$combineWith = source;
				LiveData liveData = (LiveData)other;
				Intrinsics.checkNotNullParameter(result, "$result");
				Intrinsics.checkNotNullParameter(block, "$block");
				Intrinsics.checkNotNullParameter($this$combineWith, "$this_combineWith");
				Intrinsics.checkNotNullParameter(liveData, "$liveData");
				// Both sources' current values are read fresh, so the result is recomputed from
				// the pair whichever source fired; a source not yet set contributes null.
				result.setValue(block.invoke($this$combineWith.getValue(), liveData.getValue()));
				break;
			}

			case 1: {
				MutableLiveData result = (MediatorLiveData) target;
				Function2 block = (Function2) value;
				LiveData $this$distinctCombineWith = source;
				LiveData liveData = (LiveData)other;
				Intrinsics.checkNotNullParameter(result, "$result");
				Intrinsics.checkNotNullParameter(block, "$block");
				Intrinsics.checkNotNullParameter($this$distinctCombineWith, "$this_combineWith");
				Intrinsics.checkNotNullParameter(liveData, "$liveData");
				result.setValue(block.invoke($this$distinctCombineWith.getValue(), liveData.getValue()));
				break;
			}

			default: {
				Observer observer = (Observer)target;
				Object value = this.value;
				LiveData $this$observeUntilEquals = source;
				ValueHolder internalObserver = (ValueHolder)other;
				Intrinsics.checkNotNullParameter(observer, "$observer");
				Intrinsics.checkNotNullParameter($this$observeUntilEquals, "$this_observeUntilEquals");
				Intrinsics.checkNotNullParameter(internalObserver, "$internalObserver");
				Observer registered = null;

				try {
					observer.onChanged(data);
				} finally {
					// This check sits in finally, so removal still happens on the stop value even
					// if the wrapped observer throws. The equality test is null-safe, so a null
					// stop value matches a null emission.
					if (Intrinsics.areEqual(data, value)) {
						Object current = internalObserver.getValue();
						// An empty holder raises Kotlin's uninitialized-property error, and
						// removeObserver is then not reached.
						if (current == null) {
							Intrinsics.throwUninitializedPropertyAccessException("internalObserver");
						} else {
							registered = (Observer)current;
						}
						$this$observeUntilEquals.removeObserver(registered);
					}

				}
				break;
			}
		}



	}

	/**
	 * kind selects between the two combine branches, 0 or 1; the block is kept in value and the
	 * second LiveData in other.
	 */
	public LiveDataObserver(MediatorLiveData result, Function2 block, LiveData source, LiveData other, int kind) {
		this.kind = kind;
		this.target = result;
		this.value = block;
		this.source = source;
		this.other = other;
	}

	public LiveDataObserver(Observer observer, Object value, LiveData source, ValueHolder internalObserver) {
		this.kind = 2;
		this.target = observer;
		this.value = value;
		this.source = source;
		this.other = internalObserver;
	}
}
