/*
 * Observer that, on each emission, asks a view model to run a stored script call in a stored
 * WebView, using arguments captured at construction. The two constructors fix type and decide
 * whether the wiki article view model or the news details view model receives the call; onChanged
 * unpacks the fields and forwards them in the same order. The emitted Boolean is cast but does not
 * affect which call is made.
 */
package app.wiki;

import android.webkit.WebView;

import androidx.lifecycle.Observer;

import app.logging.Logger2;

import app.feed.NewsDetailsViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class WebViewCallObserver implements Observer {
	// 0 runs the wiki article variant, 1 the news variant.
	public final int type;
	public final Object viewModel;
	public final WebView webView;
	public final String jsCall;
	public final boolean option;
	/**
	 * Holds the open-item event of the matching variant; onChanged casts it back according to
	 * type.
	 */
	public final Object item;
	public final boolean extraOption;

	@Override
	public final void onChanged(Object obj) {
		switch (this.type) {
			case 0:
				WikiArticleViewModel wikiArticleViewModel = (WikiArticleViewModel) this.viewModel;
				WebView webView = this.webView;
				String str = this.jsCall;
				boolean option = this.option;
				// The wiki event is not null-checked and is passed on as given.
				WikiArticleViewModel.OpenWikiArticleItemEvent openWikiArticleItemEvent = (WikiArticleViewModel.OpenWikiArticleItemEvent) this.item;
				boolean extraOption = this.extraOption;
				Boolean loaded = (Boolean) obj;
				Intrinsics.checkNotNullParameter(wikiArticleViewModel, "this$0");
				Intrinsics.checkNotNullParameter(webView, "$webView");
				Intrinsics.checkNotNullParameter(str, "$jsCall");
				wikiArticleViewModel.evaluateWidgetScript(webView, str, option, openWikiArticleItemEvent, extraOption);
				// Logging runs after evaluateWidgetScript returns and records the script call
				// string.
				Logger2.log("loading wiki article: " + str);
				return;
			default:
				NewsDetailsViewModel newsDetailsViewModel = (NewsDetailsViewModel) this.viewModel;
				WebView webView2 = this.webView;
				String str2 = this.jsCall;
				boolean option2 = this.option;
				NewsDetailsViewModel.OpenNewsItemEvent openNewsItemEvent = (NewsDetailsViewModel.OpenNewsItemEvent) this.item;
				boolean extraOption2 = this.extraOption;
				Boolean loaded2 = (Boolean) obj;
				Intrinsics.checkNotNullParameter(newsDetailsViewModel, "this$0");
				Intrinsics.checkNotNullParameter(webView2, "$webView");
				Intrinsics.checkNotNullParameter(str2, "$jsCall");
				// Only the news variant insists on a non-null event before calling loadInWebView.
				Intrinsics.checkNotNullParameter(openNewsItemEvent, "$newsItem");
				newsDetailsViewModel.loadInWebView(webView2, str2, option2, openNewsItemEvent, extraOption2);
				return;
		}
	}

	/**
	 * Flag order matters: option and extraOption reach the view model in the same positions as
	 * they are passed here.
	 */
	public WebViewCallObserver(WikiArticleViewModel wikiArticleViewModel, WebView webView, String str, boolean option, WikiArticleViewModel.OpenWikiArticleItemEvent openWikiArticleItemEvent, boolean extraOption) {
		this.type = 0;
		this.viewModel = wikiArticleViewModel;
		this.webView = webView;
		this.jsCall = str;
		this.option = option;
		this.item = openWikiArticleItemEvent;
		this.extraOption = extraOption;
	}

	public WebViewCallObserver(NewsDetailsViewModel newsDetailsViewModel, WebView webView, String str, boolean option, NewsDetailsViewModel.OpenNewsItemEvent openNewsItemEvent, boolean extraOption) {
		this.type = 1;
		this.viewModel = newsDetailsViewModel;
		this.webView = webView;
		this.jsCall = str;
		this.option = option;
		this.item = openNewsItemEvent;
		this.extraOption = extraOption;
	}
}
