/*
 * Data-binding base for one comment row from adapter_item_comment. The constructor fills final
 * fields once with the row's views, including the nested avatar and reported-banner bindings. The
 * static bind and inflate methods give the layout id to ViewDataBinding, which builds the concrete
 * subclass for that layout, so callers get views that are already looked up. Two accessors return
 * fields under the role the view plays in the row.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quaranix.esa.engage.android.R;

public abstract class CommentItemBinding extends ViewDataBinding {
    public final ViewAvatarBinding authorInfo;
    public final TextView authorName;
    public final TextView commentText;
    public final TextView createdAt;
    public final TextView likeCount;
    public final ImageButton moreButton;
    public final ReportedUnderReviewBinding reportedBanner;
    public final TextView replyCount;
    public final RecyclerView recyclerView;

    /**
     * The arguments come in the order the concrete binding passes them, which is not the field
     * order. Several arguments are TextViews, so swapping two of them still compiles but puts text
     * in the wrong view.
     */
    public CommentItemBinding(Object bindingComponent, View view, int localFieldCount, RecyclerView recyclerView, ViewAvatarBinding authorInfo, TextView authorName, TextView createdAt, TextView commentText, TextView likeCount, ImageButton moreButton, TextView replyCount, ReportedUnderReviewBinding reportedBanner) {
        super(bindingComponent, view, localFieldCount);
        this.recyclerView = recyclerView;
        this.authorInfo = authorInfo;
        this.authorName = authorName;
        this.createdAt = createdAt;
        this.commentText = commentText;
        this.likeCount = likeCount;
        this.moreButton = moreButton;
        this.replyCount = replyCount;
        this.reportedBanner = reportedBanner;
    }

    /**
     * The list of the comment's attachments.
     */
    public RecyclerView getAttachmentsList() {
        return recyclerView;
    }

    /**
     * The like button of the row. As with likeCount (the time) and replyCount (the like count),
     * the field's name does not say what the view shows: createdAt is the like button.
     */
    public TextView getLikeButton() {
        return createdAt;
    }

    /**
     * Wraps a view already inflated from adapter_item_comment instead of inflating a new one.
     * ViewDataBinding picks the concrete binding class from the layout id.
     */
    public static CommentItemBinding bind(View view) {
        androidx.databinding.DataBindingComponent defaultComponent = androidx.databinding.DataBindingUtil.getDefaultComponent();
        return (CommentItemBinding) ViewDataBinding.bind(null, view, R.layout.adapter_item_comment);
    }

    /**
     * Inflates adapter_item_comment against viewGroup. As with LayoutInflater.inflate,
     * attachToParent decides whether the row is added to viewGroup straight away.
     */
    public static CommentItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        androidx.databinding.DataBindingComponent defaultComponent = androidx.databinding.DataBindingUtil.getDefaultComponent();
        return (CommentItemBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.adapter_item_comment, viewGroup, attachToParent, null);
    }
}
