/*
 * Touch listener, shared through one instance, that passes a view's touches to its TouchDelegate
 * and swallows drags.
 */
package app.contactdetails;

import android.view.MotionEvent;
import android.view.TouchDelegate;
import android.view.View;

public final class TouchDelegateForwarder implements View.OnTouchListener {
    public static final TouchDelegateForwarder INSTANCE = new TouchDelegateForwarder();

    // Consumes move events and hands all others to the view's touch delegate.
    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        TouchDelegate touchDelegate;
        int i = ContactDetailsFragment.DEFAULT_INDEX;
        // Action 2 is ACTION_MOVE; returning true consumes it, so moves reach neither the delegate
        // nor the view.
        if (event.getActionMasked() == 2) {
            return true;
        }
        boolean z = false;
        if ((touchDelegate = view.getTouchDelegate()) != null) {
            z = touchDelegate.onTouchEvent(event);
        }
        // Returning false, which also happens when no delegate is set, lets the view handle the
        // event itself.
        return z;
    }
}
