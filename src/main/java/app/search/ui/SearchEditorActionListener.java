/*
 * Handles IME actions from the search field by running a caller-supplied search callback or by
 * hiding the keyboard. It returns true when one of these ran, so the editor treats the action as
 * consumed, and false otherwise.
 */
package app.search.ui;

import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.quaranix.esa.engage.android.R;
import com.quaranix.messenger.android.ui.custom.search.ToolbarWithSearch;

import app.ui3.ViewExtensionsKt;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final  class SearchEditorActionListener implements TextView.OnEditorActionListener {
	public final int imeActionId;
	public final Function1 onSearch;
	public final ToolbarWithSearch toolbar;

	public SearchEditorActionListener(int imeActionId, Function1 onSearch, ToolbarWithSearch toolbar) {
		this.imeActionId = imeActionId;
		this.onSearch = onSearch;
		this.toolbar = toolbar;
	}

	@Override
	public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
		int imeActionId = this.imeActionId;
		Function1 onSearch = this.onSearch;
		ToolbarWithSearch this$0 = this.toolbar;
		int i = ToolbarWithSearch.NO_FLAGS;
		Intrinsics.checkNotNullParameter(this$0, "this$0");
		boolean flag = true;
		// The configured action is checked first, so when imeActionId is 3 and onSearch is set,
		// the keyboard stays open; when onSearch is null, the code falls through to the search
		// branch below.
		if (actionId == imeActionId && onSearch != null) {
			Intrinsics.checkNotNullExpressionValue(textView, "textView");
			onSearch.invoke(textView);
		}
		else if (actionId == 3) {
			final EditText searchEditTextSearch = (EditText)this$0.findViewById(R.id.searchEditTextSearch);
			Intrinsics.checkNotNullExpressionValue(searchEditTextSearch, "searchEditTextSearch");
			ViewExtensionsKt.hideKeyboard(searchEditTextSearch);
		}
		else {
			flag = false;
		}
		return flag;
	}
}
