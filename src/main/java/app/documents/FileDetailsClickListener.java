/*
 * Forwards a click on a file row to the owning fragment's fileListener, with the action chosen by
 * the kind fixed at construction. Kind 0 reports the file as clicked, and any other kind asks for
 * the file's options to be shown.
 */
package app.documents;

import android.view.View;

import com.quaranix.messenger.android.io.persistence.data.FileDetails;

import if_.k_2;

public final  class FileDetailsClickListener implements View.OnClickListener {
	/**
	 * 0 selects onFileClicked, and every other value selects showFileOptions.
	 */
	public final int kind;
	public final DefaultChannelListFragment owner;
	public final FileDetails file;

	public FileDetailsClickListener(DefaultChannelListFragment owner, FileDetails file, int kind) {
		this.kind = kind;
		this.owner = owner;
		this.file = file;
	}
	@Override
	public final void onClick(View view) {
		switch (this.kind) {
			case 0: {
				DefaultChannelListFragment this$0 = this.owner;
				FileDetails file = this.file;
				k_2.checkNotNullParameter(this$0, "this$0");
				k_2.checkNotNullParameter(file, "$file");
				this$0.fileListener.onFileClicked(file);
				break;
			}
			default: {
				DefaultChannelListFragment this$02 = this.owner;
				FileDetails file2 = this.file;
				k_2.checkNotNullParameter(this$02, "this$0");
				k_2.checkNotNullParameter(file2, "$file");
				this$02.fileListener.showFileOptions(file2);
				break;
			}
		}
	}
}
