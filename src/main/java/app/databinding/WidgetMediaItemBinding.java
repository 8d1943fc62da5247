/*
 * Declares the abstract data binding for a media widget item. It keeps the title, description,
 * location, location icon, image group, preview frame, documents and link preview list, and sent
 * date views. It also holds a text LiveData whose value the subclass writes into the sent date
 * view. setText is implemented by WidgetMediaItemBindingImpl. bind and inflate obtain the instance
 * for adapter_item_widget_media from the data binding library.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.quaranix.esa.engage.android.R;
import com.quaranix.messenger.android.views.ImageGroupView;
import com.google.android.material.textview.MaterialTextView;

public abstract class WidgetMediaItemBinding extends ViewDataBinding {
   public final MaterialTextView description;
   public final ImageGroupView imageGroup;
   public final MaterialTextView location;
   public final ImageView locationIcon;
   public final RecyclerView mediaWidgetItemDocumentsAndLinkPreviews;
   public final FrameLayout previewImages;
   /**
    * Assigned by the subclass's setText and read in executeBindings to fill widgetMessageSentDate.
    */
   public LiveData<String> text;
   public final MaterialTextView title;
   public final TextView widgetMessageSentDate;

   /**
    * mediaContainer is accepted but not kept in a field; every other view argument is stored.
    */
   public WidgetMediaItemBinding(Object bindingComponent, View aView, int id, MaterialTextView description, ImageGroupView imageGroup, MaterialTextView location, ImageView locationIcon, ConstraintLayout mediaContainer, RecyclerView mediaWidgetItemDocumentsAndLinkPreviews, FrameLayout previewImages, MaterialTextView title, TextView widgetMessageSentDate) {
      super(bindingComponent, aView, id);
      this.description = description;
      this.imageGroup = imageGroup;
      this.location = location;
      this.locationIcon = locationIcon;
      this.mediaWidgetItemDocumentsAndLinkPreviews = mediaWidgetItemDocumentsAndLinkPreviews;
      this.previewImages = previewImages;
      this.title = title;
      this.widgetMessageSentDate = widgetMessageSentDate;
   }

   public abstract void setText(LiveData<String> text);

   public static WidgetMediaItemBinding bind(View view) {
      androidx.databinding.DataBindingComponent defaultComponent = androidx.databinding.DataBindingUtil.getDefaultComponent();
      return (WidgetMediaItemBinding)ViewDataBinding.bind(null, view, R.layout.adapter_item_widget_media);
   }

   public static WidgetMediaItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
      androidx.databinding.DataBindingComponent defaultComponent = androidx.databinding.DataBindingUtil.getDefaultComponent();
      return (WidgetMediaItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.adapter_item_widget_media, root, attachToRoot, null);
   }
}
