/*
 * Declares the abstract data binding for a downloads list item, exposing the attachment view and
 * the row's root layout. It declares no model variables. bind and inflate delegate to the data
 * binding library for adapter_item_downloads and cast the result, which throws ClassCastException
 * if another binding type comes back.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.quaranix.esa.engage.android.R;
import com.quaranix.messenger.android.views.AttachmentDocs;

public abstract class DownloadsItemBinding extends ViewDataBinding {
   public final AttachmentDocs attachmentDocs;
   public final ConstraintLayout root;

   public DownloadsItemBinding(Object bindingComponent, View aView, int id, AttachmentDocs attachmentDocs, ConstraintLayout root) {
      super(bindingComponent, aView, id);
      this.attachmentDocs = attachmentDocs;
      this.root = root;
   }

   public static DownloadsItemBinding bind(View view) {
      androidx.databinding.DataBindingComponent defaultComponent = androidx.databinding.DataBindingUtil.getDefaultComponent();
      return (DownloadsItemBinding)ViewDataBinding.bind(null, view, R.layout.adapter_item_downloads);
   }

   public static DownloadsItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
      androidx.databinding.DataBindingComponent defaultComponent = androidx.databinding.DataBindingUtil.getDefaultComponent();
      // With attachToRoot false, root only lends layout parameters, so the caller is responsible
      // for adding the returned view.
      return (DownloadsItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.adapter_item_downloads, root, attachToRoot, null);
   }
}
