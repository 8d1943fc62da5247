/*
 * Provides four shared LiveData observers that differ only by kind. Each one casts the changed
 * value to the type its kind expects and does nothing else with it: kind 0 expects FileDetails,
 * kind 1 Community, kind 3 DownloadState, and kind 2 takes any value.
 */
package app.documents;

import androidx.lifecycle.Observer;

import com.quaranix.messenger.android.feature.channel.details.DownloadState;
import com.quaranix.messenger.android.feature.communities.CommunityDetailsActivity;
import com.quaranix.messenger.android.io.persistence.data.Community;
import com.quaranix.messenger.android.io.persistence.data.FileDetails;
import com.quaranix.messenger.android.views.AttachmentDocs;


public final class FileDetailsObserver implements Observer {
	public static final FileDetailsObserver FILE_DETAILS;
	public static final FileDetailsObserver COMMUNITY_DETAILS;
	public static final FileDetailsObserver NO_OP;
	public static final FileDetailsObserver ATTACHMENT_DOCS;
	/**
	 * Read in onChanged, where any value other than 0, 1 and 2 falls to the DownloadState branch,
	 * so a value of another type makes that cast throw ClassCastException.
	 */
	public final int kind;

	static {
		FILE_DETAILS = new FileDetailsObserver(0);
		COMMUNITY_DETAILS = new FileDetailsObserver(1);
		NO_OP = new FileDetailsObserver(2);
		ATTACHMENT_DOCS = new FileDetailsObserver(3);
	}

	public FileDetailsObserver(int kind) {
		this.kind = kind;
	}

	@Override
	public final void onChanged(final Object o) {
		// The observed values are not used.
		switch (this.kind) {
			case 0: {
				FileDetails details = (FileDetails) o;
				break;
			}
			case 1: {
				Community community = (Community) o;
				break;
			}
			case 2: {
				break;
			}
			default: {
				DownloadState downloadState = (DownloadState) o;
				break;
			}
		}
	}
}
