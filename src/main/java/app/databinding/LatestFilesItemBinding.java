/*
 * Abstract data binding for one row of adapter_item_latest_files: it holds the row's root, file
 * icon and name, size and date texts as final fields set by the constructor. It declares no
 * variables, so callers set the views directly. The static bind and inflate methods let
 * ViewDataBinding create the concrete subclass for this layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.quaranix.esa.engage.android.R;
import com.google.android.material.textview.MaterialTextView;

public abstract class LatestFilesItemBinding extends ViewDataBinding {
    public final MaterialTextView dateText;
    public final AppCompatImageView iconImage;
    public final MaterialTextView nameText;
    public final ConstraintLayout rootLayout;
    public final MaterialTextView sizeText;

    /**
     * The arguments come in the order name, size, date, icon, root, and the concrete binding must
     * match it. The three texts share one type, so a swap between them would still compile.
     */
    public LatestFilesItemBinding(Object bindingComponent, View view, int localFieldCount, MaterialTextView nameText, MaterialTextView sizeText, MaterialTextView dateText, AppCompatImageView iconImage, ConstraintLayout rootLayout) {
        super(bindingComponent, view, localFieldCount);
        this.nameText = nameText;
        this.sizeText = sizeText;
        this.dateText = dateText;
        this.iconImage = iconImage;
        this.rootLayout = rootLayout;
    }

    public static LatestFilesItemBinding bind(View view) {
        androidx.databinding.DataBindingComponent defaultComponent = androidx.databinding.DataBindingUtil.getDefaultComponent();
        return (LatestFilesItemBinding) ViewDataBinding.bind(null, view, R.layout.adapter_item_latest_files);
    }

    public static LatestFilesItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        androidx.databinding.DataBindingComponent defaultComponent = androidx.databinding.DataBindingUtil.getDefaultComponent();
        return (LatestFilesItemBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.adapter_item_latest_files, viewGroup, attachToParent, null);
    }
}
