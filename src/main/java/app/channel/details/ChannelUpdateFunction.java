/*
 * Supplies the function applied in two reactive chains, with the kind fixed by which constructor
 * ran. Kind 0 asks the view model's repository to update a channel's name and members. Kind 1
 * turns a stored message count into a query for the unread messages. The fields are shared by both
 * kinds, so when kind is 1, members holds the DAO wrapper and groupName holds the user value.
 */
package app.channel.details;

import java.util.List;

import app.database.dao.MessageDaoWrapper;
import app.model.UnreadMessageCount;

public final class ChannelUpdateFunction implements vd.f_2 {
  // 0: updates the group channel, 1: loads messages for the unread count.
  public final int kind;

  public final Object target;

  public final Object members;

  public final String channelId;

  public final String groupName;

  public ChannelUpdateFunction(GroupChannelViewModel viewModel, String channelId, String groupName, List members) {
    this.kind = 0;
    this.target = viewModel;
    this.channelId = channelId;
    this.groupName = groupName;
    this.members = members;
  }

  public ChannelUpdateFunction(UnreadMessageCount unreadCount, MessageDaoWrapper wrapper, String channelId, String me) {
    this.kind = 1;
    this.target = unreadCount;
    this.members = wrapper;
    this.channelId = channelId;
    this.groupName = me;
  }

  @Override
  public final Object d(Object value) {
    switch (kind) {
      case 0:
        {
          GroupChannelViewModel viewModel = (GroupChannelViewModel) target;
          List memberList = (List) members;
          return viewModel.channelsRepository.updateChannel(channelId, groupName, memberList);
        }
      default:
        {
          UnreadMessageCount unreadCount = (UnreadMessageCount) target;
          MessageDaoWrapper wrapper = (MessageDaoWrapper) members;
          Long msgCount = (Long) value;
          long count = unreadCount.count;
          pd.i_2 result;
          // With no unread messages, the DAO is not queried at all.
          if (count == 0L) {
            result = new ee.x_2<>("");
          } else {
            // The unread count is capped by the number of stored messages.
            result = wrapper.messageDao.loadMessages(channelId, groupName,
              (count > msgCount.longValue() ? msgCount.longValue() : unreadCount.count) - 1L);
          }
          return result;
        }
    }
  }
}
