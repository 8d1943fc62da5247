/*
 * Click handler for a ShareComposerViewHolder whose mode, fixed at construction, picks which of
 * the holder's two listeners a click reaches.
 */
package app.timeline;

import android.view.View;

public final class ActionClickListener implements View.OnClickListener {

    public final int mode;
    public final ShareComposerViewHolder owner;

    public ActionClickListener(final ShareComposerViewHolder owner, final int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onClick(final View view) {
        // Mode 0 calls the share listener; every other value, not just 1, calls the composer
        // listener.
        switch (this.mode) {
            case 0:
                this.owner.shareListener.onShareClicked();
                return;
            default:
                this.owner.composerListener.onComposerClicked();
        }
    }
}
