/*
 * Handles a click on a comment's sender by passing the bound Sender to the view holder's
 * onClickSender.k. Both kinds run the same body, so kind does not change the result, and the
 * Sender is fixed when the listener is built.
 */
package app.feed;

import android.view.View;

import app.model.Sender;
import if_.Intrinsics;

public final class SenderClickListener implements View.OnClickListener {
    public final int kind;
    public final CommentViewHolder viewHolder;
    public final Sender sender;

    public SenderClickListener(CommentViewHolder commentViewHolder, Sender sender, int i) {
        this.kind = i;
        this.viewHolder = commentViewHolder;
        this.sender = sender;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Every kind, including values other than 0, reaches the same call, and both branches
        // first check that the holder and the sender are not null.
        switch (this.kind) {
            case 0: {
                CommentViewHolder viewHolder = this.viewHolder;
                Sender sender = this.sender;
                Intrinsics.checkNotNullParameter(viewHolder, "this$0");
                Intrinsics.checkNotNullParameter(sender, "$sender");
                viewHolder.onClickSender.k(sender);
                return;
            }
            default: {
                CommentViewHolder viewHolder = this.viewHolder;
                Sender sender = this.sender;
                Intrinsics.checkNotNullParameter(viewHolder, "this$0");
                Intrinsics.checkNotNullParameter(sender, "$sender");
                viewHolder.onClickSender.k(sender);
                return;
            }
        }
    }
}
