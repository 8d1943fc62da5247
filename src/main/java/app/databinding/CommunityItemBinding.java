/*
 * Declares the abstract data binding for the community list item. It holds the row card, the
 * member count and description texts, and the action buttons from the item_community layout. It
 * also declares LiveData string slots for the values the row displays. Concrete subclasses
 * implement the eight LiveData setters. bind and inflate obtain the subclass instance from the
 * data binding library and cast it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.quaranix.esa.engage.android.R;
import com.google.android.material.button.MaterialButton;

public abstract class CommunityItemBinding extends ViewDataBinding {
   /**
    * The public LiveData fields sit alongside the protected Bindable fields further down. This
    * class assigns neither set, leaving both to subclasses or callers.
    */
   public LiveData<String> communityCoverUrl;
   public final TextView communityDescription;
   public LiveData<String> communityDescriptionText;
   public LiveData<String> communityLastActivityText;
   public final TextView communityMemberCount;
   public LiveData<String> communityMemberCountText;
   public LiveData<String> communityName;
   public LiveData<String> communityPrivacyLabel;
   public final CardView communityRow;
   public LiveData<String> followActionLabel;
   public final MaterialButton followCommunity;
   public final MaterialButton joinBtn;
   public final MaterialButton leaveBtn;
   public final MaterialButton msgBtn;
   public final MaterialButton settingsBtn;
   public final MaterialButton shareCommunity;
   public LiveData<String> unfollowActionLabel;

   /**
    * Bindable makes the data binding processor generate a BR id for the field, which
    * notifyPropertyChanged calls can use.
    */
   @androidx.databinding.Bindable
   protected androidx.lifecycle.LiveData<String> mMemberCountText;

   @androidx.databinding.Bindable
   protected androidx.lifecycle.LiveData<String> mPrivacyLabel;

   @androidx.databinding.Bindable
   protected androidx.lifecycle.LiveData<String> mCoverUrl;

   @androidx.databinding.Bindable
   protected androidx.lifecycle.LiveData<String> mUnfollowLabel;

   @androidx.databinding.Bindable
   protected androidx.lifecycle.LiveData<String> mCommunityDescription;

   @androidx.databinding.Bindable
   protected androidx.lifecycle.LiveData<String> mCommunityName;

   @androidx.databinding.Bindable
   protected androidx.lifecycle.LiveData<String> mFollowLabel;

   @androidx.databinding.Bindable
   protected androidx.lifecycle.LiveData<String> mLastActivityText;

   /**
    * Stores nine of the view arguments. The communityName, communityCover, lastActivity and
    * privacy views have no matching final field and are not kept by this class. The communityName
    * TextView argument is separate from the public LiveData field of the same name.
    */
   public CommunityItemBinding(Object bindingComponent, View aView, int id, MaterialButton joinBtn, MaterialButton followCommunity, MaterialButton shareCommunity, TextView communityName, ImageView communityCover, CardView communityRow, MaterialButton msgBtn, TextView communityMemberCount, MaterialButton settingsBtn, MaterialButton leaveBtn, TextView lastActivity, TextView communityDescription, TextView privacy) {
      super(bindingComponent, aView, id);
      this.joinBtn = joinBtn;
      this.followCommunity = followCommunity;
      this.shareCommunity = shareCommunity;
      this.communityRow = communityRow;
      this.msgBtn = msgBtn;
      this.communityMemberCount = communityMemberCount;
      this.settingsBtn = settingsBtn;
      this.leaveBtn = leaveBtn;
      this.communityDescription = communityDescription;
   }

   /**
    * Each abstract setter takes a LiveData rather than a plain String, and the implementing
    * subclass decides how it is observed and applied.
    */
   public abstract void setCoverUrl(LiveData<String> coverUrl);

   public abstract void setCommunityName(LiveData<String> name);

   public abstract void setCommunityDescription(LiveData<String> description);

   public abstract void setFollowLabel(LiveData<String> label);

   public abstract void setUnfollowLabel(LiveData<String> label);

   public abstract void setMemberCountText(LiveData<String> text);

   public abstract void setLastActivityText(LiveData<String> text);

   public abstract void setPrivacyLabel(LiveData<String> label);

   public static CommunityItemBinding bind(View view) {
      androidx.databinding.DataBindingComponent defaultComponent = androidx.databinding.DataBindingUtil.getDefaultComponent();
      // Delegates to the library for item_community. The cast throws ClassCastException if the
      // view is bound to a different binding type.
      return (CommunityItemBinding)ViewDataBinding.bind(null, view, R.layout.item_community);
   }

   public static CommunityItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
      androidx.databinding.DataBindingComponent defaultComponent = androidx.databinding.DataBindingUtil.getDefaultComponent();
      // With attachToRoot false, the root only lends layout parameters and the caller adds the
      // view.
      return (CommunityItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_community, root, attachToRoot, null);
   }
}
