/*
 * Binds the about-row layout to typed fields. inflate inflates the layout unattached, adds it to
 * the parent if asked, then hands the root to bind. bind looks up the three children by id in a
 * fixed order inside a labelled block. The first child not found breaks out of the block, and the
 * id last tried becomes the NullPointerException's message. getRoot returns the ConstraintLayout
 * the row was bound from.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaranix.esa.engage.android.R;

/**
 * View binding of one row of the about screen (layout about_screen_item_view): a text, its value
 * and a navigation icon.
 */
public final class AboutItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView aboutScreenItemText;

  @NonNull
  public final TextView aboutScreenItemTextValue;

  @NonNull
  public final ImageView aboutScreenNavigationIcon;

  private AboutItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView aboutScreenItemText,
      @NonNull TextView aboutScreenItemTextValue, @NonNull ImageView aboutScreenNavigationIcon) {
    this.rootView = rootView;
    this.aboutScreenItemText = aboutScreenItemText;
    this.aboutScreenItemTextValue = aboutScreenItemTextValue;
    this.aboutScreenNavigationIcon = aboutScreenNavigationIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AboutItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root instead of the parent, which
    // is the view bind must search; attaching is then done by hand.
    View root = inflater.inflate(R.layout.about_screen_item_view, parent, false);
    // With attachToParent true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AboutItemBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up, so after a break it names the view that was not
    // found.
    int id;
    missingId: {
      id = R.id.aboutScreenItemText;
      TextView aboutScreenItemText = ViewBindings.findChildViewById(rootView, id);
      if (aboutScreenItemText == null) {
        break missingId;
      }

      id = R.id.aboutScreenItemTextValue;
      TextView aboutScreenItemTextValue = ViewBindings.findChildViewById(rootView, id);
      if (aboutScreenItemTextValue == null) {
        break missingId;
      }

      id = R.id.aboutScreenNavigationIcon;
      ImageView aboutScreenNavigationIcon = ViewBindings.findChildViewById(rootView, id);
      if (aboutScreenNavigationIcon == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a layout whose root is another type throws
      // ClassCastException here.
      return new AboutItemBinding((ConstraintLayout) rootView, aboutScreenItemText,
          aboutScreenItemTextValue, aboutScreenNavigationIcon);
    }
    // getResourceName gives the full "package:type/name" form, so the message names the layout id
    // of the missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
