package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.quaranix.esa.engage.android.R;

/**
 * Binding for a layout that includes item_image_group_preview three times, exposed as firstImage,
 * secondImage and thirdImage.
 */
public class ImageGroupPreviewBindingImpl2 extends ViewImageGroupBinding {

    public static final ViewDataBinding.e_2 sIncludes;
    public long mDirtyFlags = -1L;

    static {
        // Slot array of 4: index 0 is the root layout, 1 to 3 hold the three included bindings in
        // the order passed to super.
        sIncludes = new ViewDataBinding.e_2(4);
        sIncludes.a(0,
                new String[]{"item_image_group_preview", "item_image_group_preview",
                        "item_image_group_preview"},
                new int[]{1,
                    2,
                    3},
                new int[]{R.layout.item_image_group_preview,
                    R.layout.item_image_group_preview,
                    R.layout.item_image_group_preview});
    }

    public ImageGroupPreviewBindingImpl2(androidx.databinding.DataBindingComponent bindingComponent,
                                         View root) {

        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, null);
        // Local field count 3, one per included binding; n dispatches on ids 0 to 2 in the same
        // order.
        super(bindingComponent, root, 3
                , (ImageGroupPreviewBinding) bindings[1]
                , (ImageGroupPreviewBinding) bindings[2]
                , (ImageGroupPreviewBinding) bindings[3]
        );
        // Each included binding gets this as k so its own changes reach this binding; the null
        // checks allow a layout variant without that include.
        if (this.firstImage != null) {
            this.setContainedBinding(firstImage);
        }
        if (this.secondImage != null) {
            this.setContainedBinding(secondImage);
        }
        if (this.thirdImage != null) {
            this.setContainedBinding(thirdImage);
        }
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Marks everything dirty so the first execute pass binds all views.
        j();
    }

    @Override
    public void e() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
        firstImage.f();
        secondImage.f();
        thirdImage.f();
    }

    @Override
    public boolean h() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        if (firstImage.h()) {
            return true;
        }
        if (secondImage.h()) {
            return true;
        }
        if (thirdImage.h()) {
            return true;
        }
        return false;
    }

    @Override
    public void j() {
        synchronized (this) {
            // Bit 8 is the full-refresh bit; bits 1, 2 and 4 track the three includes.
            mDirtyFlags = 8L;
        }
        firstImage.j();
        secondImage.j();
        thirdImage.j();
        requestRebind();
    }

    @Override
    public boolean n(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeFirstImage((ImageGroupPreviewBinding) object, fieldId);
            case 1:
                return onChangeSecondImage((ImageGroupPreviewBinding) object, fieldId);
            case 2:
                return onChangeThirdImage((ImageGroupPreviewBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeFirstImage(ImageGroupPreviewBinding ImageGroupPreviewBinding,
                                       int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSecondImage(ImageGroupPreviewBinding ImageGroupPreviewBinding,
                                        int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeThirdImage(ImageGroupPreviewBinding ImageGroupPreviewBinding,
                                       int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }
}
