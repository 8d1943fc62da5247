/*
 * Declares the password screen's views (description and error labels, a text input, a PinView and
 * two buttons) plus the PasswordFragmentUiModel variable whose texts the subclass writes onto the
 * buttons. Both factories use fragment_password: bind wraps an existing view, and inflate creates
 * one and attaches it to viewGroup when z6 is true.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.chaos.view.PinView;
import com.quaranix.esa.engage.android.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

import app.feature.settings.PasswordViewModel.PasswordFragmentUiModel;

public abstract class FragmentPasswordBinding extends ViewDataBinding {
    public final TextView descriptionLabel;
    public final TextView errorLabel;
    public final TextInputLayout inputPasswordLayout;
    public final MaterialButton cancelButton;
    public final MaterialButton submitButton;
    /**
     * Holds the last model passed to setPasswordState. It is read only when a rebind runs, so
     * later edits to the same object do not appear until the model is set again.
     */
    public PasswordFragmentUiModel mPasswordState;
    public final PinView pinView;

    /**
     * The arguments map in order to descriptionLabel, errorLabel, inputPasswordLayout, pinView,
     * submitButton and cancelButton, which is not the field declaration order.
     */
    public FragmentPasswordBinding(Object obj, View view, int i4, TextView textView, TextView textView2, TextInputLayout textInputLayout, PinView pinView, MaterialButton materialButton, MaterialButton materialButton2) {
        super(obj, view, i4);
        this.descriptionLabel = textView;
        this.errorLabel = textView2;
        this.inputPasswordLayout = textInputLayout;
        this.pinView = pinView;
        this.submitButton = materialButton;
        this.cancelButton = materialButton2;
    }

    public static FragmentPasswordBinding bind(View view) {
        // The value is unused.
        androidx.databinding.DataBindingComponent ignored = androidx.databinding.DataBindingUtil.getDefaultComponent();
        return (FragmentPasswordBinding) ViewDataBinding.bind(null, view, R.layout.fragment_password);
    }

    public static FragmentPasswordBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z6) {
        // The value is unused.
        androidx.databinding.DataBindingComponent ignored = androidx.databinding.DataBindingUtil.getDefaultComponent();
        return (FragmentPasswordBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_password, viewGroup, z6, null);
    }

    public abstract void setPasswordState(PasswordFragmentUiModel passwordFragmentUiModel);
}
