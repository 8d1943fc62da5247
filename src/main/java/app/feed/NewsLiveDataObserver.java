/*
 * Observes the LiveData of NewsFragment, with kind choosing what each emitted value drives. Kind 0
 * shows a new list of news and toggles the empty state and the list. Kind 1 drives the
 * swipe-refresh spinner, kinds 2 and 3 open a contact or a page detail, and kind 4 opens a path on
 * the session domain. Kind 5 runs a requested refresh, kind 6 shows the toolbar subtitle only for
 * non-public content, and the default kind shows a message. When opening a contact fails, kind 2
 * registers a default-kind observer on errorState, and every branch that touches views looks them
 * up afresh from fragment.getView() at each change.
 */
package app.feed;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.chat.storage.NewsItem;
import app.chat.storage.SessionPreferences;
import app.navigation2.BaseFragment;
import app.navigation2.UrlNavigator;
import app.repository2.RefreshStateHolder;
import app.ui3.ViewExtensionsKt;
import a1.PagedList;
import com.quaranix.esa.engage.android.R;
import com.quaranix.messenger.android.feature.AppNavigator;
import d.DateUtils;
import d.RecyclerViewUtils;
import d.ViewFinder;
import if_.Intrinsics;

public final class NewsLiveDataObserver implements Observer {
    public final int kind;
    public final NewsFragment fragment;

    public NewsLiveDataObserver(NewsFragment newsFragment, int i) {
        this.kind = i;
        this.fragment = newsFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        View view = null;
        switch (this.kind) {
            case 0: {
                NewsFragment fragment = this.fragment;
                PagedList<NewsItem> pagedList = (PagedList) obj;
                int defaultPosition = NewsFragment.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                if (pagedList != null) {
                    // The state's ordinal picks the layout: 0 hides the empty state and leaves the
                    // list as it is, 1 shows the empty state and hides the list, and 2 hides the
                    // empty state and shows the list; other ordinals change neither. Visibility 8
                    // is View.GONE and 0 is View.VISIBLE.
                    int ordinal = ViewFinder.resolveState(fragment.getViewModel().state).ordinal();
                    if (ordinal != 0) {
                        if (ordinal != 1) {
                            if (ordinal == 2) {
                                View emptyStateRoot = fragment.getView();
                                (emptyStateRoot == null ? null : emptyStateRoot.findViewById(R.id.newsEmptyState)).setVisibility(8);
                                View recyclerRoot = fragment.getView();
                                ((RecyclerView) (recyclerRoot == null ? null : recyclerRoot.findViewById(R.id.news_fragment_recycler))).setVisibility(0);
                            }
                        } else {
                            View emptyStateRoot = fragment.getView();
                            (emptyStateRoot == null ? null : emptyStateRoot.findViewById(R.id.newsEmptyState)).setVisibility(0);
                            View recyclerRoot = fragment.getView();
                            ((RecyclerView) (recyclerRoot == null ? null : recyclerRoot.findViewById(R.id.news_fragment_recycler))).setVisibility(8);
                        }
                    } else {
                        View emptyStateRoot = fragment.getView();
                        (emptyStateRoot == null ? null : emptyStateRoot.findViewById(R.id.newsEmptyState)).setVisibility(8);
                    }
                    View listRoot = fragment.getView();
                    RecyclerView recyclerView = (RecyclerView) (listRoot == null ? null : listRoot.findViewById(R.id.news_fragment_recycler));
                    Intrinsics.checkNotNullExpressionValue(recyclerView, "news_fragment_recycler");
                    // This is computed before submitList, because submitting changes the adapter
                    // count. It is true only when RecyclerViewUtils.isEmpty reports false and the
                    // adapter already held items; for example, a list replacing one of 20 items
                    // scrolls, while a first list going into an empty adapter does not.
                    boolean scrollToTop = (RecyclerViewUtils.isEmpty(recyclerView) || fragment.getAdapter().getItemCount() <= 0) ? false : true;
                    fragment.getAdapter().submitList(pagedList, null);
                    if (scrollToTop) {
                        View scrollRoot = fragment.getView();
                        if (scrollRoot != null) {
                            view = scrollRoot.findViewById(R.id.news_fragment_recycler);
                        }
                        Intrinsics.checkNotNullExpressionValue(view, "news_fragment_recycler");
                        // ScrollToTopAction.instance is posted to run once item animations end,
                        // after the new list has been applied.
                        ViewExtensionsKt.postAfterItemAnimations((RecyclerView) view, ScrollToTopAction.instance);
                    }
                    // This runs after every non-null list, whatever the state ordinal was.
                    fragment.getViewModel().refreshing.j(Boolean.FALSE);
                    return;
                }
                return;
            }
            case 1: {
                Fragment fragment = this.fragment;
                Boolean visible = (Boolean) obj;
                int defaultPosition = NewsFragment.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                View root = fragment.getView();
                SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) (root == null ? null : root.findViewById(R.id.newsSwipeRefreshLayout));
                Intrinsics.checkNotNullExpressionValue(visible, "visible");
                // A null value fails the not-null check above and throws before the spinner is
                // touched.
                swipeRefreshLayout.setRefreshing(visible.booleanValue());
                return;
            }
            case 2: {
                NewsFragment fragment = this.fragment;
                String userId = (String) obj;
                int defaultPosition = NewsFragment.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                try {
                    Intrinsics.checkNotNullExpressionValue(userId, "userId");
                    if (!zh.n_2.isBlank(userId)) {
                        fragment.getAppNavigator().openContactDetailsUnchecked(userId);
                        return;
                    }
                    return;
                } catch (Exception e) {
                    fragment.getViewModel().errorState.observe(fragment.getViewLifecycleOwner(), new NewsLiveDataObserver(fragment, 7));
                    return;
                }
            }
            case 3: {
                BaseFragment fragment = this.fragment;
                String pageId = (String) obj;
                int defaultPosition = NewsFragment.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // A null pageId is ignored; any other value, an empty one included, is passed to
                // openEvtaRiaDetail.
                if (pageId != null) {
                    AppNavigator appNavigator = fragment.getAppNavigator();
                    appNavigator.openEvtaRiaDetail(pageId);
                    return;
                }
                return;
            }
            case 4: {
                NewsFragment fragment = this.fragment;
                String path = (String) obj;
                int defaultPosition = NewsFragment.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                FragmentActivity hostActivity = fragment.getHostActivity();
                String host = ((SessionPreferences) fragment.itemRepository.getValue()).getDomain();
                StringBuilder sb = new StringBuilder();
                sb.append("https://");
                sb.append(host);
                sb.append(path);
                UrlNavigator.openUrl$default(hostActivity, sb.toString(), null, null, 6);
                return;
            }
            case 5: {
                NewsFragment fragment = this.fragment;
                Boolean refresh = (Boolean) obj;
                int defaultPosition = NewsFragment.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullExpressionValue(refresh, "it");
                // Only true acts: the view model refreshes, and then FALSE goes to
                // refreshNewsTrigger in the RefreshStateHolder, resetting the flag that triggered
                // this.
                if (refresh.booleanValue()) {
                    fragment.getViewModel().refresh();
                    ((RefreshStateHolder) fragment.commentsHolder.getValue()).refreshNewsTrigger.j(Boolean.FALSE);
                    return;
                }
                return;
            }
            case 6: {
                Fragment fragment = this.fragment;
                Boolean isPublic = (Boolean) obj;
                int defaultPosition = NewsFragment.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                View toolbarRoot = fragment.getView();
                Toolbar toolbar = (Toolbar) (toolbarRoot == null ? null : toolbarRoot.findViewById(R.id.detail_screen_toolbar));
                // Without the toolbar in the view nothing changes; with it, the subtitle is GONE
                // for public content and VISIBLE otherwise.
                if (toolbar != null) {
                    View subtitleRoot = fragment.getView();
                    if (subtitleRoot != null) {
                        view = subtitleRoot.findViewById(R.id.detailScreenToolbarSubtitle);
                    }
                    TextView subtitle = (TextView) view;
                    Intrinsics.checkNotNullExpressionValue(isPublic, "public");
                    subtitle.setVisibility(isPublic.booleanValue() ? 8 : 0);
                    return;
                }
                return;
            }
            default: {
                NewsFragment fragment = this.fragment;
                String message = (String) obj;
                int defaultPosition = NewsFragment.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullExpressionValue(message, "text");
                // This default kind is also the one kind 2 attaches to errorState; the text is
                // shown through DateUtils.showMessage.
                DateUtils.showMessage(fragment, message);
                return;
            }
        }
    }
}
