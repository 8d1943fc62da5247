/*
 * Binds the onboarding activity layout, whose root is itself a FrameLayout, so no child lookups
 * are needed. inflate creates the view detached and hands it to bind, which wraps it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quaranix.esa.engage.android.R;

import androidx.viewbinding.ViewBinding;

public final class ActivityOnBoardingBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final FrameLayout rootContainer;

    public ActivityOnBoardingBinding(@NonNull FrameLayout rootView,
                                     @NonNull FrameLayout rootContainer) {
        this.rootView = rootView;
        this.rootContainer = rootContainer;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityOnBoardingBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating detached means bind always receives the layout's own root rather than the
        // parent; parent must be non-null when attachToParent is true, because addView is called
        // on it.
        View root = inflater.inflate(R.layout.activity_on_boarding, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityOnBoardingBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The cast requires the layout root to be a FrameLayout, and that one view fills both
        // rootView and rootContainer.
        FrameLayout rootContainer = (FrameLayout) rootView;

        return new ActivityOnBoardingBinding(rootContainer, rootContainer);
    }
}
