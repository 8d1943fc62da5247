/*
 * Writes each observed value as text into one TextView found inside the given layout, with mode
 * choosing which view. Values must be Strings, since every branch casts before calling setText.
 */
package app.about;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;

import com.quaranix.esa.engage.android.R;

public final class TextViewObserver implements Observer {
    public final ConstraintLayout layout;
    public final int mode;

    @Override
    public final void onChanged(Object value) {
        // Modes 0 and 6 fill the switch item text, 1 and any value above 6 or below 0 the switch
        // info text, and 2 to 5 the plain item text; the view is looked up again on each change.
        switch(this.mode) {
            case 0:
                ((TextView) this.layout.findViewById(R.id.aboutScreenSwitchItemText)).setText((String) value);
                return;
            case 1:
                ((TextView) this.layout.findViewById(R.id.aboutScreenSwitchItemInfoText)).setText((String) value);
                return;
            case 2:
                ((TextView) this.layout.findViewById(R.id.aboutScreenItemText)).setText((String) value);
                break;
            case 3:
                ((TextView) this.layout.findViewById(R.id.aboutScreenItemText)).setText((String) value);
                break;
            case 4:
                ((TextView) this.layout.findViewById(R.id.aboutScreenItemText)).setText((String) value);
                break;
            case 5:
                ((TextView) this.layout.findViewById(R.id.aboutScreenItemText)).setText((String) value);
                break;
            case 6:
                ((TextView) this.layout.findViewById(R.id.aboutScreenSwitchItemText)).setText((String) value);
                break;
            default:
                ((TextView) this.layout.findViewById(R.id.aboutScreenSwitchItemInfoText)).setText((String) value);
        }
    }

    public TextViewObserver(final ConstraintLayout layout, final int mode) {
        this.mode = mode;
        this.layout = layout;
    }
}
