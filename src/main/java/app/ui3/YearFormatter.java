/*
 * Number picker formatter that shows the given year as "- - -" and every other value as plain
 * digits.
 */
package app.ui3;

import android.widget.NumberPicker;

public final class YearFormatter implements NumberPicker.Formatter {
    public final int blankValue;

    @Override
    public final String format(int i) {
        return i == this.blankValue ? "- - -" : String.valueOf(i);
    }

    public YearFormatter(int i) {
        this.blankValue = i;
    }
}
