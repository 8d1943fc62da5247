/*
 * Concrete binding for the rich-text widget item. It maps a scroll container and a WebView under a
 * CardView root and reserves one observer slot. A change on that slot or a call to invalidateAll
 * sets a dirty bit and leads to a rebind, while executeBindings only clears the flags and does not
 * write to any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.quaranix.esa.engage.android.R;

@SuppressWarnings("unchecked")
public class WidgetRteBindingImpl extends AdapterItemWidgetRteBinding {

    /**
     * Maps the container to slot 1 and the web view to slot 2. The root is slot 0, which gives an
     * array size of 3.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.container, 1);
        viewIdMap.put(R.id.rteWebView, 2);
    }


    /**
     * The value -1 reports pending work until the constructor's invalidateAll sets 0x4.
     */
    public long dirtyFlags = -1L;

    public WidgetRteBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, null, viewIdMap));
    }

    private WidgetRteBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The local field count of 1 reserves a single observer slot, which is handled by
        // onFieldChange.
        super(bindingComponent, view, 1, (NestedScrollView) bindings[1], (WebView) bindings[2]);

        CardView cardView = (CardView) bindings[0];
        // After mapping, the CardView root's tag is cleared.
        cardView.setTag((Object) null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        // The flags are zeroed under the lock, and no view is updated in this pass.
        synchronized (this) {
            dirtyFlags = 0L;
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable is handled, and every id still reports true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Full invalidation uses bit 0x4, which is separate from the 0x1 bit that a change on
            // the observer slot sets.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int variableId, Object variable, int localFieldId) {
        // Only observer slot 0 is handled, and any other slot reports no change.
        switch (variableId) {
            case 0: {
                return onChangeLiveData((LiveData) variable, localFieldId);
            }
        }
        return false;
    }

    /**
     * A value change (fieldId 0) sets bit 0x1 and returns true, which makes the base schedule a
     * rebind. Other field ids are ignored.
     */
    private boolean onChangeLiveData(LiveData data, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
}
