/*
 * Resolves the attachment-with-preview message layout's required views under its ConstraintLayout
 * root, checking them one after another and failing on the first absent one. inflate creates the
 * view detached, optionally attaches it, then calls bind. bind either returns a binding holding
 * all five children or throws.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quaranix.esa.engage.android.R;
import com.quaranix.messenger.android.views.AttachmentInfoView;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class MessagingAttachmentPreviewBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView attachmentImage;

    @NonNull
    public final AttachmentInfoView attachmentInfo;

    @NonNull
    public final FrameLayout gifPlayButton;

    @NonNull
    public final MaterialTextView previewFailedHint;

    @NonNull
    public final ProgressBar previewProgress;

    public MessagingAttachmentPreviewBinding(@NonNull ConstraintLayout rootView,
                                             @NonNull ImageView attachmentImage, @NonNull AttachmentInfoView attachmentInfo,
                                             @NonNull ConstraintLayout root, @NonNull FrameLayout gifPlayButton,
                                             @NonNull MaterialTextView previewFailedHint, @NonNull ProgressBar previewProgress) {
        // rootView is the root that bind casts once; the separate root argument receives that same
        // object.
        this.rootView = rootView;
        this.attachmentImage = attachmentImage;
        this.attachmentInfo = attachmentInfo;
        this.gifPlayButton = gifPlayButton;
        this.previewFailedHint = previewFailedHint;
        this.previewProgress = previewProgress;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static MessagingAttachmentPreviewBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating detached means bind receives the layout root; parent must be non-null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.messaging_attachment_with_preview_message_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MessagingAttachmentPreviewBinding bind(@NonNull View rootView) {
        // id is updated before each lookup, so on failure it names the view that was being
        // searched for.
        int id;
        missingId: {
            id = R.id.attachmentImage;
            // Each cast assumes the view with that ID has the declared type; a view of another
            // type fails with ClassCastException, not the missing-view error.
            ImageView attachmentImage = (ImageView) ViewBindings.findChildViewById(rootView, R.id.attachmentImage);
            if (attachmentImage != null) {
                id = R.id.attachmentInfo;
                AttachmentInfoView attachmentInfo = (AttachmentInfoView) ViewBindings.findChildViewById(rootView, R.id.attachmentInfo);
                if (attachmentInfo != null) {
                    // The root is cast between lookups while id still holds R.id.attachmentInfo; a
                    // root that is not a ConstraintLayout fails with ClassCastException before any
                    // message is built.
                    ConstraintLayout root = (ConstraintLayout) rootView;
                    id = R.id.gifPlayButton;
                    FrameLayout gifPlayButton = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.gifPlayButton);
                    if (gifPlayButton != null) {
                        id = R.id.previewFailedHint;
                        MaterialTextView previewFailedHint = (MaterialTextView) ViewBindings.findChildViewById(rootView, R.id.previewFailedHint);
                        if (previewFailedHint != null) {
                            id = R.id.previewProgress;
                            ProgressBar previewProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, R.id.previewProgress);
                            if (previewProgress != null) {
                                // The same root object fills both the rootView and root
                                // parameters.
                                return new MessagingAttachmentPreviewBinding(root,
                                        attachmentImage, attachmentInfo, root, gifPlayButton, previewFailedHint, previewProgress);
                            }
                        }
                    }
                }
            }
        }
        // Example: with every view present except previewProgress, id is R.id.previewProgress when
        // its lookup returns null, so the message names that resource.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
