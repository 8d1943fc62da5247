/*
 * A view binding for the message bottom sheet layout with a LinearLayout root. inflate builds the
 * layout and hands it to bind, which checks it and wraps it, and getRoot returns that same root.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.quaranix.esa.engage.android.R;
import androidx.viewbinding.ViewBinding;

public final class FragmentMessageBottomSheetBinding implements ViewBinding {

    public final LinearLayout rootView;

    public FragmentMessageBottomSheetBinding(LinearLayout rootView,
            LinearLayout rootLayout) {
        this.rootView = rootView;
    }

    public static FragmentMessageBottomSheetBinding bind(View rootView) {
        // A null view is rejected here with a message that names the parameter.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The root doubles as the layout view, so a root that is not a LinearLayout fails this
        // cast.
        LinearLayout rootLayout = (LinearLayout) rootView;

        return new FragmentMessageBottomSheetBinding((LinearLayout) rootView, rootLayout);
    }

    public static FragmentMessageBottomSheetBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false makes the inflater return the layout root and not the
        // parent. The root is then added by hand only when requested, and parent must be non-null
        // in that case.
        View root = inflater.inflate(R.layout.fragment_message_bottom_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
