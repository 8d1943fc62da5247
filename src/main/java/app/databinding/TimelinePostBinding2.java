/*
 * Abstract data binding for a timeline post view. It holds a header, the message text with a label
 * below it, an image group, a documents recycler view, the layout around the content, and the
 * nested binding of an included reported-under-review layout. Getters under other names each
 * return one of these final fields, so either route reaches the same object. inflate and bind
 * resolve the post layout and cast the result to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quaranix.esa.engage.android.R;
import com.quaranix.messenger.android.views.ImageGroupView;
import com.quaranix.messenger.android.views.TimelineHeaderView;
import com.google.android.flexbox.FlexboxLayout;

public abstract class TimelinePostBinding2 extends ViewDataBinding {

    public final ImageGroupView imageGroupView;

    public final ConstraintLayout dataLayout;

    public final TimelineHeaderView header;

    /**
     * The same instance getLinkPreviewList returns.
     */
    public final RecyclerView documents;

    public final TextView text;

    public final TextView readMore;

    /**
     * A nested binding of an included layout, not a view; the concrete binding registers it as a
     * contained child.
     */
    public final ReportedUnderReviewBinding reportedUnderReview;

    /**
     * Receives the views and nested binding the concrete binding located. The stored fields are
     * assigned once here and never change.
     */
    public TimelinePostBinding2(Object _bindingComponent, View _root, int _localFieldCount,
                                FlexboxLayout flexboxLayout, ImageGroupView imageGroupView,
                                ConstraintLayout dataLayout, TimelineHeaderView header,
                                RecyclerView documents, TextView text, TextView readMore,
                                ReportedUnderReviewBinding reportedUnderReview) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageGroupView = imageGroupView;
        this.dataLayout = dataLayout;
        this.header = header;
        this.documents = documents;
        this.text = text;
        this.readMore = readMore;
        this.reportedUnderReview = reportedUnderReview;
    }

    /**
     * The names the post details screen reads these views under.
     */
    public ReportedUnderReviewBinding getReportedUnderReviewStatus() {
        return reportedUnderReview;
    }

    public ConstraintLayout getPostContent() {
        return dataLayout;
    }

    public TextView getMessageText() {
        return text;
    }

    /**
     * The label under the text: "read more" in the list, hidden on the details screen, where the
     * whole text shows.
     */
    public TextView getEditedLabel() {
        return readMore;
    }

    public TimelineHeaderView getTimelineItemView() {
        return header;
    }

    /**
     * Returns imageGroupView itself, so changes made through either name affect the same view.
     */
    public ImageGroupView getImageGroup() {
        return imageGroupView;
    }

    public RecyclerView getLinkPreviewList() {
        return documents;
    }

    public static TimelinePostBinding2 inflate(LayoutInflater inflater,
                                               ViewGroup root, boolean attachToRoot) {
        androidx.databinding.DataBindingComponent defaultComponent = androidx.databinding.DataBindingUtil.getDefaultComponent();
        return (TimelinePostBinding2) ViewDataBinding.inflateInternal(inflater,
                R.layout.view_timeline_post, root, attachToRoot, null);
    }

    public static TimelinePostBinding2 bind(View view) {
        androidx.databinding.DataBindingComponent defaultComponent = androidx.databinding.DataBindingUtil.getDefaultComponent();
        return (TimelinePostBinding2) ViewDataBinding.bind(null, view, R.layout.view_timeline_post);
    }
}
