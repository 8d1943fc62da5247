/*
 * Wraps the voice message layout in a typed holder exposing its seek bar, download, play and pause
 * buttons, download progress bar and message text. inflate creates the view and passes it to bind.
 * bind looks up every required child in a fixed order and stops at the first missing one, throwing
 * a NullPointerException that names its resource. Only a complete layout yields a binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quaranix.esa.engage.android.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class VoiceMessageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SeekBar audioProgress;

  @NonNull
  public final ImageButton downloadButton;

  @NonNull
  public final ImageButton downloadFailedButton;

  @NonNull
  public final ProgressBar downloadProgress;

  @NonNull
  public final TextView messageData;

  @NonNull
  public final ImageButton pauseButton;

  @NonNull
  public final ImageButton playButton;

  /**
   * buttonsWrapper and root are accepted but not stored; buttonsWrapper only has to exist for bind
   * to succeed.
   */
  public VoiceMessageBinding(@NonNull ConstraintLayout rootView, @NonNull SeekBar audioProgress,
      @NonNull FrameLayout buttonsWrapper, @NonNull ConstraintLayout root,
      @NonNull ImageButton downloadButton, @NonNull ImageButton downloadFailedButton,
      @NonNull ProgressBar downloadProgress, @NonNull TextView messageData,
      @NonNull ImageButton pauseButton, @NonNull ImageButton playButton) {
    this.rootView = rootView;
    this.audioProgress = audioProgress;
    this.downloadButton = downloadButton;
    this.downloadFailedButton = downloadFailedButton;
    this.downloadProgress = downloadProgress;
    this.messageData = messageData;
    this.pauseButton = pauseButton;
    this.playButton = playButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static VoiceMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the view by hand, so parent must be non-null when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.messaging_voice_message_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoiceMessageBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its id.
    int id;
    missingId: {
      id = R.id.audioProgress;
      SeekBar audioProgress = (SeekBar) ViewBindings.findChildViewById(rootView, id);
      if (audioProgress == null) {
        break missingId;
      }

      // Checked although no field keeps it, so a layout without this wrapper fails to bind.
      id = R.id.buttonsWrapper;
      FrameLayout buttonsWrapper = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (buttonsWrapper == null) {
        break missingId;
      }

      // The root needs no lookup; the cast throws ClassCastException unless the layout root is a
      // ConstraintLayout.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.downloadButton;
      ImageButton downloadButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (downloadButton == null) {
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

      id = R.id.messageData;
      TextView messageData = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (messageData == null) {
        break missingId;
      }

      id = R.id.pauseButton;
      ImageButton pauseButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (pauseButton == null) {
        break missingId;
      }

      id = R.id.playButton;
      ImageButton playButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      // Reached only after all eight child lookups succeed; rootView is passed both as the stored
      // root and as the unstored root argument.
      return new VoiceMessageBinding((ConstraintLayout) rootView, audioProgress, buttonsWrapper,
          root, downloadButton, downloadFailedButton, downloadProgress, messageData, pauseButton,
          playButton);
    }
    // id holds the last lookup tried, which is the one that failed; for example, a missing pause
    // button reports the pauseButton resource name even though the five before it were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
