/*
 * Two-stage observer for WikiDetailsBottomSheet. A type 0 instance watches pairs whose second
 * element is a Resource of a WikiArticle, and for each loaded article requests that article's
 * child articles, observing the result with a type 1 instance. The type 1 instance receives the
 * paged list and submits it to the sheet's adapter.
 */
package app.wiki;

import androidx.lifecycle.Observer;

import com.quaranix.messenger.android.io.persistence.data.WikiArticle;

import app.repository2.Resource;

import androidx.paging.PagedList;

import java.util.Objects;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class WikiArticleObserver implements Observer {
	public final WikiDetailsBottomSheet fragment;
	// 0 loads the child articles of a loaded article, 1 submits the resulting list.
	public final int type;

	public WikiArticleObserver(WikiDetailsBottomSheet fragment, int type) {
		this.type = type;
		this.fragment = fragment;
	}

	@Override
	public final void onChanged(Object obj) {
		int kind = this.type;
		WikiDetailsBottomSheet fragment = this.fragment;
		Object obj2 = obj;
		switch (kind) {
			case 0:
				Pair pair = (Pair) obj2;
				int defaultFlags = WikiDetailsBottomSheet.DEFAULT_THEME;
				Intrinsics.checkNotNullParameter(fragment, "this$0");
				Resource resource = (Resource) pair.getSecond();
				// Emissions whose Resource or data is null are ignored; the first element of the
				// pair is never read.
				if (resource != null) {
					WikiArticle wikiArticle = (WikiArticle) resource.getData();
					if (wikiArticle != null) {
						WikiArticleViewModel wikiArticleViewModel = (WikiArticleViewModel) fragment.viewModel.getValue();
						String senderId = wikiArticle.getSenderId();
						if (senderId == null) {
							// A missing sender id becomes an empty string, but the app id and
							// article id must be non-null or the checks below fail.
							senderId = "";
						}
						String appId = wikiArticle.getAppId();
						String parentId = wikiArticle.getId();
						Objects.requireNonNull(wikiArticleViewModel);
						Intrinsics.checkNotNullParameter(senderId, "senderId");
						Intrinsics.checkNotNullParameter(appId, "appId");
						Intrinsics.checkNotNullParameter(parentId, "parentId");
						// A new observer is registered on every article emission, tied to the
						// lifecycle of the sheet's view.
						wikiArticleViewModel.wikiAppRepository.getArticles(appId, senderId, parentId, false).observe(fragment.getViewLifecycleOwner(), new WikiArticleObserver(fragment, 1));
						return;
					}
				}
				return;
			default:
				PagedList pagedList = (PagedList) obj2;
				int defaultFlags2 = WikiDetailsBottomSheet.DEFAULT_THEME;
				Intrinsics.checkNotNullParameter(fragment, "this$0");
				fragment.getAdapter().submitList(pagedList, null);
				return;
		}
	}
}
