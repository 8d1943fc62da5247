/*
 * Binds the channel list row layout. bind finds each required child by id in a fixed order and
 * wraps the avatar subtree with ViewAvatarBinding.bind. It throws a NullPointerException naming
 * the first id it could not find. inflate creates item_channel and passes it to bind. The result
 * exposes the root, the avatar binding, the name, last message, time and unread count texts, and
 * the muted and pinned icons.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.quaranix.esa.engage.android.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ChannelItemBinding implements ViewBinding {
   public final ConstraintLayout root;
   public final ViewAvatarBinding avatar;
   public final TextView lastMessage;
   public final TextView lastMessageTime;
   public final ImageView muted;
   public final TextView name;
   public final ImageView pinned;
   public final TextView unreadCount;

   /**
    * The icons container must be present for bind to succeed, but it is not stored in a field.
    */
   public ChannelItemBinding(ConstraintLayout rootView, ViewAvatarBinding avatar, LinearLayout icons, TextView lastMessage, TextView lastMessageTime, ImageView muted, TextView name, ImageView pinned, TextView unreadCount) {
      this.root = rootView;
      this.avatar = avatar;
      this.lastMessage = lastMessage;
      this.lastMessageTime = lastMessageTime;
      this.muted = muted;
      this.name = name;
      this.pinned = pinned;
      this.unreadCount = unreadCount;
   }

   public static ChannelItemBinding bind(View rootView) {
      // viewId is updated before every lookup so the error at the end reports the id that failed.
      // For example, a row without channel_item_muted throws with that name even though the
      // avatar, icons, last message and time views were all found.
      int viewId = R.id.channel_item_avatar;
      View avatarView = ViewBindings.findChildViewById(rootView, R.id.channel_item_avatar);
      if (avatarView != null) {
         // The avatar child is wrapped as its own binding as soon as it is found, before the other
         // views are checked.
         ViewAvatarBinding avatar = ViewAvatarBinding.bind(avatarView);
         viewId = R.id.channel_item_icons;
         LinearLayout icons = (LinearLayout)ViewBindings.findChildViewById(rootView, R.id.channel_item_icons);
         if (icons != null) {
            viewId = R.id.channel_item_last_message;
            TextView lastMessage = (TextView)ViewBindings.findChildViewById(rootView, R.id.channel_item_last_message);
            if (lastMessage != null) {
               viewId = R.id.channel_item_last_message_time;
               TextView lastMessageTime = (TextView)ViewBindings.findChildViewById(rootView, R.id.channel_item_last_message_time);
               if (lastMessageTime != null) {
                  viewId = R.id.channel_item_muted;
                  ImageView muted = (ImageView)ViewBindings.findChildViewById(rootView, R.id.channel_item_muted);
                  if (muted != null) {
                     viewId = R.id.channel_item_name;
                     TextView name = (TextView)ViewBindings.findChildViewById(rootView, R.id.channel_item_name);
                     if (name != null) {
                        viewId = R.id.channel_item_pinned;
                        ImageView pinned = (ImageView)ViewBindings.findChildViewById(rootView, R.id.channel_item_pinned);
                        if (pinned != null) {
                           viewId = R.id.channel_item_unread_count;
                           TextView unreadCount = (TextView)ViewBindings.findChildViewById(rootView, R.id.channel_item_unread_count);
                           if (unreadCount != null) {
                              return new ChannelItemBinding((ConstraintLayout)rootView, avatar, icons, lastMessage, lastMessageTime, muted, name, pinned, unreadCount);
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      // Reached only when some lookup returned null. getResourceName turns the numeric id into its
      // resource name for the message.
      String resourceName = rootView.getResources().getResourceName(viewId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   public static ChannelItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // Inflates without attaching and adds the view itself if asked, so bind sees the row rather
      // than the parent. A null parent with attachToParent true throws at addView.
      View root = inflater.inflate(R.layout.item_channel, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   @Override
   public View getRoot() {
      // Returns the view originally passed to bind, cast to ConstraintLayout there.
      return this.root;
   }
}
