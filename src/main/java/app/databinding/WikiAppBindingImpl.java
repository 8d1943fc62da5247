/*
 * Concrete binding that derives two texts from the view model's articleNotAvailableMessage and
 * goBackLabel LiveData. setViewModel only stores the model and sets a dirty bit. The LiveData are
 * registered as local fields 0 and 1 inside executeBindings, so a new model's LiveData are
 * observed only after the next pass. The dirty bits are: 1 message emitted, 2 label emitted, 4
 * model replaced, 8 full rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.wiki.WikiAppViewModel;

import com.quaranix.esa.engage.android.R;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.textview.MaterialTextView;

public class WikiAppBindingImpl extends WikiAppBinding {
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;
    public final MaterialTextView mboundView1;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Ids for the views with no bound expression: refresh layout 3, recycler 4, empty state 5.
        // Slots 0 to 2 (the root and the two bound texts) are found by layout tag.
        sparseIntArray.put(R.id.wikisSwipeRefreshLayout, 3);
        sViewsWithIds.put(R.id.wikiArticlesRecyclerView, 4);
        sViewsWithIds.put(R.id.emptyStateView, 5);
    }

    public WikiAppBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, null, sViewsWithIds));
    }

    // Receives the views of the layout, looked up once.
    private WikiAppBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 2, (ConstraintLayout) bindings[0], (FlexboxLayout) bindings[5], (MaterialTextView) bindings[2], (RecyclerView) bindings[4], (SwipeRefreshLayout) bindings[3]);
        this.mDirtyFlags = -1L;
        this.rootLayout.setTag(null);
        this.secondaryText.setTag(null);
        // Slot 1 has no superclass field, so this class holds it. It receives the
        // article-not-available message.
        MaterialTextView materialTextView = (MaterialTextView) bindings[1];
        this.mboundView1 = materialTextView;
        materialTextView.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        WikiAppViewModel wikiAppViewModel = this.viewModel;
        String goBackLabel = null;
        String articleMessage;
        // Mask 15 matches any bit. When no bit is set, neither LiveData is re-read or
        // re-registered.
        if ((15 & dirtyFlags) != 0) {
            // Mask 13 is bits 1, 4 and 8: message emitted, model replaced or full rebind.
            // Re-registering here moves field 0 to the current model's LiveData. A null model
            // unregisters it and yields null.
            if ((dirtyFlags & 13) != 0) {
                LiveData<String> messageData = wikiAppViewModel != null ? wikiAppViewModel.articleNotAvailableMessage : null;
                updateLiveDataRegistration(0, messageData);
                articleMessage = messageData != null ? messageData.getValue() : null;
            } else {
                articleMessage = null;
            }
            // Mask 14 is bits 2, 4 and 8. For example, if only the label emits, the flags are 2:
            // the label is re-read and set, and the message view stays as it is because 2 & 13 is
            // 0.
            if ((dirtyFlags & 14) != 0) {
                LiveData<String> labelData = wikiAppViewModel != null ? wikiAppViewModel.goBackLabel : null;
                updateLiveDataRegistration(1, labelData);
                if (labelData != null) {
                    goBackLabel = labelData.getValue();
                }
            }
        } else {
            articleMessage = null;
        }
        if ((dirtyFlags & 14) != 0) {
            TextViewBindingAdapter.setText(this.secondaryText, goBackLabel);
        }
        if ((dirtyFlags & 13) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, articleMessage);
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
        // Variable id 35 is the view model. Other ids are not stored and return false.
        if (35 == variableId) {
            setViewModel((WikiAppViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 is in both masks, so a full rebind refreshes both texts and re-registers both
            // LiveData.
            this.mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0) {
            return onChangeViewModelArticleNotAvailableMessage((LiveData) object, fieldId);
        }
        if (localFieldId == 1) {
            return onChangeViewModelGoBackLabel((LiveData) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelArticleNotAvailableMessage(LiveData<String> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeViewModelGoBackLabel(LiveData<String> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    @Override // app.databinding.WikiAppBinding
    public void setViewModel(WikiAppViewModel wikiAppViewModel) {
        this.viewModel = wikiAppViewModel;
        synchronized (this) {
            // Bit 4 is also in both masks, so replacing the model refreshes both texts and moves
            // both observers on the next pass.
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(35);
        requestRebind();
    }
}
