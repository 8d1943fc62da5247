/*
 * Binds the base message view by looking up its required children under the ConstraintLayout root
 * and wrapping the avatar include in its own ViewAvatarBinding. inflate creates the view without
 * attaching it, optionally adds it to the parent, then passes it to bind. bind either returns a
 * binding with every view resolved or throws, naming the first ID it could not find.
 */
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

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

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
        // rootView and contentRoot receive the same ConstraintLayout from bind.
        this.contentRoot = contentRoot;
        this.highlightView = highlightView;
        this.includeContent = includeContent;
        this.messageBubble = messageBubble;
        this.userNameText = userNameText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MessageBaseBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating detached keeps the layout's own root as the view passed to bind; parent must
        // be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.messaging_base_message_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MessageBaseBinding bind(@NonNull View rootView) {
        // id always holds the ID being searched for at the moment a lookup fails, so the exception
        // below names that view.
        int id;
        // The labelled block only groups the lookups; each failure drops out of the nested ifs to
        // the throw.
        missingId: {
            id = R.id.avatarViewInclude;
            // findChildViewById searches the root's descendants, so the root itself is not matched
            // here.
            View avatarViewInclude = ViewBindings.findChildViewById(rootView, R.id.avatarViewInclude);
            if (avatarViewInclude != null) {
                // The include is wrapped in its own ViewAvatarBinding before the remaining lookups
                // run.
                ViewAvatarBinding avatarView = ViewAvatarBinding.bind(avatarViewInclude);
                // The root cast needs no ID lookup, so id is not updated for it.
                ConstraintLayout contentRoot = (ConstraintLayout) rootView;
                id = R.id.highlightForDelete;
                View highlightView = ViewBindings.findChildViewById(rootView, R.id.highlightForDelete);
                if (highlightView != null) {
                    id = R.id.includeContent;
                    LinearLayout includeContent = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.includeContent);
                    if (includeContent != null) {
                        id = R.id.messageBubble;
                        LinearLayout messageBubble = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.messageBubble);
                        if (messageBubble != null) {
                            id = R.id.textInfo;
                            MaterialTextView textInfo = (MaterialTextView) ViewBindings.findChildViewById(rootView, R.id.textInfo);
                            if (textInfo != null) {
                                id = R.id.userNameText;
                                MaterialTextView userNameText = (MaterialTextView) ViewBindings.findChildViewById(rootView, R.id.userNameText);
                                if (userNameText != null) {
                                    // The root is passed twice, as rootView and as contentRoot.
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
        // Example: if highlightForDelete is absent, id was set to R.id.highlightForDelete just
        // before the failed lookup, so getResourceName turns it into the full resource name shown
        // in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
