/*
 * Debounces a runnable on a Handler: each LiveData change, whatever its value, cancels the pending
 * post of the same runnable and schedules it again after delayMillis.
 */
package app.core;

import android.os.Handler;

import androidx.lifecycle.Observer;
import kotlin.jvm.internal.Intrinsics;

public final class DelayedPost implements Observer {
	public final Handler handler;
	public final Runnable runnable;

	public final long delayMillis;

	@Override
	public final void onChanged(Object value) {
		Handler $this$with = handler;
		Runnable runnable = this.runnable;
		long delayMillis = this.delayMillis;
		Intrinsics.checkNotNullParameter($this$with, "$handler");
		Intrinsics.checkNotNullParameter(runnable, "$runnable");
		// Removing first restarts the delay: with 300 ms and changes at 0 and 200 ms, the runnable
		// runs once, at 500 ms.
		$this$with.removeCallbacks(runnable);
		$this$with.postDelayed(runnable, delayMillis);
	}


	public DelayedPost(Handler handler, Runnable runnable, long delayMillis) {
		this.handler = handler;
		this.runnable = runnable;
		this.delayMillis = delayMillis;
	}
}
