/*
 * Concrete binding for the latest wiki article row. The public constructor maps the layout views
 * into a four-slot array, and the private constructor hands them to the base class, clears the
 * root's tag, registers itself on the root and marks itself dirty. There are no variables or
 * expressions. executeBindings only clears the dirty flags, and setVariable reports every id as
 * set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.quaranix.esa.engage.android.R;
import com.google.android.material.textview.MaterialTextView;

public class LatestWikiArticlesItemBindingImpl extends LatestWikiArticlesItemBinding {
   public static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();
   public long dirtyFlags = -1L;

   public LatestWikiArticlesItemBindingImpl(DataBindingComponent bindingComponent, View root) {
      // 4 slots: slot 0 is the root, and slots 1 to 3 are the title, published date and sender, as
      // listed in VIEW_ID_MAP.
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, VIEW_ID_MAP));
   }

   // Receives the views mapped from the layout before the superclass is initialised.
   private LatestWikiArticlesItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, 0, (MaterialTextView)bindings[2], (MaterialTextView)bindings[3], (MaterialTextView)bindings[1], (ConstraintLayout)bindings[0]);
      this.root.setTag(null);
      root.setTag(R.id.dataBinding, this);
      this.invalidateAll();
   }

   @Override
   public void executeBindings() {
      synchronized(this) {
         // Nothing is bound, so clearing the flags is all it takes for hasPendingBindings to
         // return false.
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
       // Returns true for any id without storing or applying the value.
       return variableSet;
   }

   @Override
   public void invalidateAll() {
      synchronized(this) {
         // 1 is the only flag used. Any nonzero value keeps hasPendingBindings true until the next
         // executeBindings.
         this.dirtyFlags = 1L;
      }
      this.requestRebind();
   }

   @Override
   public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   static {
      VIEW_ID_MAP.put(R.id.latestWikiArticleTitle, 1);
      VIEW_ID_MAP.put(R.id.latestWikiArticlePublishedDate, 2);
      VIEW_ID_MAP.put(R.id.latestWikiArticleSender, 3);
   }
}
