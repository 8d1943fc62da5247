/*
 * Holds the three image preview slots of the image group view, each an ImageGroupPreviewBinding,
 * and builds itself from view_image_group. Each preview is stored twice, so firstImage and
 * imageViewGroup1 are the same object, and likewise for the second and third. A change made
 * through one name shows through the other.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.quaranix.esa.engage.android.R;

public abstract class ViewImageGroupBinding extends ViewDataBinding {
    public final ImageGroupPreviewBinding firstImage;
    public final ImageGroupPreviewBinding secondImage;
    public final ImageGroupPreviewBinding thirdImage;
    // ImageGroupView reads the three slots under these names.
    public final ImageGroupPreviewBinding imageViewGroup1;
    public final ImageGroupPreviewBinding imageViewGroup2;
    public final ImageGroupPreviewBinding imageViewGroup3;

    /**
     * The three arguments are the previews in slot order, and each is assigned to both of its
     * fields.
     */
    public ViewImageGroupBinding(Object obj, View view, int i4, ImageGroupPreviewBinding imageGroupPreviewBinding, ImageGroupPreviewBinding imageGroupPreviewBinding2, ImageGroupPreviewBinding imageGroupPreviewBinding3) {
        super(obj, view, i4);
        this.firstImage = imageGroupPreviewBinding;
        this.secondImage = imageGroupPreviewBinding2;
        this.thirdImage = imageGroupPreviewBinding3;
        this.imageViewGroup1 = imageGroupPreviewBinding;
        this.imageViewGroup2 = imageGroupPreviewBinding2;
        this.imageViewGroup3 = imageGroupPreviewBinding3;
    }

    public static ViewImageGroupBinding bind(View view) {
        // The value is unused.
        androidx.databinding.DataBindingComponent ignored = androidx.databinding.DataBindingUtil.getDefaultComponent();
        return (ViewImageGroupBinding) ViewDataBinding.bind(null, view, R.layout.view_image_group);
    }

    public static ViewImageGroupBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z6) {
        // The value is unused.
        androidx.databinding.DataBindingComponent ignored = androidx.databinding.DataBindingUtil.getDefaultComponent();
        return (ViewImageGroupBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.view_image_group, viewGroup, z6, null);
    }
}
