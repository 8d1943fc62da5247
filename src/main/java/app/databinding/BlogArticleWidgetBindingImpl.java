/*
 * Concrete binding for the blog article item that shows the current string of titleData in
 * blogArticleCounter. The constructor finds the layout's views by id or by binding tag, and the
 * LiveData is tracked as local field 0. A bit mask records pending work: bit 0 for a titleData
 * change and bit 1 for a full invalidation. Setting or changing the data sets a bit and requests a
 * rebind. executeBindings then takes and clears the mask under the object's lock and writes the
 * text when either bit was set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;

import androidx.databinding.adapters.TextViewBindingAdapter;

import com.quaranix.esa.engage.android.R;

public class BlogArticleWidgetBindingImpl extends BlogArticleWidgetBinding  {

  /**
   * Maps each view id to its slot in the array that mapBindings fills. Slot 0, the root card, and
   * slot 1, the counter, are found by binding tag instead, so they are absent here.
   */
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds =new SparseIntArray();
    sViewsWithIds.put(R.id.blogParentView, 2);
    sViewsWithIds.put(R.id.blogArticleItemLayout, 3);
    sViewsWithIds.put(R.id.blogArticleSenderName, 4);
    sViewsWithIds.put(R.id.blogArticlePublishedDate, 5);
    sViewsWithIds.put(R.id.blogArticleImage, 6);
    sViewsWithIds.put(R.id.blogArticleTitle, 7);
    sViewsWithIds.put(R.id.blogArticleTeaserText, 8);
    sViewsWithIds.put(R.id.blogArticleReadMore, 9);
    sViewsWithIds.put(R.id.blogArticleSource, 10);
  }

	/**
	 * Starts with every bit set so hasPendingBindings reports true before the first bind. All
	 * reads and writes go through synchronized(this).
	 */
	public long dirtyFlags = -1L;

	public BlogArticleWidgetBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
    // 11 is the size of the view array, covering slots 0 to 10 as cast below.
    this(component, root, ViewDataBinding.mapBindings(component, root, 11,
      null, sViewsWithIds));
  }

  private BlogArticleWidgetBindingImpl(DataBindingComponent component, View root, Object[] objects) {
    // 1 is the number of observable local fields, and slot 0 holds titleData.
    super(component, root, 1, (androidx.appcompat.widget.AppCompatImageView) objects[6]
        , (androidx.constraintlayout.widget.ConstraintLayout) objects[3]
        , (com.google.android.material.textview.MaterialTextView) objects[5]
        , (com.google.android.material.textview.MaterialTextView) objects[9]
        , (com.google.android.material.textview.MaterialTextView) objects[4]
        , (com.google.android.material.textview.MaterialTextView) objects[10]
        , (com.google.android.material.textview.MaterialTextView) objects[8]
        , (com.google.android.material.textview.MaterialTextView) objects[7]
        , (androidx.constraintlayout.widget.ConstraintLayout) objects[2]
        , (com.google.android.material.textview.MaterialTextView) objects[1]
        );
    ((CardView) objects[0]).setTag(null);
    // Removes the binding tag markers that mapBindings used to find these tag-located views.
    this.blogArticleCounter.setTag(null);
    // Lets DataBindingUtil.getBinding find this binding from its root view.
    root.setTag(R.id.dataBinding, this);
    // Schedules the first bind so the counter picks up the initial title value.
    invalidateAll();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field 0 is the only tracked slot. Any other id reports no change.
    switch (localFieldId) {
      case 0 :
        return onChangeTitleData((LiveData<String>) object, fieldId);
    }
    return false;
  }

  private boolean onChangeTitleData(LiveData<String> TitleData, int fieldId) {
    // fieldId 0 means the LiveData value itself changed. Returning true makes the base class
    // request a rebind.
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 1 alone marks a full rebind. It can replace any pending bits because the 0x3 mask in
        // executeBindings covers all work.
        dirtyFlags=2L;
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
      // 7 is the only variable id this binding accepts. Any other id returns false so the caller
      // knows nothing was set.
      if (7 == variableId) {
          setTitleData((LiveData<String>) variable);
      }
      else {
          variableSet = false;
      }
      return variableSet;
  }

  @Override
  public void setTitleData(@Nullable LiveData<String> TitleData) {
    // Registers the new LiveData in slot 0 and drops the listener on any previous one, and null
    // only unregisters. Value changes are observed only once a lifecycle owner is set on the
    // binding.
    updateLiveDataRegistration(0, TitleData);
    this.mTitleData = TitleData;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(7);
    super.requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // The mask is copied and cleared under the lock, so changes that arrive during this pass set
    // bits for the next pass instead of being lost.
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags=0L;
    }
    java.lang.String androidXDataBindingViewDatabindingLiveDataGetValueTitleData = null;
    androidx.lifecycle.LiveData<java.lang.String> titleData = mTitleData;

    // 0x3 covers both the titleData bit and the full-invalidation bit. Example: right after
    // construction the mask is 2, and 2 & 3 = 2, so the value is read.
    if ((dirtyFlags & 0x3L) != 0) {



        if (titleData != null) {
          // read the current value of titleData
          androidXDataBindingViewDatabindingLiveDataGetValueTitleData = titleData.getValue();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {

      // A null LiveData or a null value leaves the counter empty.
      TextViewBindingAdapter.setText(this.blogArticleCounter, androidXDataBindingViewDatabindingLiveDataGetValueTitleData);
    }
  }
}
