/*
 * Binds the detail screen toolbar, which is inflated straight into a parent instead of as its own
 * root. inflate adds the layout's children to viewGroup and then calls bind on viewGroup, so
 * rootView is the parent and every child lookup runs against it. bind requires six children and
 * fails at the first one absent, and the binding keeps only the back button and the title.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.quaranix.esa.engage.android.R;

import java.util.Objects;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewDetailScreenToolbarBinding implements ViewBinding {
    public final ImageButton backButton;
    public final View rootView;
    public final TextView titleView;

    public ViewDetailScreenToolbarBinding(View view, Toolbar toolbar, ImageButton imageButton, ImageView imageView, ImageView imageView2, TextView textView, TextView textView2) {
        this.rootView = view;
        this.backButton = imageButton;
        this.titleView = textView2;
    }

    /**
     * i4 tracks the id being looked up, so the exception names the first missing child. For
     * example, a layout without detailScreenToolbarSearch fails there even if the title is
     * present.
     */
    public static ViewDetailScreenToolbarBinding bind(View view) {
        int i4 = R.id.detail_screen_toolbar;
        Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, i4);
        if (toolbar != null) {
            i4 = R.id.detail_screen_toolbar_back;
            ImageButton imageButton = (ImageButton) ViewBindings.findChildViewById(view, i4);
            if (imageButton != null) {
                i4 = R.id.detailScreenToolbarMore;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i4);
                if (imageView != null) {
                    i4 = R.id.detailScreenToolbarSearch;
                    ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, i4);
                    if (imageView2 != null) {
                        i4 = R.id.detailScreenToolbarSubtitle;
                        TextView textView = (TextView) ViewBindings.findChildViewById(view, i4);
                        if (textView != null) {
                            i4 = R.id.detail_screen_toolbar_title;
                            // The title comes from detail_screen_toolbar_title (textView2), not
                            // from the subtitle found just before it.
                            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i4);
                            if (textView2 != null) {
                                return new ViewDetailScreenToolbarBinding(view, toolbar, imageButton, imageView, imageView2, textView, textView2);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i4)));
    }

    public static ViewDetailScreenToolbarBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // The two-argument inflate attaches to viewGroup, so a null parent is rejected up front
        // with a NullPointerException whose message is parent.
        Objects.requireNonNull(viewGroup, "parent");
        layoutInflater.inflate(R.layout.view_detail_screen_toolbar, viewGroup);
        // Binding the parent instead of the inflated result is what makes rootView the parent.
        return bind(viewGroup);
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
