/*
 * Turns LiveData emissions into one of two UI actions, picked by the kind each constructor fixes.
 * Kind 0 is built with a MessagesActivityBase, a message count and a ChannelMessage; it shows a
 * delete confirmation from the emitted DialogUiModel. Kind 1 is built with a PageInfoFragment, a
 * count and a View; it observes a plural members-count string and passes it, with the emitted
 * String, to ChannelEventObserver. owner and target are typed Object and cast inside onChanged, so
 * each kind only works with the constructor that sets it.
 */
package app.channel.ui;

import android.view.View;

import androidx.lifecycle.Observer;

import com.quaranix.esa.engage.android.R;

import app.ui2.DialogUiModel;
import app.chat.storage.ChannelMessage;
import app.draritor.PageInfoFragment;
import app.navigation2.BaseViewModel;
import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

public final class ChannelObserver implements Observer {
    public final int kind;
    /**
     * Holds a MessagesActivityBase for kind 0 and a PageInfoFragment for kind 1; onChanged casts
     * it to match the kind.
     */
    public final Object owner;
    public final int count;
    /**
     * Holds a ChannelMessage for kind 0 and a View for kind 1.
     */
    public final Object target;

    @Override
    public void onChanged(Object obj) {
        switch (kind) {
            case 0:
                MessagesActivityBase channelFragment = (MessagesActivityBase) owner;
                int i = count;
                ChannelMessage channelMessage = (ChannelMessage) target;
                // The emitted value must be a DialogUiModel for kind 0 and a String for kind 1, or
                // the cast throws ClassCastException.
                DialogUiModel dialogUiModel = (DialogUiModel) obj;
                ChannelObserver.showDeleteConfirmation(channelFragment, i, channelMessage, dialogUiModel);
                break;
            default:
                PageInfoFragment pageInfoFragment = (PageInfoFragment) owner;
                int i2 = count;
                View view = (View) target;
                String str = (String) obj;
                ChannelObserver.observeMembersCount(pageInfoFragment, i2, view, str);
        }

    }

    public ChannelObserver(MessagesActivityBase channelFragment, int i, ChannelMessage channelMessage) {
        this.kind = 0;
        this.owner = channelFragment;
        this.count = i;
        this.target = channelMessage;
    }

    public ChannelObserver(PageInfoFragment pageInfoFragment, int i, View view) {
        this.kind = 1;
        this.owner = pageInfoFragment;
        this.count = i;
        this.target = view;
    }

    /**
     * The positive button hands the message to DialogClickListener. The negative button is
     * ChannelDialogClickListener kind 1, which clears the selection and dismisses. Dismissing also
     * clears the selection through DialogDismissListener, and cancelling runs AuthorClickListener.
     */
    private static final void showDeleteConfirmation(MessagesActivityBase channelFragment, int i, ChannelMessage channelMessage, DialogUiModel dialogUiModel) {
        Intrinsics.checkNotNullParameter(channelFragment, "this$0");
        Intrinsics.checkNotNullParameter(channelMessage, "$messageChannel");
        com.google.android.material.dialog.MaterialAlertDialogBuilder alertDialogBuilder = new com.google.android.material.dialog.MaterialAlertDialogBuilder(channelFragment, R.style.Coyo_Theme_MaterialComponents_Light_Dialog_Alert_Destroying);
        alertDialogBuilder.setTitle(dialogUiModel.getTitle());
        // The count picks the plural form and is also the format argument; for example, i = 3
        // selects the plural form for 3 and fills in "3".
        alertDialogBuilder.setMessage(channelFragment.getResources().getQuantityString(R.plurals.messaging_delete_message_confirmation_subtitle, i, Integer.valueOf(i)));
        alertDialogBuilder.setPositiveButton(dialogUiModel.getPositiveButtonText(), new DialogClickListener(channelFragment, channelMessage));
        alertDialogBuilder.setNegativeButton(dialogUiModel.getNegativeButtonText(), new ChannelDialogClickListener(channelFragment, 1));
        alertDialogBuilder.setOnDismissListener(new DialogDismissListener(channelFragment));
        alertDialogBuilder.setOnCancelListener(new AuthorClickListener(channelFragment));
        alertDialogBuilder.show();
    }

    private static final void observeMembersCount(PageInfoFragment pageInfoFragment, int i, View view, String str) {
        Intrinsics.checkNotNullParameter(pageInfoFragment, "this$0");
        Intrinsics.checkNotNullParameter(view, "$view");
        BaseViewModel viewModel = pageInfoFragment.viewModel;
        // throwUninitializedPropertyAccessException always throws, so a fragment whose viewModel
        // was never set fails here instead of observing.
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        }
        Objects.requireNonNull(viewModel);
        // Observes with the view lifecycle owner, so the text row updates with that lifecycle.
        viewModel.getQuantityString(R.plurals.community_members_count, i, i).observe(pageInfoFragment.getViewLifecycleOwner(), new ChannelEventObserver(view, pageInfoFragment, str));
    }
}
