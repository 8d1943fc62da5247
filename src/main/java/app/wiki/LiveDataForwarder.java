/*
 * Observer that copies each value from a source LiveData into a MediatorLiveData target, with the
 * int type choosing how the incoming value is converted. Types 0 to 3 unwrap a Resource and
 * publish a page or community summary built by ViewFinder, dropping emissions that carry no data.
 * Types 4, 5, 7 and 8 pass a download state through unchanged, and 6 turns a Float progress into
 * an indeterminate download state. Any other type passes a WebSocketResponse through.
 */
package app.wiki;

import androidx.lifecycle.Observer;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.quaranix.messenger.android.io.model.receive.WebSocketResponse;
import com.quaranix.messenger.android.io.persistence.data.Community;
import com.quaranix.messenger.android.io.persistence.data.Page;

import app.repository2.Resource;

import app.sync.FileTransferManager;
import app.sync.FileTransferManager.DownloadState;

import app.util.ViewFinder;

import kotlin.jvm.internal.Intrinsics;

public final class LiveDataForwarder implements Observer {
	// Selects which source this observer forwards into the target live data.
	public final int type;
	/**
	 * The target every branch publishes into; MediatorLiveData is a MutableLiveData, so setValue
	 * is available, and it must be called on the main thread.
	 */
	public final MediatorLiveData liveData;

	@Override
	public final void onChanged(Object obj) {
		switch (this.type) {
			case 0:
				MutableLiveData target = this.liveData;
				Resource resource = (Resource) obj;
				Intrinsics.checkNotNullParameter(target, "$this_apply");
				// A null Resource or a Resource without data publishes nothing, so the target
				// keeps its previous summary.
				if (resource != null) {
					Page page = (Page) resource.getData();
					if (page != null) {
						target.setValue(ViewFinder.toPageSummary(page));
						return;
					}
				}
				return;
			case 1:
				MutableLiveData target2 = this.liveData;
				Resource resource2 = (Resource) obj;
				Intrinsics.checkNotNullParameter(target2, "$this_apply");
				if (resource2 != null) {
					Community community = (Community) resource2.getData();
					if (community != null) {
						target2.setValue(ViewFinder.toCommunitySummary(community));
						return;
					}
				}
				return;
			case 2:
				MutableLiveData target3 = this.liveData;
				Resource resource3 = (Resource) obj;
				Intrinsics.checkNotNullParameter(target3, "$this_apply");
				// This branch reads the Resource without a null guard, so its source must emit
				// non-null resources; only a null page is skipped.
				Page page2 = (Page) resource3.getData();
				if (page2 != null) {
					target3.setValue(ViewFinder.toPageSummary(page2));
					return;
				}
				return;
			case 3:
				MutableLiveData target4 = this.liveData;
				Resource resource4 = (Resource) obj;
				Intrinsics.checkNotNullParameter(target4, "$this_apply");
				if (resource4 != null) {
					Community community2 = (Community) resource4.getData();
					if (community2 != null) {
						target4.setValue(ViewFinder.toCommunitySummary(community2));
						return;
					}
				}
				return;
			case 4:
				MutableLiveData target5 = this.liveData;
				DownloadState downloadState = (DownloadState) obj;
				Intrinsics.checkNotNullParameter(target5, "$this_apply");
				target5.setValue(downloadState);
				return;
			case 5:
				MutableLiveData target6 = this.liveData;
				DownloadState downloadState2 = (DownloadState) obj;
				Intrinsics.checkNotNullParameter(target6, "$this_apply");
				target6.setValue(downloadState2);
				return;
			case 6:
				MutableLiveData target7 = this.liveData;
				Float progress = (Float) obj;
				Intrinsics.checkNotNullParameter(target7, "$this_apply");
				// A null progress becomes 0; otherwise the float is truncated toward zero, so
				// 42.7f yields Indeterminate(42).
				target7.setValue(new DownloadState.Indeterminate(progress == null ? 0 : (int) progress.floatValue()));
				return;
			case 7:
				MutableLiveData target8 = this.liveData;
				FileTransferManager.DownloadState downloadState3 = (FileTransferManager.DownloadState) obj;
				Intrinsics.checkNotNullParameter(target8, "$liveDataMerger");
				target8.setValue(downloadState3);
				return;
			case 8:
				MutableLiveData target9 = this.liveData;
				DownloadState downloadState4 = (DownloadState) obj;
				Intrinsics.checkNotNullParameter(target9, "$liveDataMerger");
				target9.setValue(downloadState4);
				return;
			// Covers type 9 and any value outside 0 to 8, forwarding the WebSocketResponse
			// unchanged.
			default:
				MutableLiveData target10 = this.liveData;
				WebSocketResponse webSocketResponse = (WebSocketResponse) obj;
				Intrinsics.checkNotNullParameter(target10, "$this_apply");
				target10.setValue(webSocketResponse);
				return;
		}
	}

	/**
	 * Every branch stores the same target; the field is final, so each path through the switch has
	 * to assign it exactly once.
	 */
	public LiveDataForwarder(MediatorLiveData liveData, int type) {
		this.type = type;
		switch (type) {
			case 1:
				this.liveData = liveData;
				return;
			case 2:
				this.liveData = liveData;
				return;
			case 3:
				this.liveData = liveData;
				return;
			case 4:
				this.liveData = liveData;
				return;
			case 5:
				this.liveData = liveData;
				return;
			case 6:
				this.liveData = liveData;
				return;
			case 7:
				this.liveData = liveData;
				return;
			case 8:
				this.liveData = liveData;
				return;
			case 9:
				this.liveData = liveData;
				return;
			default:
				this.liveData = liveData;
				return;
		}
	}
}
