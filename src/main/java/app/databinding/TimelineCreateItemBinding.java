/*
 * Abstract data-binding holder for the adapter_item_timeline_create_item layout. It exposes the
 * card, two image buttons, a title TextView and the nested binding of the included avatar, plus
 * the LiveData<String> text bound to the title. setText is implemented by the concrete subclass.
 * inflate and bind create instances through ViewDataBinding with no binding component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LiveData;

public abstract class TimelineCreateItemBinding extends androidx.databinding.ViewDataBinding {

    public final androidx.cardview.widget.CardView cardView;

    public final android.widget.ImageButton fileButton;

    public final android.widget.ImageButton imageButton;

    public final android.widget.TextView titleView;

    /**
     * Holds the LiveData last passed to setText. It may be null, in which case the title gets a
     * null value.
     */
    public LiveData<String> mText;


    /**
     * avatar is the nested binding of the included view_avatar layout and is stored in the final
     * field declared below.
     */
    public TimelineCreateItemBinding(Object _bindingComponent, View _root,
        int _localFieldCount
        , androidx.cardview.widget.CardView cardView
        , android.widget.ImageButton fileButton
        , android.widget.ImageButton imageButton
        , android.widget.TextView titleView
        , ViewAvatarBinding avatar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.fileButton = fileButton;
        this.imageButton = imageButton;
        this.titleView = titleView;
        this.avatar = avatar;
    }

    public abstract void setText(LiveData<String> text);

    public final ViewAvatarBinding avatar;

    /**
     * The avatar include, under the name the composer row's observer reads it.
     */
    public ViewAvatarBinding getDescriptor() {
        return avatar;
    }

    /**
     * When attachToRoot is true, the new view is added to root.
     */
    public static TimelineCreateItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // the default component is read, but null is passed on
        androidx.databinding.DataBindingComponent defaultComponent = androidx.databinding.DataBindingUtil.getDefaultComponent();
        return (TimelineCreateItemBinding)androidx.databinding.ViewDataBinding
            .inflateInternal(inflater, com.quaranix.esa.engage.android.R.layout.adapter_item_timeline_create_item, root, attachToRoot, null);
    }

    public static TimelineCreateItemBinding bind(View view) {
        // the default component is read, but null is passed on
        androidx.databinding.DataBindingComponent defaultComponent = androidx.databinding.DataBindingUtil.getDefaultComponent();
        return (TimelineCreateItemBinding)androidx.databinding.ViewDataBinding
            .bind(null, view, com.quaranix.esa.engage.android.R.layout.adapter_item_timeline_create_item);
    }
}
