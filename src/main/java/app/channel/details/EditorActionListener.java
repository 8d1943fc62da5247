/*
 * Handles the keyboard action key for several input screens. The kind is fixed by which
 * constructor ran, and target is cast back to that screen or binding. Kind 0 submits a channel
 * group name, and kind 1 validates the name and creates a new group. Kinds 2 and 3 press the
 * domain or login button, and kind 4 submits a password fragment. The return value tells the text
 * view whether the action was consumed, which decides whether the default handling also runs.
 */
package app.channel.details;

import android.text.Editable;
import android.view.KeyEvent;
import android.widget.TextView;

import com.quaranix.esa.engage.android.R;
import com.quaranix.messenger.android.feature.channel.details.group.ChannelGroupDetailsActivity;
import com.quaranix.messenger.android.feature.createchannel.groupname.GroupNameActivity;
import com.quaranix.messenger.android.feature.settings.password.PasswordFragment;
import com.google.android.material.textfield.TextInputEditText;

import app.databinding.DomainInputBinding;
import app.databinding.OnBoardingLoginBinding;
import app.ui.ToastShower;
import app.validation.InputValidator;

public final class EditorActionListener implements TextView.OnEditorActionListener {

  // Selects which screen's editor action this instance handles.
  public final int kind;

  public final Object target;

  public EditorActionListener(ChannelGroupDetailsActivity activity) {
    this.kind = 0;
    this.target = activity;
  }

  public EditorActionListener(GroupNameActivity activity) {
    this.kind = 1;
    this.target = activity;
  }

  public EditorActionListener(PasswordFragment fragment) {
    this.kind = 4;
    this.target = fragment;
  }

  public EditorActionListener(DomainInputBinding binding) {
    this.kind = 2;
    this.target = binding;
  }

  public EditorActionListener(OnBoardingLoginBinding binding) {
    this.kind = 3;
    this.target = binding;
  }

  // Action id 6 is "done", 5 is "next".
  @Override
  public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
    boolean handled = true;
    switch (kind) {
      case 0:
        {
          ChannelGroupDetailsActivity activity = (ChannelGroupDetailsActivity) target;
          if (actionId == 6) {
            activity.submitGroupName();
          }
          // False is returned even after submitting, so the default action handling still runs on
          // this screen.
          return false;
        }
      case 1:
        {
          GroupNameActivity activity = (GroupNameActivity) target;
          if (actionId == 6) {
            InputValidator validator = activity.getPreferenceStore();
            Editable text = ((TextInputEditText) activity.findViewById(R.id.editTextGroupName)).getText();
            String groupName;
            // A missing editable or missing text counts as an empty name before the length check.
            if (text == null || (groupName = text.toString()) == null) {
              groupName = "";
            }
            if (validator.isLengthValid(groupName)) {
              activity.createGroup();
            } else {
              ToastShower toastShower = activity.getChannelService();
              String message = activity.getString(R.string.messaging_group_channel_max_length_error);
              toastShower.show(message, android.widget.Toast.LENGTH_LONG);
            }
          }
          // Every action counts as consumed here, including actions other than done.
          return true;
        }
      case 2:
        {
          DomainInputBinding binding = (DomainInputBinding) target;
          if (actionId == 6) {
            // Done works like tapping the next button, and other actions are left to the default
            // handling.
            binding.nextButton.performClick();
          } else {
            handled = false;
          }
          return handled;
        }
      case 3:
        {
          OnBoardingLoginBinding binding = (OnBoardingLoginBinding) target;
          if (actionId == 6) {
            binding.loginButton.performClick();
          } else {
            handled = false;
          }
          return handled;
        }
      default:
        {
          PasswordFragment fragment = (PasswordFragment) target;
          // Both next and done submit the password, so neither one reaches the default action
          // handling.
          if (actionId != 5 && actionId != 6) {
            handled = false;
          } else {
            fragment.submit();
          }
          return handled;
        }
    }
  }
}
