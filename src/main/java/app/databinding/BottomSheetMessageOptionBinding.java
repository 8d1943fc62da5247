/*
 * View binding for the bottom sheet message option row: a LinearLayout root holding an icon and a
 * text view. inflate builds the view tree, optionally adds it to the parent, then hands it to
 * bind. bind looks up both children by id and throws if either is missing. Unlike the data-binding
 * classes here, it keeps no state and schedules no rebinds.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import com.quaranix.esa.engage.android.R;
import androidx.viewbinding.ViewBindings;

public final class BottomSheetMessageOptionBinding implements ViewBinding {
	@NonNull
	public final LinearLayout root;

	@NonNull
	public final ImageView optionIcon;

	@NonNull
	public final TextView optionText;

	public BottomSheetMessageOptionBinding(@NonNull LinearLayout rootView,
	                                       @NonNull ImageView optionIcon,
	                                       @NonNull TextView optionText) {
		this.root = rootView;
		this.optionIcon = optionIcon;
		this.optionText = optionText;
	}

	@Override
	@NonNull
	public View getRoot() {
		return root;
	}

	@NonNull
	public static BottomSheetMessageOptionBinding inflate(@NonNull LayoutInflater inflater,
	                                                      @Nullable ViewGroup parent,
	                                                      boolean attachToParent) {
		// Inflating with false and adding afterwards makes the returned root the row itself. A
		// true attachToParent needs a non-null parent, or addView throws.
		View root = inflater.inflate(R.layout.bottom_sheet_message_option, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static BottomSheetMessageOptionBinding bind(@NonNull View rootView) {
		// id holds the last looked-up view id, reported if that view is missing
		int id;
		// The labeled block lets each failed lookup jump straight to the error path, with id still
		// naming the view that was not found.
		missingId:
		{
			id = R.id.optionIcon;
			ImageView optionIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
			if (optionIcon == null) {
				break missingId;
			}

			id = R.id.optionText;
			TextView optionText = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (optionText == null) {
				break missingId;
			}

			// rootView must itself be a LinearLayout, otherwise the cast throws
			// ClassCastException.
			return new BottomSheetMessageOptionBinding((LinearLayout) rootView, optionIcon,
				optionText);
		}
		// Example: if optionText is absent, id holds R.id.optionText, so the exception message
		// names that resource.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
