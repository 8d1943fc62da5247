package app.search.ui;

import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.quaranix.esa.engage.android.R;
import com.quaranix.messenger.android.ui.custom.search.ToolbarWithSearch;

import app.ui3.ViewExtensionsKt;

import hf.l_2;

import if_.k_2;

public final  class SearchEditorActionListener implements TextView.OnEditorActionListener {
	public final int imeActionId;
	public final l_2 onSearch;
	public final ToolbarWithSearch toolbar;

	public SearchEditorActionListener(int imeActionId, l_2 onSearch, ToolbarWithSearch toolbar) {
		this.imeActionId = imeActionId;
		this.onSearch = onSearch;
		this.toolbar = toolbar;
	}

	@Override
	public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
		int imeActionId = this.imeActionId;
		l_2 onSearch = this.onSearch;
		ToolbarWithSearch this$0 = this.toolbar;
		int i = ToolbarWithSearch.NO_FLAGS;
		k_2.checkNotNullParameter(this$0, "this$0");
		boolean flag = true;
		if (actionId == imeActionId && onSearch != null) {
			k_2.checkNotNullExpressionValue(textView, "textView");
			onSearch.invoke(textView);
		}
		else if (actionId == 3) {
			final EditText searchEditTextSearch = (EditText)this$0.findViewById(R.id.searchEditTextSearch);
			k_2.checkNotNullExpressionValue(searchEditTextSearch, "searchEditTextSearch");
			ViewExtensionsKt.hideKeyboard(searchEditTextSearch);
		}
		else {
			// Returning false leaves the action to the framework's default handling.
			flag = false;
		}
		return flag;
	}
}
