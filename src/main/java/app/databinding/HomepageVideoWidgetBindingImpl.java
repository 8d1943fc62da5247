/*
 * Concrete binding for the video widget card, with no variables and no bound expressions. The
 * constructor looks up the views once, and the dirty flag only records that an initial pass is
 * due. executeBindings therefore has nothing to apply and only clears that flag. onFieldChange
 * ignores every change because no field is observed.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.quaranix.esa.engage.android.R;

public class HomepageVideoWidgetBindingImpl extends HomepageVideoWidgetBinding {
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        // Maps each child id to its slot in the array from mapBindings. Slot 0 is the root card,
        // so the array holds five entries.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.videoWidgetPreviewImage, 1);
        sViewsWithIds.put(R.id.videoWidgetPlayButton, 2);
        sViewsWithIds.put(R.id.videoWidgetTitle, 3);
        sViewsWithIds.put(R.id.videoWidgetDescription, 4);
    }

    public HomepageVideoWidgetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, null, sViewsWithIds));
    }

    // Receives the views of the layout, looked up once.
    private HomepageVideoWidgetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The slots are passed in the superclass parameter order: card 0, description 4, play
        // button 2, preview 1, title 3.
        super(bindingComponent, view, 0, (CardView) bindings[0], (TextView) bindings[4], (ImageView) bindings[2], (AppCompatImageView) bindings[1], (TextView) bindings[3]);
        this.mDirtyFlags = -1L;
        this.cardView.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Setting the flag to 1 makes hasPendingBindings return true until the next
            // executeBindings run clears it.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
