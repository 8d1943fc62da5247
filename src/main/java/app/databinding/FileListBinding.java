/*
 * Binds a documents screen to a DocumentsAppViewModel and shows two of its LiveData texts.
 * setViewModel only stores the model and sets bit 4. executeBindings then fetches each LiveData
 * from the model, registers it as local observable 0 or 1, reads its value and sets the text. A
 * later value change sets bit 1 or 2 through onFieldChange, so only the affected text is fetched
 * and applied again.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.quaranix.esa.engage.android.R;
import com.quaranix.messenger.android.views.RecyclerViewSupportingEmptyState;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.textview.MaterialTextView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.documents.DocumentsAppViewModel;

public class FileListBinding extends DocumentsFragmentBinding {

    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.fileRecyclerView, 3);
        viewIds.put(R.id.emptyStateView, 4);
        viewIds.put(R.id.progressBar, 5);
    }

    public FileListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, viewIds));
    }

    private FileListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // 2 local observables, ids 0 and 1, for the two LiveData registered in executeBindings.
        super(bindingComponent, root, 2, (ConstraintLayout) bindings[0], (MaterialTextView) bindings[1],
                (FlexboxLayout) bindings[4], (RecyclerViewSupportingEmptyState) bindings[3],
                (MaterialTextView) bindings[2], (ProgressBar) bindings[5]);
        this.root.setTag(null);
        emptyStateText.setTag(null);
        headerText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Bit 1 means the empty-state value changed, 2 the go-back value, 4 a replaced view model
        // and 8 invalidateAll. Mask 13 (8|4|1) drives emptyStateText and mask 14 (8|4|2) drives
        // headerText; 15 only tests whether either runs.
        DocumentsAppViewModel viewModel = this.viewModel;
        String emptyState = null;
        String goBackButtonText = null;
        if ((15L & dirtyFlags) != 0) {


            if ((dirtyFlags & 13L) != 0) {
                LiveData<String> emptyStateText;
                if (viewModel != null) {
                    // read viewModel.emptyStateText
                    emptyStateText = viewModel.getEmptyStateText();
                } else {
                    emptyStateText = null;
                }
                // Registration happens here rather than in setViewModel because the LiveData is
                // fetched only here. A null model registers null, which drops the earlier
                // observer, and the text becomes null.
                updateLiveDataRegistration(0, emptyStateText);


                if (emptyStateText != null) {
                    // read viewModel.emptyStateText.getValue()
                    emptyState = emptyStateText.getValue();
                }
            }
            // Example: if only the go-back value changed, dirtyFlags is 2; 2 & 13 is 0, so the
            // empty-state branch is skipped, while 2 & 14 is 2, so goBackText is fetched again and
            // its value goes to headerText.
            if ((dirtyFlags & 14L) != 0) {
                LiveData<String> goBackText;
                if (viewModel != null) {
                    // read viewModel.goBackText
                    goBackText = viewModel.getGoBackText();
                } else {
                    goBackText = null;
                }
                updateLiveDataRegistration(1, goBackText);


                if (goBackText != null) {
                    // read viewModel.goBackText.getValue()
                    goBackButtonText = goBackText.getValue();
                }
            }
        }
        if ((13L & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.emptyStateText, emptyState);
        }
        if ((dirtyFlags & 14L) != 0) {
            TextViewBindingAdapter.setText(this.headerText, goBackButtonText);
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
        boolean variableSet = true;
        // Only id 35 is accepted; a non-null value of another type fails the cast.
        if (35 == variableId) {
            setViewModel((DocumentsAppViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public long dirtyFlags = -1L;

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 is in both masks 13 and 14, so the next pass fetches, registers and applies
            // both texts.
            dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelEmptyStateText((LiveData<String>) object, fieldId);
            case 1:
                return onChangeViewModelGoBackText((LiveData<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelEmptyStateText(LiveData<String> ViewModelEmptyStateText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelGoBackText(LiveData<String> ViewModelGoBackText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Registers nothing itself; bit 4 makes the next pass fetch and register both LiveData from
     * the new model.
     */
    @Override
    public void setViewModel(@Nullable DocumentsAppViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 4L;
        }
        notifyPropertyChanged(35);
        requestRebind();
    }
}
