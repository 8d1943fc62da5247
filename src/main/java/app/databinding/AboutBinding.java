/*
 * Binds the About screen layout to its views and included rows, but binds no expressions. The
 * constructor lets mapBindings fill a 16-slot array and casts each slot to the type the superclass
 * constructor expects. Included rows are bound through their own binding classes. It then calls
 * invalidateAll. executeBindings only clears dirtyFlags, and setVariable and setViewModel store
 * nothing, so each rebind pass just resets the pending state.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.quaranix.esa.engage.android.R;
import com.google.android.material.appbar.AppBarLayout;

import app.about.AboutViewModel;

public class AboutBinding extends AboutActivityBinding {


    /**
     * Maps view ids to slot numbers in the array built by mapBindings; slots 0 to 3 are not listed
     * here, so mapBindings fills them from the layout itself, and the array size 16 covers the
     * highest slot, 15.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.menuNavigationTermOfUse, 4);
        viewIds.put(R.id.menuNavigationPrivacyPolicy, 5);
        viewIds.put(R.id.menuNavigationLegalInformation, 6);
        viewIds.put(R.id.menuNavigationFirebaseAnalyticsOptOut, 7);
        viewIds.put(R.id.menuNavigationFirebaseCrashlyticsOptOut, 8);
        viewIds.put(R.id.menuNavigationDomain, 9);
        viewIds.put(R.id.menuNavigationAppVersion, 10);
        viewIds.put(R.id.menuNavigationServerVersion, 11);
        viewIds.put(R.id.aboutAppBar, 12);
        viewIds.put(R.id.toolbar, 13);
        viewIds.put(R.id.aboutScrollView, 14);
        viewIds.put(R.id.firebaseSettings, 15);
    }

    public AboutBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, null, viewIds));
    }

    private AboutBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Arguments follow the superclass constructor's order, not slot order: slot 10 is passed
        // before slot 9, and slots 7 and 8 are the two switch rows. An included row whose slot is
        // null is passed as null rather than bound.
        super(bindingComponent, root, 0, (AppBarLayout) bindings[12], (NestedScrollView) bindings[14],
                (CardView) bindings[15],
                bindings[10] != null ? AboutItemBinding.bind((View) bindings[10]) : null,
                bindings[9] != null ? AboutItemBinding.bind((View) bindings[9]) : null,
                bindings[7] != null ? AboutScreenSwitchItemBinding.bind((View) bindings[7]) : null,
                bindings[8] != null ? AboutScreenSwitchItemBinding.bind((View) bindings[8]) : null,
                bindings[6] != null ? AboutItemBinding.bind((View) bindings[6]) : null,
                bindings[5] != null ? AboutItemBinding.bind((View) bindings[5]) : null,
                bindings[11] != null ? AboutItemBinding.bind((View) bindings[11]) : null,
                bindings[4] != null ? AboutItemBinding.bind((View) bindings[4]) : null,
                (Toolbar) bindings[13]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        ((LinearLayout) bindings[1]).setTag(null);
        ((LinearLayout) bindings[2]).setTag(null);
        ((LinearLayout) bindings[3]).setTag(null);
        // Registers this object under R.id.dataBinding so DataBindingUtil.getBinding(root) can
        // return it.
        root.setTag(R.id.dataBinding, this);
        // Sets dirtyFlags to 2 and schedules a pass, so hasPendingBindings reports true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    /**
     * Returns true for every variableId while keeping no reference to the value.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * Starts at -1, but the constructor's invalidateAll overwrites it with 2; any non-zero value
     * counts as pending.
     */
    public long dirtyFlags = -1L;

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    /**
     * The superclass is given 0 local observables, so no change can be routed here and the result
     * is always false.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Empty body: the view model is not stored and no rebind is requested.
     */
    @Override
    public void setViewModel(@Nullable AboutViewModel ViewModel) {}
}
