/*
 * Handles taps on a wiki article widget. Kind 0 opens the article itself, and any other kind opens
 * the sender the article belongs to. Both paths walk a chain of nullable values: the target, its
 * params, and then two ids. If any link is null, the click does nothing.
 */
package app.widget.click;

import android.view.View;

import com.quaranix.messenger.android.feature.AppNavigator;
import com.quaranix.messenger.android.io.persistence.data.ArticleParams;
import com.quaranix.messenger.android.io.persistence.data.ArticleTarget;
import com.quaranix.messenger.android.io.persistence.data.WikiArticleWidget;

import app.model.Sender;

public final class WikiArticleClickListener implements View.OnClickListener {

    /**
     * Only 0 has its own action. Kind 1 and all other values open the sender.
     */
    public final int kind;
    public final WikiArticleWidget wikiArticle;
    public final ContentWidgetViewHolder host;

    public WikiArticleClickListener(final WikiArticleWidget wikiArticle, final ContentWidgetViewHolder host, final int kind) {
        this.kind = kind;
        this.wikiArticle = wikiArticle;
        this.host = host;
    }

    @Override
    public final void onClick(final View view) {
        switch (kind) {
            case 0:
                {
                    ArticleTarget articleTarget = wikiArticle.getArticleTarget();
                    if (articleTarget != null) {
                        ArticleParams params = articleTarget.getParams();
                        if (params != null) {
                            // The sender id and the app id must both be present before the article
                            // can be opened.
                            String senderId = params.getSenderId();
                            if (senderId != null) {
                                String appId = params.getAppId();
                                if (appId != null) {
                                    // The argument order is article id, app id, sender id. This
                                    // differs from the order the values are read above, so keep it
                                    // when editing.
                                    host.getNavigator().openWikiArticle(wikiArticle.getArticleId(), appId, senderId);
                                }
                            }
                        }
                    }
                    return;
                }
            case 1:
            default:
                {
                    // Unlike the blog listener, this checks the sender target itself for null
                    // before reading its params.
                    ArticleTarget senderTarget = wikiArticle.getSenderTarget();
                    if (senderTarget != null) {
                        ArticleParams params = senderTarget.getParams();
                        if (params != null) {
                            String id = params.getId();
                            if (id != null) {
                                String slug = params.getSlug();
                                if (slug != null) {
                                    AppNavigator navigator = host.getNavigator();
                                    // The Sender is built by copying Sender.EMPTY. Id and slug
                                    // come from the params, and both long fields are zero. The
                                    // EMPTY image urls are kept, and the name comes from the
                                    // widget's sender target.
                                    navigator.openSender(Sender.EMPTY.copy(id, slug, 0L, 0L, null, null, null,
                                            false, Sender.EMPTY.imageUrls, wikiArticle.getSenderTarget().getName(), null));
                                }
                            }
                        }
                    }
                }
        }
    }
}
