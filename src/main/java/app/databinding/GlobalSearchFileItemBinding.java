/*
 * Holds the views of one file row in global search: title, icon, sender name and modified date,
 * each set once in the constructor. bind attaches to an existing row view and inflate creates one,
 * both through the library with the global-search file layout. The two getters return the sender
 * and date text views under shorter names.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.quaranix.esa.engage.android.R;

public abstract class GlobalSearchFileItemBinding extends ViewDataBinding {


    public final TextView titleView;

    public final AppCompatImageView iconView;
    public final TextView senderNameView;
    public final TextView modifiedView;

    /**
     * The parameter order is title, icon, sender, modified. Swapping two of the TextView arguments
     * in a subclass still compiles but fills the wrong fields.
     */
    public GlobalSearchFileItemBinding(Object bindingComponent, View root, int localFieldCount, TextView titleView, AppCompatImageView iconView, TextView senderNameView, TextView modifiedView) {
        super(bindingComponent, root, localFieldCount);

        this.titleView = titleView;
        this.iconView = iconView;
        this.senderNameView = senderNameView;
        this.modifiedView = modifiedView;
    }

    public static GlobalSearchFileItemBinding bind(View view) {
        androidx.databinding.DataBindingComponent defaultComponent = androidx.databinding.DataBindingUtil.getDefaultComponent();
        // The cast throws at run time if the library maps this layout id to a binding outside this
        // hierarchy.
        return (GlobalSearchFileItemBinding) ViewDataBinding.bind(null, view, R.layout.adapter_item_global_search_file);
    }

    public static GlobalSearchFileItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        androidx.databinding.DataBindingComponent defaultComponent = androidx.databinding.DataBindingUtil.getDefaultComponent();
        // attachToRoot decides whether the inflated row is added to root or only uses root for
        // layout parameters.
        return (GlobalSearchFileItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.adapter_item_global_search_file, root, attachToRoot, null);
    }

    /** The sender line of the file row. */
    public TextView getSenderView() {
        // Returns the public field itself, so getSenderView and senderNameView always refer to the
        // same view.
        return senderNameView;
    }

    /** The modified-date line of the file row. */
    public TextView getDateView() {
        // Returns the same object as the public modifiedView field.
        return modifiedView;
    }
}
