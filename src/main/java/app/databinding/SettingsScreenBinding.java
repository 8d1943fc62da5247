/*
 * Binds the settings screen. It gathers the app bar, scroll view, toolbar, two header TextViews
 * and six included setting rows from the inflated tree, wrapping each row in a SettingItemBinding.
 * Three LiveData<String> values of a SettingsViewModel drive the toolbar title and the two
 * headers. setViewModel and the LiveData callbacks set dirty bits under the instance lock and
 * request a rebind. executeBindings claims the bits, re-observes what it reads and updates only
 * the affected views, while the rows get no bound values here.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.LiveData;

import androidx.databinding.adapters.TextViewBindingAdapter;
import com.google.android.material.appbar.AppBarLayout;

public class SettingsScreenBinding extends SettingsBinding {

    /**
     * Slots for views found by id: the six setting rows at 6 to 11, the app bar at 12 and the
     * scroll view at 13.
     */
    public static final SparseIntArray viewIndexes;

    static {
        viewIndexes = new SparseIntArray();
        viewIndexes.put(com.quaranix.esa.engage.android.R.id.settingsNavigationNotifications, 6);
        viewIndexes.put(com.quaranix.esa.engage.android.R.id.settingsNavigationContentLanguage, 7);
        viewIndexes.put(com.quaranix.esa.engage.android.R.id.settingsNavigationSecurity, 8);
        viewIndexes.put(com.quaranix.esa.engage.android.R.id.settingsNavigationSendUsFeedback, 9);
        viewIndexes.put(com.quaranix.esa.engage.android.R.id.settingsNavigationLicenses, 10);
        viewIndexes.put(com.quaranix.esa.engage.android.R.id.settingsNavigationFeedbackReminder, 11);
        viewIndexes.put(com.quaranix.esa.engage.android.R.id.settingAppBar, 12);
        viewIndexes.put(com.quaranix.esa.engage.android.R.id.settingsScrollView, 13);
    }

    /**
     * Bits 0x1, 0x2 and 0x4 are the general, advanced and settings titles, 0x8 is the view model
     * and 0x10 is a full refresh. The starting value -1 marks all dirty until the constructor's
     * invalidateAll.
     */
    public long dirtyFlags = -1;

    public SettingsScreenBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The 14 slots cover the root at 0, the toolbar at 1, TextViews at 2 and 4, a LinearLayout
        // at 3, a CardView at 5 and the id-mapped views at 6 to 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, null, viewIndexes));
    }

    private SettingsScreenBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of LiveData observer slots. A null row slot yields a null
        // SettingItemBinding instead of calling bind on null.
        super(bindingComponent, root, 3
            , (AppBarLayout) bindings[12]
            , (TextView) bindings[4]
            , (TextView) bindings[2]
            , bindings[7] != null ? SettingItemBinding.bind((View) bindings[7]) : null
            , bindings[11] != null ? SettingItemBinding.bind((View) bindings[11]) : null
            , bindings[10] != null ? SettingItemBinding.bind((View) bindings[10]) : null
            , bindings[6] != null ? SettingItemBinding.bind((View) bindings[6]) : null
            , bindings[8] != null ? SettingItemBinding.bind((View) bindings[8]) : null
            , bindings[9] != null ? SettingItemBinding.bind((View) bindings[9]) : null
            , (NestedScrollView) bindings[13]
            , (Toolbar) bindings[1]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        ((LinearLayout) bindings[3]).setTag(null);
        ((CardView) bindings[5]).setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.toolbar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is in every mask in executeBindings, so this one bit refreshes all three
                // views.
                dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 35 is accepted; other ids return false.
        if (35 == variableId) {
            setViewModel((app.settings.SettingsViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot numbers match updateLiveDataRegistration: 0 generalSettingsTitle, 1
        // advancedSettingsTitle, 2 settingsTitle.
        switch (localFieldId) {
        case 0 :
            return onChangeViewModelGeneralSettingsTitle((LiveData<String>) object, fieldId);
        case 1 :
            return onChangeViewModelAdvancedSettingsTitle((LiveData<String>) object, fieldId);
        case 2 :
            return onChangeViewModelSettingsTitle1((LiveData<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelGeneralSettingsTitle(LiveData<String> ViewModelGeneralSettingsTitle, int fieldId) {
        // Only fieldId 0, the LiveData value change, marks the title dirty and requests a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAdvancedSettingsTitle(LiveData<String> ViewModelAdvancedSettingsTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSettingsTitle1(LiveData<String> ViewModelSettingsTitle1, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Claiming and clearing the flags under one lock keeps changes signalled mid-pass for the
        // next pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        LiveData<String> viewModelGeneralSettingsTitle = null;
        LiveData<String> viewModelAdvancedSettingsTitle = null;
        java.lang.String viewModelAdvancedSettingsTitleGetValue = null;
        java.lang.String viewModelSettingsTitle = null;
        app.settings.SettingsViewModel viewModel = this.viewModel;
        java.lang.String viewModelGeneralSettingsTitleGetValue = null;
        LiveData<String> viewModelSettingsTitle1 = null;

        // 0x19 is 0x10 plus 0x8 plus 0x1. After setViewModel the flags hold 0x8, which this mask
        // and the other two both catch, so all three titles are re-read.
        if ((dirtyFlags & 0x19L) != 0) {

                if (viewModel != null) {
                    // read viewModel.generalSettingsTitle
                    viewModelGeneralSettingsTitle = viewModel.getGeneralSettingsTitle();
                }
                // Passing null here drops the previous model's observer in slot 0 when the model
                // or its LiveData is null.
                updateLiveDataRegistration(0, viewModelGeneralSettingsTitle);


                if (viewModelGeneralSettingsTitle != null) {
                    // read viewModel.generalSettingsTitle.getValue()
                    viewModelGeneralSettingsTitleGetValue = viewModelGeneralSettingsTitle.getValue();
                }
        }
        if ((dirtyFlags & 0x1aL) != 0) {

                if (viewModel != null) {
                    // read viewModel.advancedSettingsTitle
                    viewModelAdvancedSettingsTitle = viewModel.getAdvancedSettingsTitle();
                }
                updateLiveDataRegistration(1, viewModelAdvancedSettingsTitle);


                if (viewModelAdvancedSettingsTitle != null) {
                    // read viewModel.advancedSettingsTitle.getValue()
                    viewModelAdvancedSettingsTitleGetValue = viewModelAdvancedSettingsTitle.getValue();
                }
        }
        if ((dirtyFlags & 0x1cL) != 0) {

                if (viewModel != null) {
                    // read viewModel.settingsTitle
                    viewModelSettingsTitle1 = viewModel.getSettingsTitle();
                }
                updateLiveDataRegistration(2, viewModelSettingsTitle1);


                if (viewModelSettingsTitle1 != null) {
                    // read viewModel.settingsTitle.getValue()
                    viewModelSettingsTitle = viewModelSettingsTitle1.getValue();
                }
        }
        // titleView shows advancedSettingsTitle and subtitleView shows generalSettingsTitle, and
        // each is written only when its own mask matched.
        if ((dirtyFlags & 0x1aL) != 0) {

            TextViewBindingAdapter.setText(this.titleView, viewModelAdvancedSettingsTitleGetValue);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            TextViewBindingAdapter.setText(this.subtitleView, viewModelGeneralSettingsTitleGetValue);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // The title is set directly through Toolbar.setTitle rather than the TextView adapter,
            // and a null title is passed unchanged.
            this.toolbar.setTitle(viewModelSettingsTitle);
        }
    }

    /**
     * Sets bit 0x8, which all three masks share, then notifies listeners of property 35 and asks
     * for a rebind. The new model's LiveData are observed only once executeBindings runs.
     */
    @Override
    public void setViewModel(app.settings.SettingsViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.generalSettingsTitle
        flag 1 (0x2L): viewModel.advancedSettingsTitle
        flag 2 (0x4L): viewModel.settingsTitle
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
