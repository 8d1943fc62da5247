/*
 * Declares the abstract data binding for the timeline sticky header and keeps the mark-as-read
 * text view. The sticky text view is passed to the constructor but not stored. bind and inflate
 * get the concrete instance from the data binding library for view_timeline_sticky_header.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.quaranix.esa.engage.android.R;

public abstract class TimelineStickyHeaderBinding extends ViewDataBinding {
   public final TextView markAsReadTextView;

   /**
    * The mark-as-read view comes first and the sticky text second, matching slots 2 and 1 in the
    * subclass constructor.
    */
   public TimelineStickyHeaderBinding(Object bindingComponent, View aView, int id, TextView markAsReadTextView, TextView stickyTextView) {
      super(bindingComponent, aView, id);
      this.markAsReadTextView = markAsReadTextView;
   }

   public static TimelineStickyHeaderBinding bind(View view) {
      androidx.databinding.DataBindingComponent defaultComponent = androidx.databinding.DataBindingUtil.getDefaultComponent();
      return (TimelineStickyHeaderBinding)ViewDataBinding.bind(null, view, R.layout.view_timeline_sticky_header);
   }

   public static TimelineStickyHeaderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
      androidx.databinding.DataBindingComponent defaultComponent = androidx.databinding.DataBindingUtil.getDefaultComponent();
      return (TimelineStickyHeaderBinding)ViewDataBinding.inflateInternal(inflater, R.layout.view_timeline_sticky_header, root, attachToRoot, null);
   }
}
