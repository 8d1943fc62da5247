/*
 * Binds the leave-community bottom sheet layout to typed view fields. inflate builds the view tree
 * from fragment_community_leave_bottomsheet and passes it to bind. bind looks up eight required
 * child views by id in a fixed order and throws as soon as one is absent. The root, the cancel and
 * leave buttons, the community name and the confirmation title are exposed as public fields.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quaranix.esa.engage.android.R;

public final class LeaveCommunityBottomSheetBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout cancelButton;

  @NonNull
  public final TextView communityName;

  /**
   * Filled from the view with id communityLeaveConfirmationTitle, so the field name differs from
   * the layout id.
   */
  @NonNull
  public final TextView leaveConfirmationTitle;

  @NonNull
  public final FrameLayout leaveButton;

  public LeaveCommunityBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout cancelButton, @NonNull TextView communityLeaveConfirmationTitle,
      @NonNull TextView communityName, @NonNull ImageView icCommunities,
      @NonNull ImageView icLeave, @NonNull FrameLayout leaveButton, @NonNull View separator,
      @NonNull TextView textView2) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.leaveConfirmationTitle = communityLeaveConfirmationTitle;
    this.communityName = communityName;
    this.leaveButton = leaveButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LeaveCommunityBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then calling addView gives the view layout params from
    // parent while adding it only once; parent must be non-null when attachToParent is true, or
    // addView throws.
    View root = inflater.inflate(R.layout.fragment_community_leave_bottomsheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LeaveCommunityBottomSheetBinding bind(@NonNull View rootView) {
    // id always holds the id of the latest lookup, so after a break it names the view that was not
    // found.
    int id;
    // Each lookup that returns null breaks out of this labeled block to the throw below, and only
    // a full run reaches the return. Example: if ic_leave is absent, the first four lookups
    // succeed, id is left as ic_leave, and the message names that resource.
    missingId: {
      id = R.id.cancelButton;
      FrameLayout cancelButton = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.communityLeaveConfirmationTitle;
      TextView communityLeaveConfirmationTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (communityLeaveConfirmationTitle == null) {
        break missingId;
      }

      id = R.id.communityName;
      TextView communityName = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (communityName == null) {
        break missingId;
      }

      id = R.id.ic_communities;
      ImageView icCommunities = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (icCommunities == null) {
        break missingId;
      }

      id = R.id.ic_leave;
      ImageView icLeave = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (icLeave == null) {
        break missingId;
      }

      id = R.id.leaveButton;
      FrameLayout leaveButton = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (leaveButton == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      // rootView itself must be a ConstraintLayout, or the cast throws ClassCastException; the
      // lookups above search only its descendants.
      return new LeaveCommunityBottomSheetBinding((ConstraintLayout) rootView, cancelButton,
          communityLeaveConfirmationTitle, communityName, icCommunities, icLeave, leaveButton,
          separator, textView2);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
