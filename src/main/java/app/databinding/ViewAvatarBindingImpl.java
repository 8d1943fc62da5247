/*
 * Concrete binding for the avatar view: the root FrameLayout plus an image and an initials text
 * found by id. With no variables or observed data, a bind pass only resets the pending flag. The
 * constructor tags the root with this binding and schedules that single pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.quaranix.esa.engage.android.R;

public class ViewAvatarBindingImpl extends ViewAvatarBinding {

  /**
   * The ids map to slots 1 and 2, and the root frame is slot 0.
   */
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds =new SparseIntArray();
    sViewsWithIds.put(R.id.avatar_view_image, 1);
    sViewsWithIds.put(R.id.avatar_view_initials_text, 2);
  }

	public long dirtyFlags = -1L;

	public ViewAvatarBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
    // 3 slots hold the root, the image and the initials.
    this(component, root, ViewDataBinding.mapBindings(component, root, 3, null, sViewsWithIds));
  }

  private ViewAvatarBindingImpl(DataBindingComponent component, View root, Object[] objects) {
    super(component, root, 0, (android.widget.FrameLayout) objects[0]
        , (android.widget.ImageView) objects[1]
        , (android.widget.TextView) objects[2]
        );
    // The root itself is stored as avatarViewRoot, so its binding tag is cleared through that
    // field.
    this.avatarViewRoot.setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No fields are observed, so changes never request a rebind.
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
