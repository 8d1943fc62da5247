/*
 * Reacts to search-text events on a ToolbarWithSearch, with the reaction chosen by kind; the text
 * itself is never read. Kind 0 hides the clear button searchEditTextSearchClose and then invokes
 * searchViewClickListener with the toolbar, if one is set. Any other kind makes that button
 * visible.
 */
package app.search.ui;

import android.widget.ImageView;

import com.quaranix.esa.engage.android.R;
import com.quaranix.messenger.android.ui.custom.search.ToolbarWithSearch;

import hf.l_2;

import if_.k_2;

import vd.d_2;

public final  class SearchTextObserver implements d_2 {
	public final int kind;
	public final ToolbarWithSearch toolbar;

	public SearchTextObserver(ToolbarWithSearch toolbar, int kind) {
		this.kind = kind;
		this.toolbar = toolbar;
	}

	@Override
	public final void d(Object t) {
		switch (this.kind) {
			case 0: {
				ToolbarWithSearch this$0 = this.toolbar;
				CharSequence text = (CharSequence)t;
				int i = ToolbarWithSearch.NO_FLAGS;
				k_2.checkNotNullParameter(this$0, "this$0");
				((ImageView)this$0.findViewById(R.id.searchEditTextSearchClose)).setVisibility(8);
				final l_2 searchViewClickListener = this$0.searchViewClickListener;
				if (searchViewClickListener != null) {
					searchViewClickListener.invoke(this$0);
					break;
				}
				break;
			}
			default: {
				ToolbarWithSearch this$2 = this.toolbar;
				CharSequence text2 = (CharSequence)t;
				int i2 = ToolbarWithSearch.NO_FLAGS;
				k_2.checkNotNullParameter(this$2, "this$0");
				// Only a button that is currently GONE (8) is switched to VISIBLE (0); one that is
				// already visible or INVISIBLE is left as it is.
				if (((ImageView)this$2.findViewById(R.id.searchEditTextSearchClose)).getVisibility() == 8) {
					((ImageView)this$2.findViewById(R.id.searchEditTextSearchClose)).setVisibility(0);
					break;
				}
				break;
			}
		}
	}
}
