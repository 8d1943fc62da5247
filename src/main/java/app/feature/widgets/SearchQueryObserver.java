/*
 * Forwards every String it observes to the view model's landingPage through m; kind 0 and all
 * other kinds take the same path, so kind does not change the result.
 */
package app.feature.widgets;

import androidx.lifecycle.Observer;

public final  class SearchQueryObserver implements Observer {
	public final int kind;
	public final HomepageViewModel viewModel;

	public SearchQueryObserver(HomepageViewModel viewModel, int kind) {
		this.kind = kind;
		this.viewModel = viewModel;
	}

	@Override
	public void onChanged(Object t) {
		int kind = this.kind;
		HomepageViewModel viewModel;
		String it;
		switch (kind) {
			case 0:
				viewModel = this.viewModel;
				it = (String)t;
				viewModel.landingPage.m(it);
				break;
			default:
				viewModel = this.viewModel;
				it = (String)t;
				viewModel.landingPage.m(it);
				break;
		}
	}
}
