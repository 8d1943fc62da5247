/*
 * Concrete binding for the bookmark item with no variables and no observed data, so a bind pass
 * only clears its pending flag. The constructor finds the three child views by id, tags the root
 * with this binding and schedules one pass. After that, hasPendingBindings stays false until
 * invalidateAll is called again.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.quaranix.esa.engage.android.R;

public class BookmarkWidgetItemViewBindingImpl extends BookmarkWidgetItemViewBinding {

  /**
   * The ids map to array slots 1 to 3, and slot 0 is the root layout.
   */
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds =new SparseIntArray();
    sViewsWithIds.put(R.id.bookmarkItemLabel, 1);
    sViewsWithIds.put(R.id.bookmarkItemText, 2);
    sViewsWithIds.put(R.id.bookmarkExternalLink, 3);
  }

	public long dirtyFlags = -1L;

	public BookmarkWidgetItemViewBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
    // 4 slots hold the root plus the three child views.
    this(component, root, ViewDataBinding.mapBindings(component, root, 4, null, sViewsWithIds));
  }

  private BookmarkWidgetItemViewBindingImpl(DataBindingComponent component, View root, Object[] objects) {
    // 0 local fields, since nothing is observed.
    super(component, root, 0, (android.widget.ImageView) objects[3]
        , (android.widget.TextView) objects[1]
        , (android.widget.TextView) objects[2]
        );
    ((ConstraintLayout) objects[0]).setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is registered, so no field change can call for a rebind.
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags=1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if(dirtyFlags!=0) {
            return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
      boolean variableSet = true;
      // Returns true for any id even though no variable is declared.
      return variableSet;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      this.dirtyFlags=0L;
    }
  }
}
