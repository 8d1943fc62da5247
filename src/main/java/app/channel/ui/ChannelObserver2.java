/*
 * Reacts to values pushed to it on behalf of a MessagesController, with the kind fixed at
 * construction choosing the behaviour. Kind 0 scrolls the message list to the latest message after
 * a short delay. Any other kind builds a chain from the stored channel record for the current user
 * and subscribes the controller to its results, sending errors to the controller's error handler.
 */
package app.channel.ui;

import app.consumer.ResultConsumer;
import app.database.dao.MessageDaoWrapper;
import app.ui3.ViewExtensionsKt;
import feature.createchannel.CreateGroupAction;
import com.quaranix.messenger.android.feature.channel.ScrollMode;

public final class ChannelObserver2 implements androidx.lifecycle.h0_2 {

    /**
     * Selects the branch in d: 0 for scrolling, any other value for the channel subscription.
     */
    public final int kind;
    public final MessagesController viewModel;

    public ChannelObserver2(MessagesController viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final void d(Object guardedParameter) {
        switch (kind) {
            case 0: {
                MessagesController messagesController = viewModel;
                a1.k_2 pagedList = (a1.k_2)guardedParameter;
                // Null or empty lists are ignored, and scrolling happens only when the controller
                // is in SCROLL_TO_LAST_MESSAGE mode.
                if (pagedList != null && pagedList.size() > 0) {
                    if (messagesController.scrollMode == ScrollMode.SCROLL_TO_LAST_MESSAGE) {
                        // The delay is a quarter of the list's item animator duration, using
                        // integer division, so 250 ms gives 62 ms.
                        long duration = ViewExtensionsKt.getItemAnimatorDuration(messagesController.fragment.getBinding().getMessageList()) / 4;
                            ViewExtensionsKt.postViewDelayed(
                                messagesController.fragment.getBinding().getMessageList(),
                                duration,
                            new ScrollToLatestOnChange(
                                pagedList,
                                messagesController
                            )
                        );
                    }
                }
                break;
            }
            default: {
                MessagesController messagesController = viewModel;
                MessageDaoWrapper messageDaoWrapper = messagesController.messageDaoWrapper;
                String channelId = messagesController.channelId;
                // The current user's id comes from stored preferences and, with the channel id,
                // keys both the channel lookup and the CreateGroupAction step.
                String contactId = messagesController.sharedPrefsStorage.getUserId();
                pd.i_2 unreadCount = messageDaoWrapper.channelDao.observeChannel(channelId, contactId).y(1L).n(
                new CreateGroupAction(
                    messageDaoWrapper,
                    channelId,
                    contactId
                ),
                false,
                    Integer.MAX_VALUE);
                pd.i_2 flowable = unreadCount.n(
                new ChannelActionFunction(
                    messagesController
                ),
                false,
                    Integer.MAX_VALUE).y(1L).s(messagesController.scheduler);
                ResultConsumer resultConsumer = new ResultConsumer(messagesController);
                // Values go to a ResultConsumer wrapping the controller, and errors go to a
                // separate one wrapping its error handler.
                flowable.v(
                    resultConsumer,
                new ResultConsumer(messagesController.errorHandler),
                xd.a_2.c,
                xd.a_2.d);
                break;
            }
        }
    }
}
