/*
 * Abstract data binding for adapter_item_homepage_widget_video. The constructor receives the card
 * plus the description, play button, preview and title views from the concrete binding, but only
 * the card is exposed as a field. The static bind and inflate methods let ViewDataBinding create
 * the concrete class for this layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.quaranix.esa.engage.android.R;

public abstract class HomepageVideoWidgetBinding extends ViewDataBinding {

    public final CardView cardView;

    public HomepageVideoWidgetBinding(Object bindingComponent, View view, int localFieldCount, CardView cardView, TextView descriptionText, ImageView playButton, AppCompatImageView previewImage, TextView titleText) {
        super(bindingComponent, view, localFieldCount);
        this.cardView = cardView;
    }

    /**
     * Wraps a view already inflated from this layout instead of inflating a new one.
     */
    public static HomepageVideoWidgetBinding bind(View view) {
        androidx.databinding.DataBindingComponent defaultComponent = androidx.databinding.DataBindingUtil.getDefaultComponent();
        return (HomepageVideoWidgetBinding) ViewDataBinding.bind(null, view, R.layout.adapter_item_homepage_widget_video);
    }

    public static HomepageVideoWidgetBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        androidx.databinding.DataBindingComponent defaultComponent = androidx.databinding.DataBindingUtil.getDefaultComponent();
        return (HomepageVideoWidgetBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.adapter_item_homepage_widget_video, viewGroup, attachToParent, null);
    }
}
