/*
 * Concrete binding for the media widget item. The constructor maps ten views from the layout,
 * clears the tags on the card root and the sent date view, and requests a first bind. setText
 * registers the LiveData as local field 0, so its changes reach onFieldChange, which marks the
 * text dirty. executeBindings then copies the current value into the sent date view. Bit 1 of the
 * dirty flags stands for the text and bit 2 for a full refresh.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.quaranix.esa.engage.android.R;
import com.quaranix.messenger.android.views.ImageGroupView;
import com.google.android.material.textview.MaterialTextView;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class WidgetMediaItemBindingImpl extends WidgetMediaItemBinding {
   public static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();
   public long dirtyFlags = -1L;

   public WidgetMediaItemBindingImpl(DataBindingComponent bindingComponent, View root) {
      // 10 slots: 0 is the card root, 1 the sent date, and 2 to 9 the views listed in VIEW_ID_MAP
      // below.
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, VIEW_ID_MAP));
   }

   // Receives the views mapped from the layout before the superclass is initialised.
   private WidgetMediaItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // The 1 is the local field count for the superclass, the single observed slot setText uses
      // as field 0.
      super(bindingComponent, root, 1, (MaterialTextView)bindings[6], (ImageGroupView)bindings[9], (MaterialTextView)bindings[5], (ImageView)bindings[4], (ConstraintLayout)bindings[2], (RecyclerView)bindings[8], (FrameLayout)bindings[7], (MaterialTextView)bindings[3], (TextView)bindings[1]);
      ((CardView)bindings[0]).setTag(null);
      this.widgetMessageSentDate.setTag(null);
      root.setTag(R.id.dataBinding, this);
      this.invalidateAll();
   }

   @Override
   public void executeBindings() {
      long dirtyFlags;
      synchronized(this) {
         dirtyFlags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }

      LiveData<String> textState = this.text;
      String textGet = null;
      // For example, flags of 1 after a text change give 1 & 3 = 1, so the view is rewritten. It
      // gets the LiveData's current value, or null when no LiveData is set.
      boolean isDirty = (dirtyFlags & 3L) != 0L;
      if (isDirty && textState != null) {
         // getValue returns what the LiveData holds at this moment, which is null if it has never
         // been given a value.
         textGet = textState.getValue();
      }

      if (isDirty) {
         TextViewBindingAdapter.setText(this.widgetMessageSentDate, textGet);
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
       // 34 is the id setText notifies. Other ids leave the binding unchanged and return false.
       if (34 == variableId) {
           setText((LiveData<String>) variable);
       }
       else {
           variableSet = false;
       }
       return variableSet;
   }

   @Override
   public void invalidateAll() {
      synchronized(this) {
         this.dirtyFlags = 2L;
      }
      this.requestRebind();
   }

   @Override
   public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      boolean handled = false;
      // Only local field 0, the text LiveData registered in setText, is handled; any other index
      // is ignored.
      if (localFieldId != 0) {
         return false;
      }

      LiveData changedText = (LiveData)object;
      // Only fieldId 0 sets the text bit. Other field ids return false and leave the flags alone.
      if (fieldId == 0) {
         synchronized(this) {
            this.dirtyFlags |= 1L;
            handled = true;
         }
      }
      return handled;
   }

   @Override
   public void setText(LiveData<String> text) {
      // Swaps the observed LiveData in slot 0 before storing the new reference, so later value
      // changes come from the new source.
      this.updateLiveDataRegistration(0, text);
      this.text = text;
      synchronized(this) {
         this.dirtyFlags |= 1L;
      }
      // Notifies listeners of the new variable, then schedules the rebind that writes its value
      // into the sent date view.
      this.notifyPropertyChanged(34);
      this.requestRebind();
   }

   static {
      VIEW_ID_MAP.put(R.id.mediaContainer, 2);
      VIEW_ID_MAP.put(R.id.title, 3);
      VIEW_ID_MAP.put(R.id.locationIcon, 4);
      VIEW_ID_MAP.put(R.id.location, 5);
      VIEW_ID_MAP.put(R.id.description, 6);
      VIEW_ID_MAP.put(R.id.previewImages, 7);
      VIEW_ID_MAP.put(R.id.mediaWidgetItemDocumentsAndLinkPreviews, 8);
      VIEW_ID_MAP.put(R.id.imageGroupView, 9);
   }
}
