/*
 * Abstract binding for the chat input bar, with typed references to its message field, label,
 * recording timer and layout, an expandable button layout, and the cancel, send, attach and record
 * buttons. It declares no bindable variables, so callers drive these views directly. The static
 * factories delegate to ViewDataBinding with the chat_box_view layout and cast the result. inflate
 * creates a new view tree, while bind wraps a tree that already exists.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import com.quaranix.esa.engage.android.R;
import com.quaranix.messenger.android.feature.channel.ExpandableImageButtonLayout;
import com.quaranix.messenger.android.views.EditTextWithCommitContent;

public abstract class ChatBoxViewBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton cancelButton;

  @NonNull
  public final ExpandableImageButtonLayout expandableButtonLayout;

  @NonNull
  public final TextView chatTextLabel;

  @NonNull
  public final EditTextWithCommitContent messageInput;

  @NonNull
  public final LinearLayout recordingLayout;

  @NonNull
  public final Chronometer recordingTimer;

  @NonNull
  public final ImageButton sendButton;

  @NonNull
  public final ImageButton attachButton;

  @NonNull
  public final ImageButton recordButton;

  public ChatBoxViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton cancelButton, ExpandableImageButtonLayout expandableButtonLayout,
      TextView chatTextLabel, EditTextWithCommitContent messageInput, LinearLayout recordingLayout,
      Chronometer recordingTimer, ImageButton sendButton, ImageButton attachButton,
      ImageButton recordButton) {
    // Each view reference is final and set once here, after the concrete subclass has located it.
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = cancelButton;
    this.expandableButtonLayout = expandableButtonLayout;
    this.chatTextLabel = chatTextLabel;
    this.messageInput = messageInput;
    this.recordingLayout = recordingLayout;
    this.recordingTimer = recordingTimer;
    this.sendButton = sendButton;
    this.attachButton = attachButton;
    this.recordButton = recordButton;
  }

  @NonNull
  public static ChatBoxViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // the default component is read but not passed on
    DataBindingComponent component = DataBindingUtil.getDefaultComponent();
    // The cast fails unless the binding built for chat_box_view extends this class.
    return (ChatBoxViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.chat_box_view, root, attachToRoot, null);
  }

  public static ChatBoxViewBinding bind(@NonNull View view) {
    // the default component is read but not passed on
    DataBindingComponent component = DataBindingUtil.getDefaultComponent();
    // view must be the root of a chat_box_view tree.
    return ((ChatBoxViewBinding) ViewDataBinding.bind(null, view, R.layout.chat_box_view));
  }
}
