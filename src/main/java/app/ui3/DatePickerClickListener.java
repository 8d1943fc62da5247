/*
 * Opens a date picker for a text field. It starts at the date already typed there and caps choices
 * at the end of the current year, or of the next year when future dates are allowed.
 * DateSetListener writes the chosen date back, and YearFormatter shows the last allowed year as a
 * placeholder.
 */
package app.ui3;

import android.app.DatePickerDialog;
import android.content.res.Resources;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.NumberPicker;

import java.util.Calendar;

import kotlin.jvm.internal.Intrinsics;

public final class DatePickerClickListener implements View.OnClickListener {
    public final boolean allowFuture;
    public final EditText dateField;

    @Override
    public final void onClick(View view) {
        int i = this.allowFuture ? 1 : 0;
        EditText editText = this.dateField;
        Intrinsics.checkNotNullParameter(editText, "$this_asDatePicker");
        Calendar instance = Calendar.getInstance();
        // i2 is the last selectable year, and it is also what the date-set listener compares the
        // picked year against.
        int i2 = instance.get(Calendar.YEAR) + i;
        if (editText.getText().length() > 0) {
            try {
                // The long format is tried first; if it throws, the short format is parsed and its
                // year replaced by i2. A failure there propagates out of the click, and empty text
                // starts at today.
                instance.setTime(DateFormats.longDateFormat.parse(editText.getText().toString()).toDate());
            } catch (Exception unused) {
                instance.setTime(DateFormats.shortDateFormat.parse(editText.getText().toString()).toDate());
                instance.set(Calendar.YEAR, i2);
            }
        }
        int i3 = i2;
        DatePickerDialog datePickerDialog = new DatePickerDialog(editText.getContext(), new DateSetListener(instance, i != 0, i2, editText), instance.get(Calendar.YEAR), instance.get(Calendar.MONTH), instance.get(Calendar.DAY_OF_MONTH));
        DatePicker datePicker = datePickerDialog.getDatePicker();
        Calendar instance2 = Calendar.getInstance();
        instance2.set(Calendar.YEAR, i3);
        instance2.set(Calendar.MONTH, Calendar.DECEMBER);
        instance2.set(Calendar.DAY_OF_MONTH, 31);
        datePicker.setMaxDate(instance2.getTime().getTime());
        datePickerDialog.show();
        // The year spinner is found by its platform id and may be absent. No wrapping stops
        // scrolling at the max year, and the placeholder applies only to the future-allowed case.
        NumberPicker numberPicker = (NumberPicker) datePickerDialog.findViewById(Resources.getSystem().getIdentifier("android:id/year", null, null));
        if (numberPicker != null) {
            numberPicker.setWrapSelectorWheel(false);
            if (i != 0) {
                numberPicker.setFormatter(new YearFormatter(i3));
            }
        }
    }

    public DatePickerClickListener(boolean z, EditText editText) {
        this.allowFuture = z;
        this.dateField = editText;
    }
}
