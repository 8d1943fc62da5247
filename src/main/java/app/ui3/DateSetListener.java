/*
 * Writes the date chosen in the picker into the text field, in the short format for the marked
 * year and in the long format for any other year.
 */
package app.ui3;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.EditText;

import java.util.Calendar;

import kotlin.jvm.internal.Intrinsics;

public final class DateSetListener implements DatePickerDialog.OnDateSetListener {
    public final Calendar calendar;
    public final boolean useDateFormat;
    public final int currentYear;
    public final EditText dateField;

    @Override
    public final void onDateSet(DatePicker datePicker, int i, int i2, int i3) {
        Calendar calendar = this.calendar;
        boolean z = this.useDateFormat;
        int i4 = this.currentYear;
        EditText editText = this.dateField;
        Intrinsics.checkNotNullParameter(editText, "$this_asDatePicker");
        calendar.set(Calendar.YEAR, i);
        calendar.set(Calendar.MONTH, i2);
        calendar.set(Calendar.DAY_OF_MONTH, i3);
        // Example: with future dates allowed and current year Y, the marked year is Y+1 and is
        // shown as "- - -". Picking it writes the short format, and reopening parses that text and
        // sets Y+1 again. Without the flag, the long format is always used.
        if (z && i == i4) {
            editText.setText(DateFormats.shortDateFormat.format(calendar.getTime().getTime()));
            return;
        }
        editText.setText(DateFormats.longDateFormat.format(calendar.getTime().getTime()));
    }

    public DateSetListener(Calendar calendar, boolean z, int i, EditText editText) {
        this.calendar = calendar;
        this.useDateFormat = z;
        this.currentYear = i;
        this.dateField = editText;
    }
}
