/*
 * Abstract data binding for the post details layout, which is built from two included layouts: a
 * sticky header and a timeline post. Its fields hold the nested bindings of those includes.
 * Callers reach the post's views through post and the header's views through stickyHeader. inflate
 * and bind resolve the layout resource and cast the result to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.quaranix.esa.engage.android.R;

public abstract class FragmentTimelineDetailsPostBinding extends ViewDataBinding {

    public final TimelineStickyHeaderBinding stickyHeader;

    /**
     * Nested binding for the included post layout; its getters expose the text, header, image
     * group and other post views.
     */
    public final TimelinePostBinding2 post;

    public FragmentTimelineDetailsPostBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                              TimelineStickyHeaderBinding stickyHeader, TimelinePostBinding2 post) {
        super(_bindingComponent, _root, _localFieldCount);
        this.stickyHeader = stickyHeader;
        this.post = post;
    }

    public static FragmentTimelineDetailsPostBinding inflate(LayoutInflater inflater,
                                                             ViewGroup root, boolean attachToRoot) {
        androidx.databinding.DataBindingComponent defaultComponent = androidx.databinding.DataBindingUtil.getDefaultComponent();
        return (FragmentTimelineDetailsPostBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.fragment_timeline_details_post, root, attachToRoot, null);
    }

    public static FragmentTimelineDetailsPostBinding bind(View view) {
        androidx.databinding.DataBindingComponent defaultComponent = androidx.databinding.DataBindingUtil.getDefaultComponent();
        return (FragmentTimelineDetailsPostBinding) ViewDataBinding.bind(null, view,
                R.layout.fragment_timeline_details_post);
    }
}
