/*
 * Copies string values from LiveData into a text view inside a menu, about or settings item view,
 * with one Observer class reused for all of them and the constructor's int choosing the target
 * view ID. Variants 0 to 4 write the navigation item text, 5 the about item text, 6, 8 and 10 the
 * settings headline, and 7, 9 and every other value the settings description. The view is searched
 * again on each change, so each binder must be given the root view of the item it fills.
 */
package app.menu;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.quaranix.esa.engage.android.R;

public final class MenuItemTextBinder implements Observer {
    /**
     * Any value above 10 or below 0 takes the default branch; for example 11 and 12 both write the
     * settings description.
     */
    public final int variant;
    public final View view;

    @Override
    public final void onChanged(Object obj) {
        switch (this.variant) {
            case 0:
                ((TextView) this.view.findViewById(R.id.menuScreenNavigationItemText)).setText((String) obj);
                return;
            case 1:
                ((TextView) this.view.findViewById(R.id.menuScreenNavigationItemText)).setText((String) obj);
                return;
            case 2:
                ((TextView) this.view.findViewById(R.id.menuScreenNavigationItemText)).setText((String) obj);
                return;
            case 3:
                ((TextView) this.view.findViewById(R.id.menuScreenNavigationItemText)).setText((String) obj);
                return;
            case 4:
                ((TextView) this.view.findViewById(R.id.menuScreenNavigationItemText)).setText((String) obj);
                return;
            case 5:
                ((TextView) this.view.findViewById(R.id.aboutScreenItemText)).setText((String) obj);
                return;
            case 6:
                ((TextView) this.view.findViewById(R.id.settingsItemHeadline)).setText((String) obj);
                return;
            case 7:
                ((TextView) this.view.findViewById(R.id.settingsItemDescription)).setText((String) obj);
                return;
            case 8:
                ((TextView) this.view.findViewById(R.id.settingsItemHeadline)).setText((String) obj);
                return;
            case 9:
                ((TextView) this.view.findViewById(R.id.settingsItemDescription)).setText((String) obj);
                return;
            case 10:
                ((TextView) this.view.findViewById(R.id.settingsItemHeadline)).setText((String) obj);
                return;
            default:
                ((TextView) this.view.findViewById(R.id.settingsItemDescription)).setText((String) obj);
                return;
        }
    }

    /**
     * Every branch stores the same view, so the variant only has an effect in onChanged.
     */
    public MenuItemTextBinder(View view, int i) {
        this.variant = i;
        switch (i) {
            case 1:
                this.view = view;
                break;
            case 2:
                this.view = view;
                break;
            case 3:
                this.view = view;
                break;
            case 4:
                this.view = view;
                break;
            case 5:
                this.view = view;
                break;
            case 6:
                this.view = view;
                break;
            case 7:
                this.view = view;
                break;
            case 8:
                this.view = view;
                break;
            case 9:
                this.view = view;
                break;
            case 10:
                this.view = view;
                break;
            case 11:
                this.view = view;
                break;
            default:
                this.view = view;
                break;
        }
    }
}
