/*
 * Holds direct references to the views of the attachment info layout: a name label, a file info
 * label, and the download, retry, progress and open controls. inflate builds the view tree and
 * passes its root to bind. bind looks up each child by id and throws as soon as one is absent;
 * otherwise it wraps the root and the found children in a holder whose fields never change.
 * Callers read the public final fields instead of searching the tree themselves.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quaranix.esa.engage.android.R;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class AttachmentInfoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageButton downloadButton;

  @NonNull
  public final FlexboxLayout downloadControl;

  @NonNull
  public final ImageButton downloadFailedButton;

  @NonNull
  public final ProgressBar downloadProgress;

  @NonNull
  public final MaterialTextView fileInfoView;

  @NonNull
  public final MaterialTextView nameView;

  @NonNull
  public final ImageButton viewAttachmentButton;

  /**
   * Only stores what it is given, so bind must resolve every view before calling it.
   */
  public AttachmentInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton downloadButton, @NonNull FlexboxLayout downloadControl,
      @NonNull ImageButton downloadFailedButton, @NonNull ProgressBar downloadProgress,
      @NonNull MaterialTextView fileInfoView, @NonNull MaterialTextView nameView,
      @NonNull ImageButton viewAttachmentButton) {
    this.rootView = rootView;
    this.downloadButton = downloadButton;
    this.downloadControl = downloadControl;
    this.downloadFailedButton = downloadFailedButton;
    this.downloadProgress = downloadProgress;
    this.fileInfoView = fileInfoView;
    this.nameView = nameView;
    this.viewAttachmentButton = viewAttachmentButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AttachmentInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets layout parameters from it, but attach is false here,
    // so the next step is the only place the view is added.
    View root = inflater.inflate(R.layout.messaging_attachment_info_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AttachmentInfoBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup, so when a lookup fails it still holds the id of the
    // missing view and the message after the block names exactly that view.
    int id;
    missingId: {
      id = R.id.downloadAttachmentButton;
      ImageButton downloadButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (downloadButton == null) {
        break missingId;
      }

      id = R.id.downloadControl;
      FlexboxLayout downloadControl = (FlexboxLayout) ViewBindings.findChildViewById(rootView, id);
      if (downloadControl == null) {
        break missingId;
      }

      id = R.id.downloadFailedButton;
      ImageButton downloadFailedButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (downloadFailedButton == null) {
        break missingId;
      }

      id = R.id.downloadProgress;
      ProgressBar downloadProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (downloadProgress == null) {
        break missingId;
      }

      id = R.id.fileInfoView;
      MaterialTextView fileInfoView = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (fileInfoView == null) {
        break missingId;
      }

      id = R.id.nameView;
      MaterialTextView nameView = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      id = R.id.viewAttachmentButton;
      ImageButton viewAttachmentButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (viewAttachmentButton == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed, and the cast requires the inflated root
      // itself to be a ConstraintLayout.
      return new AttachmentInfoBinding((ConstraintLayout) rootView, downloadButton,
          downloadControl, downloadFailedButton, downloadProgress, fileInfoView, nameView,
          viewAttachmentButton);
    }
    // getResourceName turns the numeric id into its package-qualified name; for example, if
    // nameView is absent, the exception text ends with the nameView id entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
