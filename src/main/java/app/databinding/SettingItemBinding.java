/*
 * View binding for the setting_screen_item_view_content layout. inflate builds the view tree, and
 * bind checks that the description, headline and warning TextViews exist before wrapping the root
 * ConstraintLayout. Only the root is kept in a field and returned by getRoot.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class SettingItemBinding implements ViewBinding {

    public final androidx.constraintlayout.widget.ConstraintLayout rootView;

    public SettingItemBinding(androidx.constraintlayout.widget.ConstraintLayout rootView, android.widget.TextView settingsItemDescription, android.widget.TextView settingsItemHeadline, android.widget.TextView settingsItemWarning) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static SettingItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, so bind runs on the layout's own root. The view is added to
        // parent afterwards only when asked, so parent must be non-null in that case.
        View root = inflater.inflate(com.quaranix.esa.engage.android.R.layout.setting_screen_item_view_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SettingItemBinding bind(View rootView) {
        int id;
        // Each lookup stores its id before the null check, so a break leaves id holding the first
        // view that was not found.
        missingId: {
            id = com.quaranix.esa.engage.android.R.id.settingsItemDescription;
            TextView settingsItemDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (settingsItemDescription == null) {
                break missingId;
            }

            id = com.quaranix.esa.engage.android.R.id.settingsItemHeadline;
            TextView settingsItemHeadline = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (settingsItemHeadline == null) {
                break missingId;
            }

            id = com.quaranix.esa.engage.android.R.id.settingsItemWarning;
            TextView settingsItemWarning = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (settingsItemWarning == null) {
                break missingId;
            }

            // The cast requires the layout's top view to be a ConstraintLayout; any other type
            // raises ClassCastException.
            return new SettingItemBinding((ConstraintLayout) rootView, settingsItemDescription,
                    settingsItemHeadline, settingsItemWarning);
        }
        // getResourceName turns the numeric id into its resource name, so the exception message
        // names the missing view instead of showing a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
