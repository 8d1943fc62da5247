/*
 * Keeps a text field in step with a switch: each toggle writes the switch's on-label or off-label
 * into the layout's edit field.
 */
package app.contactdetails;

import android.widget.CompoundButton;
import android.widget.EditText;

import androidx.appcompat.widget.SwitchCompat;

import com.google.android.material.textfield.TextInputLayout;

import kotlin.jvm.internal.Intrinsics;

public final class SwitchTextListener implements CompoundButton.OnCheckedChangeListener {
    public final TextInputLayout inputLayout;
    public final SwitchCompat switchView;

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        TextInputLayout editText = this.inputLayout;
        SwitchCompat this_apply = this.switchView;
        int i = ContactDetailsFragment.DEFAULT_INDEX;
        // Only the switch is null-checked here; a null layout fails at the next line.
        Intrinsics.checkNotNullParameter(this_apply, "$this_apply$1");
        EditText editText2 = editText.getEditText();
        if (editText2 != null) {
            // Checked writes getTextOn and unchecked writes getTextOff; a layout without an edit
            // field is left untouched.
            editText2.setText(z ? this_apply.getTextOn() : this_apply.getTextOff());
        }
    }

    public SwitchTextListener(TextInputLayout textInputLayout, SwitchCompat switchCompat) {
        this.inputLayout = textInputLayout;
        this.switchView = switchCompat;
    }
}
