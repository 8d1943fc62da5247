/*
 * Binding whose whole layout is a single TextView, passed up to HomepageWidgetButtonBinding as
 * label. It has no variables or observed fields, so executeBindings only clears the pending flag
 * that invalidateAll sets.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.quaranix.esa.engage.android.R;

public class TextOnlyBindingImpl extends HomepageWidgetButtonBinding  {

	public long dirtyFlags = -1L;

	public TextOnlyBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
    // One slot and no id map, because the root view itself is slot 0.
    this(component, root, ViewDataBinding.mapBindings(component, root, 1, null, null));
  }

  private TextOnlyBindingImpl(DataBindingComponent component, View root,
      Object[] objects) {
    super(component, root, 0, (TextView) objects[0]);
    // The label is the root, so clearing its binding tag and then setting R.id.dataBinding on root
    // both act on the same view.
    this.label.setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No fields are observed, so nothing ever calls for a rebind.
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
      // Any id is reported as set.
      return variableSet;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
            dirtyFlags=0L;
    }
  }
}
