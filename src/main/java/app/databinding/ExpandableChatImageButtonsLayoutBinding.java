/*
 * Abstract data binding for a layout of four image buttons, with one final field per button. It
 * declares no variables, so it only gives typed access to the views. inflate builds the layout
 * from its resource and bind attaches to a view already built from it; each casts the result to
 * this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.databinding.ViewDataBinding;

import com.quaranix.esa.engage.android.R;

public abstract class ExpandableChatImageButtonsLayoutBinding extends ViewDataBinding {

    public final ImageButton firstButton;

    public final ImageButton secondButton;

    public final ImageButton thirdButton;

    public final ImageButton fourthButton;

    /**
     * Called by the concrete binding with the four buttons it found, in the order first to fourth.
     * The fields are assigned once here and never change.
     */
    public ExpandableChatImageButtonsLayoutBinding(Object _bindingComponent, View _root,
                                                   int _localFieldCount, ImageButton firstButton, ImageButton secondButton,
                                                   ImageButton thirdButton, ImageButton fourthButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.fourthButton = fourthButton;
    }

    /**
     * Inflates the layout and returns its binding; attachToRoot decides whether the new view is
     * added to root.
     */
    public static ExpandableChatImageButtonsLayoutBinding inflate(LayoutInflater inflater,
                                                                  ViewGroup root, boolean attachToRoot) {
        androidx.databinding.DataBindingComponent defaultComponent = androidx.databinding.DataBindingUtil.getDefaultComponent();
        return (ExpandableChatImageButtonsLayoutBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.expandable_chat_image_buttons_layout, root, attachToRoot, null);
    }

    /**
     * For a view already inflated from the same layout, for example one recycled by a list
     * adapter.
     */
    public static ExpandableChatImageButtonsLayoutBinding bind(View view) {
        androidx.databinding.DataBindingComponent defaultComponent = androidx.databinding.DataBindingUtil.getDefaultComponent();
        return (ExpandableChatImageButtonsLayoutBinding) ViewDataBinding.bind(null, view,
                R.layout.expandable_chat_image_buttons_layout);
    }
}
