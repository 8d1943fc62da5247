/*
 * Handles a pick from an option dialog. The chosen key becomes the text of the layout's edit
 * field, the matching value is kept as that field's tag, and the dialog closes.
 */
package app.contactdetails;

import android.content.DialogInterface;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class OptionSelectListener implements DialogInterface.OnClickListener {
    public final TextInputLayout inputLayout;
    public final String[] optionKeys;
    public final List optionValues;

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        TextInputLayout editText = this.inputLayout;
        String[] optionKeys = this.optionKeys;
        List optionValues = this.optionValues;
        int i2 = ContactDetailsFragment.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(optionKeys, "$optionKeys");
        // The index must lie within optionKeys, and within optionValues when a value list is
        // given. A layout without an edit field skips both the text and the tag but still
        // dismisses the dialog.
        EditText editText2 = editText.getEditText();
        if (editText2 != null) {
            editText2.setText(optionKeys[i]);
        }
        EditText editText3 = editText.getEditText();
        if (editText3 != null) {
            String str;
            // With no value list, or a null entry at the index, the tag becomes an empty string.
            // For example, keys {"A","B"}, values null and index 1 give text "B" and tag "".
            if (optionValues == null || (str = (String) optionValues.get(i)) == null) {
                str = "";
            }
            editText3.setTag(str);
        }
        dialog.dismiss();
    }

    public OptionSelectListener(TextInputLayout textInputLayout, String[] strArr, List list) {
        this.inputLayout = textInputLayout;
        this.optionKeys = strArr;
        this.optionValues = list;
    }
}
