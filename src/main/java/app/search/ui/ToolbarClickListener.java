/*
 * Handles clicks on the search toolbar's controls: kind 0 clears the search field by setting its
 * text to null, and any other kind closes the search through closeSearch.
 */
package app.search.ui;

import android.view.View;
import android.widget.EditText;

import com.quaranix.esa.engage.android.R;
import com.quaranix.messenger.android.ui.custom.search.ToolbarWithSearch;

import if_.k_2;

public final  class ToolbarClickListener implements View.OnClickListener {
	public final int kind;
	public final ToolbarWithSearch toolbar;

	public ToolbarClickListener(ToolbarWithSearch toolbar, int kind) {
		this.kind = kind;
		this.toolbar = toolbar;
	}

	@Override
	public final void onClick(View view) {
		switch (this.kind) {
			case 0: {
				ToolbarWithSearch this$0 = this.toolbar;
				int i = ToolbarWithSearch.NO_FLAGS;
				k_2.checkNotNullParameter(this$0, "this$0");
				((EditText)this$0.findViewById(R.id.searchEditTextSearch)).setText((CharSequence)null);
				break;
			}
			default: {
				ToolbarWithSearch this$2 = this.toolbar;
				int i2 = ToolbarWithSearch.NO_FLAGS;
				k_2.checkNotNullParameter(this$2, "this$0");
				this$2.closeSearch();
				break;
			}
		}
	}
}
