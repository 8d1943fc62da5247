/*
 * Holds the views of one preview tile in an image group: the image, a text view for the count of
 * further images, and a GIF play button that is also exposed as overlay. Instances come from bind
 * or inflate with the image-group preview layout, and the constructor sets every field once.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.quaranix.esa.engage.android.R;

public abstract class ImageGroupPreviewBinding extends ViewDataBinding {


    public final TextView gifPlayButton;

    public final ImageView imageView;
    public final TextView moreImageCountTextView;
    // The GIF marker, as ImageGroupView names it.
    public final TextView overlay;

    /**
     * The parameter order is play button, image, count text. A subclass that swaps the two
     * TextView arguments still compiles.
     */
    public ImageGroupPreviewBinding(Object bindingComponent, View root, int localFieldCount, TextView gifPlayButton, ImageView imageView, TextView moreImageCountTextView) {
        super(bindingComponent, root, localFieldCount);

        this.gifPlayButton = gifPlayButton;
        this.imageView = imageView;
        this.moreImageCountTextView = moreImageCountTextView;
        // overlay is the same object as gifPlayButton, not a separate view, so changing one's text
        // or visibility changes the other.
        this.overlay = gifPlayButton;
    }

    public static ImageGroupPreviewBinding bind(View view) {
        androidx.databinding.DataBindingComponent defaultComponent = androidx.databinding.DataBindingUtil.getDefaultComponent();
        // The cast throws at run time if the library maps this layout id to a binding outside this
        // hierarchy.
        return (ImageGroupPreviewBinding) ViewDataBinding.bind(null, view, R.layout.item_image_group_preview);
    }

    public static ImageGroupPreviewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        androidx.databinding.DataBindingComponent defaultComponent = androidx.databinding.DataBindingUtil.getDefaultComponent();
        // attachToRoot decides whether the inflated tile is added to root or only uses root for
        // layout parameters.
        return (ImageGroupPreviewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_image_group_preview, root, attachToRoot, null);
    }
}
