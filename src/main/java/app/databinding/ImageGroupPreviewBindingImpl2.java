/*
 * Binding for a layout that includes the same preview layout three times, giving three nested
 * bindings for the first, second and third image. onFieldChange maps local slots 0, 1 and 2 to
 * those children and sets bits 1, 2 and 4. invalidateAll sets bit 8 and invalidates every child.
 * executeBindings clears the flags and runs the children in order, and hasPendingBindings also
 * reports work pending in any child.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.quaranix.esa.engage.android.R;

public class ImageGroupPreviewBindingImpl2 extends ViewImageGroupBinding {

    /**
     * The root (slot 0) carries three includes of one layout resource at slots 1, 2 and 3, so each
     * gets its own binding instance. The 4 is the total slot count.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public long mDirtyFlags = -1L;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0,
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

        // No id table: every slot is either the root or an include.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, null));

    }


    private ImageGroupPreviewBindingImpl2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 3, one per child, matching the three cases in onFieldChange. The
        // children are taken in slot order, so bindings[1] becomes firstImage.
        super(bindingComponent, root, 3
                , (ImageGroupPreviewBinding) bindings[1]
                , (ImageGroupPreviewBinding) bindings[2]
                , (ImageGroupPreviewBinding) bindings[3]
        );
        if (this.firstImage != null) {
            // Makes this binding each child's parent, so a rebind a child requests is routed
            // through this binding.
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
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
        // The children run after this binding's flags are cleared, in the order first, second,
        // third.
        executeBindingsOn(firstImage);
        executeBindingsOn(secondImage);
        executeBindingsOn(thirdImage);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        // Checks the children in order and stops at the first one with pending work.
        if (firstImage.hasPendingBindings()) {
            return true;
        }
        if (secondImage.hasPendingBindings()) {
            return true;
        }
        if (thirdImage.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 sits above the three child bits 1, 2 and 4, so a full refresh is never
            // mistaken for a single child's change.
            mDirtyFlags = 8L;
        }
        firstImage.invalidateAll();
        secondImage.invalidateAll();
        thirdImage.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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

    /**
     * Only fieldId 0 sets the first child's bit. For example, a change on the first image turns
     * flags 0 into 1, which makes hasPendingBindings true.
     */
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
        // Same rule for the second image, using bit 2.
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
        // Same rule for the third image, using bit 4.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }
}
