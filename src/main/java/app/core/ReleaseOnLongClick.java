/*
 * Guards a long click with the adapter's click lock: block runs only when the lock is free, and
 * the click counts as handled only in that case.
 */
package app.core;

import android.view.View;

import androidx.lifecycle.LiveData;

import app.sync.SyncUtils;
import app.ui.observers.CallbackObserver;
import com.quaranix.messenger.android.util.BasePagedListAdapter;
import kotlin.jvm.functions.Function0;

import java.util.List;

public final class ReleaseOnLongClick implements View.OnLongClickListener {

	public final BasePagedListAdapter adapter;
	public final Function0 block;
	public final List releaseOn;


	@Override
	public final boolean onLongClick(View view) {
		BasePagedListAdapter adapter = this.adapter;


		boolean handled;
		// When block returns LiveData, the lock stays held here and the data is observed through a
		// CallbackObserver given releaseOn; a null result releases the lock at once.
		if (adapter.getClickLock().tryAcquire()) {
			LiveData data = (LiveData)block.invoke();
			if (data == null) {
				data = null;
			} else {
				SyncUtils.observeDistinct(data, adapter.getLifecycleOwner(), new CallbackObserver(adapter, releaseOn));
			}

			if (data == null) {
				adapter.getClickLock().release();
			}

			handled = true;
		} else {
			handled = false;
		}

		return handled;
	}


	public ReleaseOnLongClick(BasePagedListAdapter adapter, Function0 block, List releaseOn) {
		super();
		this.adapter = adapter;
		this.block = block;
		this.releaseOn = releaseOn;
	}
}
