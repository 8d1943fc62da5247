/*
 * Handles clicks on a blog article widget, choosing the action from an integer kind fixed at
 * construction. Kind 0, and any kind other than 1 or 2, opens the sender the article was posted
 * in. Kinds 1 and 2 both open the article as a News item. Each path reads ids from the article's
 * and sender's target params. The sender path does nothing unless the params, id and slug are all
 * present.
 */
package app.widget.click;

import android.view.View;

import com.quaranix.messenger.android.feature.AppNavigator;
import com.quaranix.messenger.android.io.persistence.data.ArticleParams;
import com.quaranix.messenger.android.io.persistence.data.ArticleTarget;

import app.model.LatestBlogArticle;
import app.model.News;
import app.model.Sender;

public final class BlogArticleClickListener implements View.OnClickListener {

    /**
     * Kinds 1 and 2 run identical code. Every other value, including negative ones, behaves like
     * 0.
     */
    public final int kind;
    public final LatestBlogArticle blog;
    public final WikiArticleWidgetViewHolder host;

    public BlogArticleClickListener(final LatestBlogArticle blog, final WikiArticleWidgetViewHolder host, final int kind) {
        this.kind = kind;
        this.blog = blog;
        this.host = host;
    }

    /**
     * Sets the same three fields as the other constructor; only the parameter order differs.
     */
    public BlogArticleClickListener(final WikiArticleWidgetViewHolder host, final LatestBlogArticle blog, final int kind) {
        this.kind = kind;
        this.host = host;
        this.blog = blog;
    }

    @Override
    public final void onClick(final View view) {
        switch (kind) {
            case 0:
                {
                    // opens the sender the article was posted in
                    ArticleTarget senderTarget = blog.getSenderTarget();
                    // A missing params object, id or slug silently ends the click with no
                    // navigation.
                    ArticleParams params = senderTarget.getParams();
                    if (params != null) {
                        String id = params.getId();
                        if (id != null) {
                            String slug = params.getSlug();
                            if (slug != null) {
                                AppNavigator navigator = host.getNavigator();
                                // The Sender is built by copying Sender.EMPTY. Id and slug come
                                // from the params, and both long fields are zero. The EMPTY image
                                // urls are kept, the display name is taken from the sender target,
                                // and the remaining fields are null or false.
                                navigator.openSender(Sender.EMPTY.copy(id, slug, 0L, 0L, null, null, null,
                                        false, Sender.EMPTY.imageUrls, senderTarget.getName(), null));
                            }
                        }
                    }
                    return;
                }
            case 1:
                {
                    AppNavigator navigator = host.getNavigator();
                    ArticleParams articleParams;
                    ArticleParams senderParams;
                    News news;
                    // The News carries the article id, then the article params id, then the sender
                    // params id. Either of the last two becomes null when its params are missing,
                    // yet the News is still opened. For example, an article target without params
                    // gives null as the second argument.
                    news = new News(blog.getArticleId(), (articleParams = blog.getArticleTarget().getParams()) == null ? null : articleParams.getId(),
                            (senderParams = blog.getSenderTarget().getParams()) != null ? senderParams.getId() : null, null, null,
                            null, null, null, null, null, null, null, null, null, null, null, null, false, java.util.Collections.emptyList(), null,
                            false, null, null, 0, null, true, false);
                    navigator.openNews(news);
                    return;
                }
            case 2:
                {
                    AppNavigator navigator = host.getNavigator();
                    ArticleParams articleParams;
                    ArticleParams senderParams;
                    News news;
                    // This repeats case 1 exactly, so kind 2 is indistinguishable from kind 1.
                    news = new News(blog.getArticleId(), (articleParams = blog.getArticleTarget().getParams()) == null ? null : articleParams.getId(),
                            (senderParams = blog.getSenderTarget().getParams()) != null ? senderParams.getId() : null, null, null,
                            null, null, null, null, null, null, null, null, null, null, null, null, false, java.util.Collections.emptyList(), null,
                            false, null, null, 0, null, true, false);
                    navigator.openNews(news);
                    return;
                }
            // Reached for every kind except 0, 1 and 2, and performs the same sender lookup as
            // case 0.
            default:
                {
                    ArticleTarget senderTarget = blog.getSenderTarget();
                    ArticleParams params = senderTarget.getParams();
                    if (params != null) {
                        String id = params.getId();
                        if (id != null) {
                            String slug = params.getSlug();
                            if (slug != null) {
                                AppNavigator navigator = host.getNavigator();
                                navigator.openSender(Sender.EMPTY.copy(id, slug, 0L, 0L, null, null, null,
                                        false, Sender.EMPTY.imageUrls, senderTarget.getName(), null));
                            }
                        }
                    }
                }
        }
    }
}
