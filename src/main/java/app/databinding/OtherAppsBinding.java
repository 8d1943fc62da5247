/*
 * Wraps the other-apps activity layout, a CoordinatorLayout root with a fragment container and a
 * toolbar, in a typed holder. inflate creates the view and passes it to bind, which throws a
 * NullPointerException naming the first required child it cannot find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.quaranix.esa.engage.android.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class OtherAppsBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final Toolbar otherAppsToolbar;

  public OtherAppsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout fragmentContainer, @NonNull Toolbar otherAppsToolbar) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.otherAppsToolbar = otherAppsToolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static OtherAppsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the view by hand, so parent must be non-null when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.activity_other_apps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OtherAppsBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its id.
    int id;
    missingId: {
      id = R.id.fragmentContainer;
      FrameLayout fragmentContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.otherAppsToolbar;
      Toolbar otherAppsToolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (otherAppsToolbar == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; the root is cast without a check, so it must be a
      // CoordinatorLayout.
      return new OtherAppsBinding((CoordinatorLayout) rootView, fragmentContainer,
          otherAppsToolbar);
    }
    // id still holds the id of the lookup that failed; getResourceName turns it into a readable
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
