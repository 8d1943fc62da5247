package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quaranix.esa.engage.android.R;
import com.google.android.material.textview.MaterialTextView;

import views.ViewFinder;
import viewbinding.ViewBinding;

/**
 * Holds the views of the base message layout, including the bound avatar include.
 */
public final class MessageBaseBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ViewAvatarBinding avatarView;

    @NonNull
    public final ConstraintLayout contentRoot;

    @NonNull
    public final View highlightView;

    @NonNull
    public final LinearLayout includeContent;

    @NonNull
    public final LinearLayout messageBubble;

    @NonNull
    public final MaterialTextView userNameText;

    public MessageBaseBinding(@NonNull ConstraintLayout rootView,
                              @NonNull ViewAvatarBinding avatarView, @NonNull ConstraintLayout contentRoot,
                              @NonNull View highlightView, @NonNull LinearLayout includeContent,
                              @NonNull LinearLayout messageBubble, @NonNull MaterialTextView textInfo,
                              @NonNull MaterialTextView userNameText) {
        this.rootView = rootView;
        this.avatarView = avatarView;
        this.contentRoot = contentRoot;
        this.highlightView = highlightView;
        this.includeContent = includeContent;
        this.messageBubble = messageBubble;
        this.userNameText = userNameText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static MessageBaseBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.messaging_base_message_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MessageBaseBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The avatar include is found as a plain view and bound with ViewAvatarBinding.bind,
            // which can throw on its own missing children.
            id = R.ViewIds.avatarViewInclude;
            View avatarViewInclude = ViewFinder.findOptionalView(rootView, R.ViewIds.avatarViewInclude);
            if (avatarViewInclude != null) {
                ViewAvatarBinding avatarView = ViewAvatarBinding.bind(avatarViewInclude);
                // contentRoot is the same object as rootView; the root must be a ConstraintLayout
                // or this cast throws.
                ConstraintLayout contentRoot = (ConstraintLayout) rootView;
                id = R.ViewIds.highlightForDelete;
                View highlightView = ViewFinder.findOptionalView(rootView, R.ViewIds.highlightForDelete);
                if (highlightView != null) {
                    id = R.ViewIds.includeContent;
                    LinearLayout includeContent = (LinearLayout) ViewFinder.findOptionalView(rootView, R.ViewIds.includeContent);
                    if (includeContent != null) {
                        id = R.ViewIds.messageBubble;
                        LinearLayout messageBubble = (LinearLayout) ViewFinder.findOptionalView(rootView, R.ViewIds.messageBubble);
                        if (messageBubble != null) {
                            // textInfo is required here, yet the constructor does not keep it, so
                            // a missing textInfo still fails binding.
                            id = R.ViewIds.textInfo;
                            MaterialTextView textInfo = (MaterialTextView) ViewFinder.findOptionalView(rootView, R.ViewIds.textInfo);
                            if (textInfo != null) {
                                id = R.ViewIds.userNameText;
                                MaterialTextView userNameText = (MaterialTextView) ViewFinder.findOptionalView(rootView, R.ViewIds.userNameText);
                                if (userNameText != null) {
                                    return new MessageBaseBinding(contentRoot, avatarView,
                                            contentRoot, highlightView, includeContent, messageBubble,
                                            textInfo, userNameText);
                                }
                            }
                        }
                    }
                }
            }
        }
        // id names the first view in lookup order that was not found.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
