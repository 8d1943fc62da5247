/*
 * Holds the views of the attachment message layout through view binding: the root
 * ConstraintLayout, an image and an AttachmentInfoView. inflate creates the layout and hands it to
 * bind. bind looks up each required child by id and throws a NullPointerException that names the
 * first id it cannot find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quaranix.esa.engage.android.R;
import com.quaranix.messenger.android.views.AttachmentInfoView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class MessagingAttachmentMessageViewBinding implements ViewBinding {

  public final ConstraintLayout rootView;

  public final AppCompatImageView attachmentImage;

  public final AttachmentInfoView attachmentInfo;

  public MessagingAttachmentMessageViewBinding(ConstraintLayout rootView,
      AppCompatImageView attachmentImage, AttachmentInfoView attachmentInfo,
      ConstraintLayout rootLayout) {
    this.rootView = rootView;
    this.attachmentImage = attachmentImage;
    this.attachmentInfo = attachmentInfo;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static MessagingAttachmentMessageViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attachToRoot false and added to parent here, so bind always
    // receives the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.messaging_attachment_message_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MessagingAttachmentMessageViewBinding bind(View rootView) {
    int id;
    // A missing view breaks out of this labeled block while id still holds the id that failed, and
    // that id is reported below.
    missingId: {
      id = R.id.attachmentImage;
      AppCompatImageView attachmentImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (attachmentImage == null) {
        break missingId;
      }

      id = R.id.attachmentInfo;
      AttachmentInfoView attachmentInfo = (AttachmentInfoView) ViewBindings.findChildViewById(rootView, id);
      if (attachmentInfo == null) {
        break missingId;
      }

      // The layout's root is itself the ConstraintLayout, so this cast holds for views inflated
      // from this layout.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      return new MessagingAttachmentMessageViewBinding(rootLayout, attachmentImage,
          attachmentInfo, rootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
