/*
 * Dialog click listener that ignores every press; its single shared instance can be passed to any
 * dialog.
 */
package app.contactdetails;

import android.content.DialogInterface;

public final class EmptyClickListener implements DialogInterface.OnClickListener {
    public static final EmptyClickListener INSTANCE = new EmptyClickListener();

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        int i2 = ContactDetailsFragment.DEFAULT_INDEX;
    }
}
