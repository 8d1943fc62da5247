/*
 * Looks up the like label and the subscribe button under a given root and keeps them as typed
 * fields; unlike the other view bindings it keeps no root and has no inflate.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.quaranix.esa.engage.android.R;

/**
 * The like label and the subscribe button of the news details sheet, found under the sheet's
 * root view.
 */
public final class NewsSocialComponentsBinding {
  @NonNull
  public final TextView likesText;

  @NonNull
  public final TextView subscribeBtn;

  private NewsSocialComponentsBinding(@NonNull TextView likesText, @NonNull TextView subscribeBtn) {
    this.likesText = likesText;
    this.subscribeBtn = subscribeBtn;
  }

  @NonNull
  public static NewsSocialComponentsBinding bind(@NonNull View rootView) {
    // id always holds the last id tried, so if likeCount is found but subscribeBtn is not, the
    // exception names subscribeBtn.
    int id = R.id.likeCount;
    TextView likesText = ViewBindings.findChildViewById(rootView, id);
    if (likesText != null) {
      id = R.id.subscribeBtn;
      TextView subscribeBtn = ViewBindings.findChildViewById(rootView, id);
      if (subscribeBtn != null) {
        return new NewsSocialComponentsBinding(likesText, subscribeBtn);
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
