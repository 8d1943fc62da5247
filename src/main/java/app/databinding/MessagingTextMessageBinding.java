/*
 * Wraps the messaging text message layout, whose root is itself the single MaterialTextView, in a
 * typed holder. inflate creates the view detached, optionally adds it to parent, then hands it to
 * bind, which stores that one root in both fields.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quaranix.esa.engage.android.R;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;

public final class MessagingTextMessageBinding implements ViewBinding {
  @NonNull
  public final MaterialTextView rootView;

  @NonNull
  public final MaterialTextView textAlt;

  public MessagingTextMessageBinding(@NonNull MaterialTextView rootView,
      @NonNull MaterialTextView textAlt) {
    this.rootView = rootView;
    this.textAlt = textAlt;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MessagingTextMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching means bind always gets the layout's own root; when
    // attachToParent is true, parent must not be null, since addView is called on it.
    View root = inflater.inflate(R.layout.messaging_text_message_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessagingTextMessageBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // textAlt is the root view itself, so both fields reference the same object.
    MaterialTextView textAlt = (MaterialTextView) rootView;

    return new MessagingTextMessageBinding((MaterialTextView) rootView, textAlt);
  }
}
