/*
 * Declares the abstract data binding for the documents screen layout. It holds the root, the
 * header text, the tag container, the document list, the empty-state text and the progress bar. A
 * concrete subclass provides setViewModel. bind and inflate ask the data binding library for that
 * subclass for fragment_documents_app and cast the result.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.documents.DocumentsAppViewModel;

import com.quaranix.esa.engage.android.R;
import com.quaranix.messenger.android.views.RecyclerViewSupportingEmptyState;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.textview.MaterialTextView;

public abstract class DocumentsFragmentBinding extends ViewDataBinding {
   public final RecyclerViewSupportingEmptyState documentsList;
   public final MaterialTextView emptyStateText;
   public final MaterialTextView headerText;
   public final ProgressBar progressBar;
   public final ConstraintLayout root;
   public final FlexboxLayout tagsContainer;
   /**
    * Public and not final, unlike the view fields. This class never writes it, so it stays null
    * unless a subclass or caller assigns it.
    */
   public DocumentsAppViewModel viewModel;

   /**
    * Every view argument is stored. The component, root view and id go to the superclass.
    */
   public DocumentsFragmentBinding(Object bindingComponent, View aView, int id, ConstraintLayout root, MaterialTextView headerText, FlexboxLayout tagsContainer, RecyclerViewSupportingEmptyState documentsList, MaterialTextView emptyStateText, ProgressBar progressBar) {
      super(bindingComponent, aView, id);
      this.root = root;
      this.headerText = headerText;
      this.tagsContainer = tagsContainer;
      this.documentsList = documentsList;
      this.emptyStateText = emptyStateText;
      this.progressBar = progressBar;
   }

   public abstract void setViewModel(DocumentsAppViewModel viewModel);

   public static DocumentsFragmentBinding bind(View view) {
      androidx.databinding.DataBindingComponent defaultComponent = androidx.databinding.DataBindingUtil.getDefaultComponent();
      // The cast throws ClassCastException if the view is bound to a binding of another type.
      return (DocumentsFragmentBinding)ViewDataBinding.bind(null, view, R.layout.fragment_documents_app);
   }

   public static DocumentsFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
      androidx.databinding.DataBindingComponent defaultComponent = androidx.databinding.DataBindingUtil.getDefaultComponent();
      // With attachToRoot false, the root only supplies layout parameters and the caller adds the
      // view.
      return (DocumentsFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_documents_app, root, attachToRoot, null);
   }
}
