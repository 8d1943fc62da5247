/*
 * Concrete data binding for the content app fragment. The public constructor maps the layout's
 * views into a four-slot array, and the private constructor passes them to the base class and
 * marks everything dirty. executeBindings later copies the UI model's empty widgets message into
 * the empty message text view. setViewModel and setVariable both store into uiModel, set a dirty
 * bit and request a rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.ui.observers.ContentAppViewModel;

import com.quaranix.esa.engage.android.R;
import com.quaranix.messenger.android.views.RecyclerViewSupportingEmptyState;
import com.google.android.material.textview.MaterialTextView;

public class ContentAppFragmentBinding extends ContentAppFragmentBaseBinding {
   /**
    * Maps layout view ids to slots in the bindings array. Only the refresh layout and recycler
    * view are listed, in the static block at the end.
    */
   public static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();
   /**
    * Starts with every bit set until invalidateAll in the constructor replaces it with 2. Bit 1
    * marks a newly set model and bit 2 a full refresh.
    */
   public long dirtyFlags = -1L;

   public ContentAppFragmentBinding(DataBindingComponent bindingComponent, View root) {
      // 4 is the bindings array size: slot 0 is the root layout, 1 the empty message text, 2 the
      // refresh layout and 3 the recycler view.
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, VIEW_ID_MAP));
   }

   // Receives the views mapped from the layout before the superclass is initialised.
   private ContentAppFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, 0, (MaterialTextView)bindings[1], (RecyclerViewSupportingEmptyState)bindings[3], (SwipeRefreshLayout)bindings[2]);
      // Clears the tags on the bound views. The next line stores this binding under
      // R.id.dataBinding on the root, where the library looks for an existing binding.
      this.emptyMessageText.setTag(null);
      ((ConstraintLayout)bindings[0]).setTag(null);
      root.setTag(R.id.dataBinding, this);
      // Sets the full-refresh bit and requests a rebind. The first executeBindings therefore
      // writes the text even before any model is set, leaving it null in that case.
      this.invalidateAll();
   }

   @Override
   public void executeBindings() {
      long dirtyFlags;
      // The flags are read and cleared under the lock, so a setter running concurrently either
      // lands in this pass or leaves its bit for the next one.
      synchronized(this) {
         dirtyFlags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }

      ContentAppViewModel.ContentAppUIModel vmUiModel = this.uiModel;
      String emptyWidgetsMessage = null;
      // Mask 3 covers both the model bit and the full-refresh bit. For example, after
      // invalidateAll the flags are 2, and 2 & 3 is 2, so the text is written; with a null uiModel
      // it is set to null.
      boolean isDirty = (dirtyFlags & 3L) != 0L;
      if (isDirty && vmUiModel != null) {
         emptyWidgetsMessage = vmUiModel.getEmptyWidgetsMessage();
      }

      if (isDirty) {
         TextViewBindingAdapter.setText(this.emptyMessageText, emptyWidgetsMessage);
      }

   }

   @Override
   public boolean hasPendingBindings() {
      synchronized(this) {
         if (this.dirtyFlags != 0L) {
            return true;
         }
         return false;
      }
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
       boolean variableSet = true;
       // Only id 32, the same id setViewModel notifies, is accepted. Any other id returns false so
       // the caller knows the value was not applied.
       if (32 == variableId) {
           setViewModel((ContentAppViewModel.ContentAppUIModel) variable);
       }
       else {
           variableSet = false;
       }
       return variableSet;
   }

   @Override
   public void invalidateAll() {
      synchronized(this) {
         // Assigns rather than ORs, so a pending model bit is replaced by the full-refresh bit.
         // executeBindings treats both bits the same.
         this.dirtyFlags = 2L;
      }
      this.requestRebind();
   }

   @Override
   public void setViewModel(ContentAppViewModel.ContentAppUIModel viewModel) {
      this.uiModel = viewModel;
      synchronized(this) {
         this.dirtyFlags |= 1L;
      }
      // Notifies listeners of the model change before scheduling the rebind that applies it.
      this.notifyPropertyChanged(32);
      this.requestRebind();
   }

   @Override
   public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // No observable fields are registered, so no field change is handled and the result is
      // always false.
      return false;
   }

   static {
      VIEW_ID_MAP.put(R.id.contentAppRefreshLayout, 2);
      VIEW_ID_MAP.put(R.id.contentAppFragmentRecyclerView, 3);
   }
}
