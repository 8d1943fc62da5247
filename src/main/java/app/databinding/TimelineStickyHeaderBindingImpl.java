/*
 * Concrete binding for the sticky header. The public constructor maps three views: the root and
 * two text views. The private constructor passes the text views to the base class, clears the
 * root's tag, registers itself on the root and requests a first rebind. With no variables,
 * executeBindings only resets the dirty flags and setVariable accepts any id.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.quaranix.esa.engage.android.R;

public class TimelineStickyHeaderBindingImpl extends TimelineStickyHeaderBinding {
   public static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();
   public long dirtyFlags = -1L;

   public TimelineStickyHeaderBindingImpl(DataBindingComponent bindingComponent, View root) {
      // 3 slots: 0 is the root ConstraintLayout, 1 is stickyTextVIew and 2 is markAsReadTextView,
      // as listed in VIEW_ID_MAP.
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, VIEW_ID_MAP));
   }

   // Receives the views mapped from the layout before the superclass is initialised.
   private TimelineStickyHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Slot 2 goes to the mark-as-read parameter and slot 1 to the sticky text, the reverse of
      // their slot order.
      super(bindingComponent, root, 0, (TextView)bindings[2], (TextView)bindings[1]);
      ((ConstraintLayout)bindings[0]).setTag(null);
      root.setTag(R.id.dataBinding, this);
      this.invalidateAll();
   }

   @Override
   public void executeBindings() {
      synchronized(this) {
         this.dirtyFlags = 0L;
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
       return variableSet;
   }

   @Override
   public void invalidateAll() {
      synchronized(this) {
         this.dirtyFlags = 1L;
      }
      this.requestRebind();
   }

   @Override
   public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // No LiveData or observable is registered, so there is nothing to react to.
      return false;
   }

   static {
      VIEW_ID_MAP.put(R.id.stickyTextVIew, 1);
      VIEW_ID_MAP.put(R.id.markAsReadTextView, 2);
   }
}
