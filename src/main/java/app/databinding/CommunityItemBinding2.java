/*
 * Binds eight LiveData<String> values to the text of eight views in a community card. Each setter
 * stores its LiveData in a field, registers it as local observable k and sets dirty bit 1<<k. When
 * that LiveData later changes, onFieldChange sets the same bit. executeBindings takes and clears
 * the bits, reads only the values whose own bit or the invalidateAll bit 256 is set, and writes
 * them to their views. Setter names, field names and target views differ, so routing must be read
 * from the ids and masks, not from the names.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.quaranix.esa.engage.android.R;
import com.google.android.material.button.MaterialButton;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class CommunityItemBinding2 extends CommunityItemBinding {


    /**
     * Slots 9 to 12 are found by view id; slots 0 to 8 are not listed, so mapBindings fills them
     * from the layout itself, and 13 slots cover indices 0 to 12.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.community_image_view, 9);
        viewIds.put(R.id.community_image_replacement_initial, 10);
        viewIds.put(R.id.community_title_view, 11);
        viewIds.put(R.id.communityVisibilityInfoDot, 12);
    }

    public CommunityItemBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, null, viewIds));
    }

    private CommunityItemBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // The 8 is the number of local observables, ids 0 to 7, one for each LiveData the setters
        // register.
        super(bindingComponent, root, 8, (MaterialButton) bindings[6], (MaterialButton) bindings[7],
                (MaterialButton) bindings[8], (TextView) bindings[10], (ImageView) bindings[9],
                (CardView) bindings[0], (MaterialButton) bindings[3], (TextView) bindings[2],
                (MaterialButton) bindings[5], (MaterialButton) bindings[4], (TextView) bindings[11],
                (TextView) bindings[1], (TextView) bindings[12]);
        this.shareCommunity.setTag(null);
        this.followCommunity.setTag(null);
        this.communityMemberCount.setTag(null);
        this.communityRow.setTag(null);
        this.msgBtn.setTag(null);
        this.joinBtn.setTag(null);
        this.leaveBtn.setTag(null);
        this.settingsBtn.setTag(null);
        this.communityDescription.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Sets dirtyFlags to 256, the bit every mask in executeBindings contains, so the first
        // pass reads and applies all eight values.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Copies and zeroes the flags under the lock, so a change arriving while the views are
        // being updated sets a bit for the next pass instead of being wiped by this one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Fields are read into locals once. A field its setter left null yields a null value, and
        // that null is then set as the view's text.
        androidx.lifecycle.LiveData<java.lang.String> memberCountText = this.mMemberCountText;
        androidx.lifecycle.LiveData<java.lang.String> privacyLabel = this.mPrivacyLabel;
        androidx.lifecycle.LiveData<java.lang.String> coverUrl = this.mCoverUrl;
        androidx.lifecycle.LiveData<java.lang.String> unfollowLabel = this.mUnfollowLabel;
        androidx.lifecycle.LiveData<java.lang.String> communityDescription = this.mCommunityDescription;
        androidx.lifecycle.LiveData<java.lang.String> communityName = this.mCommunityName;
        androidx.lifecycle.LiveData<java.lang.String> followLabel = this.mFollowLabel;
        androidx.lifecycle.LiveData<java.lang.String> lastActivityText = this.mLastActivityText;
        String memberCountTextGetValue = null;
        String privacyLabelGetValue = null;
        String coverUrlGetValue = null;
        String unfollowLabelGetValue = null;
        String communityDescriptionGetValue = null;
        String communityNameGetValue = null;
        String followLabelGetValue = null;
        String lastActivityTextGetValue = null;
        // Each mask is 256 plus one field bit. Example: after setCoverUrl only bit 8 is set, so 8
        // & 264 is non-zero while every other mask gives zero; only mUnfollowLabel is read and
        // only leaveBtn is updated.
        if ((257L & dirtyFlags) != 0) {
                if (memberCountText != null) {
                    // read memberCountText.getValue()
                    memberCountTextGetValue = memberCountText.getValue();
                }
        }
        if ((258L & dirtyFlags) != 0) {
                if (privacyLabel != null) {
                    // read privacyLabel.getValue()
                    privacyLabelGetValue = privacyLabel.getValue();
                }
        }
        if ((260L & dirtyFlags) != 0) {
                if (coverUrl != null) {
                    // read coverUrl.getValue()
                    coverUrlGetValue = coverUrl.getValue();
                }
        }
        if ((264L & dirtyFlags) != 0) {
                if (unfollowLabel != null) {
                    // read unfollowLabel.getValue()
                    unfollowLabelGetValue = unfollowLabel.getValue();
                }
        }
        if ((272L & dirtyFlags) != 0) {
                if (communityDescription != null) {
                    // read communityDescription.getValue()
                    communityDescriptionGetValue = communityDescription.getValue();
                }
        }
        if ((288L & dirtyFlags) != 0) {
                if (communityName != null) {
                    // read communityName.getValue()
                    communityNameGetValue = communityName.getValue();
                }
        }
        if ((320L & dirtyFlags) != 0) {
                if (followLabel != null) {
                    // read followLabel.getValue()
                    followLabelGetValue = followLabel.getValue();
                }
        }
        if ((384L & dirtyFlags) != 0) {
                if (lastActivityText != null) {
                    // read lastActivityText.getValue()
                    lastActivityTextGetValue = lastActivityText.getValue();
                }
        }
        // The field-to-view pairing is fixed by the masks: each field feeds the view its setter
        // is called for (setCommunityName stores memberCountText, bit 1, for the accept button).
        if ((257L & dirtyFlags) != 0) {
            // Tracing the masks, mMemberCountText sets settingsBtn, mLastActivityText sets msgBtn,
            // mPrivacyLabel sets followCommunity, mCommunityDescription sets joinBtn,
            // mCommunityName sets communityMemberCount, mFollowLabel sets shareCommunity,
            // mUnfollowLabel sets leaveBtn and mCoverUrl sets the communityDescription view.
            TextViewBindingAdapter.setText(this.settingsBtn, memberCountTextGetValue);
        }
        if ((384L & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.msgBtn, lastActivityTextGetValue);
        }
        if ((258L & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.followCommunity, privacyLabelGetValue);
        }
        if ((272L & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.joinBtn, communityDescriptionGetValue);
        }
        if ((288L & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.communityMemberCount, communityNameGetValue);
        }
        if ((320L & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.shareCommunity, followLabelGetValue);
        }
        if ((264L & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.leaveBtn, unfollowLabelGetValue);
        }
        if ((260L & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.communityDescription, coverUrlGetValue);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Ids 18 to 23, 25 and 26 each route to one setter; any other id, 24 included, changes
        // nothing and returns false. A non-null value that is not a LiveData fails the cast with
        // ClassCastException.
        if (18 == variableId) {
            setCommunityName((androidx.lifecycle.LiveData<java.lang.String>) variable);
        }
        else if (19 == variableId) {
            setCommunityDescription((androidx.lifecycle.LiveData<java.lang.String>) variable);
        }
        else if (20 == variableId) {
            setFollowLabel((androidx.lifecycle.LiveData<java.lang.String>) variable);
        }
        else if (21 == variableId) {
            setUnfollowLabel((androidx.lifecycle.LiveData<java.lang.String>) variable);
        }
        else if (22 == variableId) {
            setMemberCountText((androidx.lifecycle.LiveData<java.lang.String>) variable);
        }
        else if (23 == variableId) {
            setLastActivityText((androidx.lifecycle.LiveData<java.lang.String>) variable);
        }
        else if (26 == variableId) {
            setCoverUrl((androidx.lifecycle.LiveData<java.lang.String>) variable);
        }
        else if (25 == variableId) {
            setPrivacyLabel((androidx.lifecycle.LiveData<java.lang.String>) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stays -1 until the constructor's invalidateAll sets 256; bits 1 to 128 each mark one
     * LiveData field, and 256 marks all of them.
     */
    public long dirtyFlags = -1L;

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 256L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId k is the id the matching setter registered, and its handler sets bit 1<<k.
        // For example, id 3, registered by setCoverUrl, sets bit 8.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelMemberCountText((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1:
                return onChangeViewModelPrivacyLabel((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 2:
                return onChangeViewModelCoverUrl((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 3:
                return onChangeViewModelFollowLabel((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 4:
                return onChangeViewModelUnfollowLabel((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 5:
                return onChangeViewModelCommunityDescription((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 6:
                return onChangeViewModelCommunityName((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 7:
                return onChangeViewModelLastActivityText((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelMemberCountText(androidx.lifecycle.LiveData<java.lang.String> ViewModelMemberCountText, int fieldId) {
        // LiveData updates arrive with fieldId 0. Any other fieldId marks nothing and returns
        // false, so no pass is requested; returning true lets the base class request one.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelPrivacyLabel(androidx.lifecycle.LiveData<java.lang.String> ViewModelPrivacyLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelCoverUrl(androidx.lifecycle.LiveData<java.lang.String> ViewModelCoverUrl, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelFollowLabel(androidx.lifecycle.LiveData<java.lang.String> ViewModelFollowLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelUnfollowLabel(androidx.lifecycle.LiveData<java.lang.String> ViewModelUnfollowLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 16L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelCommunityDescription(androidx.lifecycle.LiveData<java.lang.String> ViewModelCommunityDescription, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 32L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelCommunityName(androidx.lifecycle.LiveData<java.lang.String> ViewModelCommunityName, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 64L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelLastActivityText(androidx.lifecycle.LiveData<java.lang.String> ViewModelLastActivityText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 128L;
            }
            return true;
        }
        return false;
    }

    /**
     * Registering under id 0 drops whatever LiveData held id 0 before, so later changes to the new
     * one set bit 1. The value ends up as settingsBtn's text, and null unregisters id 0 and leads
     * to null text.
     */
    @Override
    public void setCommunityName(@Nullable androidx.lifecycle.LiveData<java.lang.String> ViewModelCommunityName) {
        updateLiveDataRegistration(0, ViewModelCommunityName);
        this.mMemberCountText = ViewModelCommunityName;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        // Notifies property 18 to its listeners; requestRebind then schedules executeBindings
        // instead of running it at once.
        notifyPropertyChanged(18);
        requestRebind();
    }

    /**
     * Stored in mCoverUrl under id 2 and bit 4, so this LiveData becomes the text of the
     * communityDescription view.
     */
    @Override
    public void setCommunityDescription(@Nullable androidx.lifecycle.LiveData<java.lang.String> ViewModelCommunityDescription) {
        updateLiveDataRegistration(2, ViewModelCommunityDescription);
        this.mCoverUrl = ViewModelCommunityDescription;
        synchronized (this) {
            dirtyFlags |= 4L;
        }
        notifyPropertyChanged(19);
        requestRebind();
    }

    /**
     * Stored in mPrivacyLabel under id 1 and bit 2, so this LiveData is shown on followCommunity.
     */
    @Override
    public void setFollowLabel(@Nullable androidx.lifecycle.LiveData<java.lang.String> ViewModelFollowLabel) {
        updateLiveDataRegistration(1, ViewModelFollowLabel);
        this.mPrivacyLabel = ViewModelFollowLabel;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(20);
        requestRebind();
    }

    /**
     * Stored in mCommunityDescription under id 4 and bit 16, so this LiveData is shown on joinBtn.
     */
    @Override
    public void setUnfollowLabel(@Nullable androidx.lifecycle.LiveData<java.lang.String> ViewModelUnfollowLabel) {
        updateLiveDataRegistration(4, ViewModelUnfollowLabel);
        this.mCommunityDescription = ViewModelUnfollowLabel;
        synchronized (this) {
            dirtyFlags |= 16L;
        }
        notifyPropertyChanged(21);
        requestRebind();
    }

    /**
     * Stored in mLastActivityText under id 7 and bit 128, so this LiveData is shown on msgBtn.
     */
    @Override
    public void setMemberCountText(@Nullable androidx.lifecycle.LiveData<java.lang.String> ViewModelMemberCountText) {
        updateLiveDataRegistration(7, ViewModelMemberCountText);
        this.mLastActivityText = ViewModelMemberCountText;
        synchronized (this) {
            dirtyFlags |= 128L;
        }
        notifyPropertyChanged(22);
        requestRebind();
    }

    /**
     * Stored in mCommunityName under id 5 and bit 32, so this LiveData is shown on
     * communityMemberCount.
     */
    @Override
    public void setLastActivityText(@Nullable androidx.lifecycle.LiveData<java.lang.String> ViewModelLastActivityText) {
        updateLiveDataRegistration(5, ViewModelLastActivityText);
        this.mCommunityName = ViewModelLastActivityText;
        synchronized (this) {
            dirtyFlags |= 32L;
        }
        notifyPropertyChanged(23);
        requestRebind();
    }

    /**
     * Stored in mUnfollowLabel under id 3 and bit 8, so this LiveData is shown on leaveBtn.
     */
    @Override
    public void setCoverUrl(@Nullable androidx.lifecycle.LiveData<java.lang.String> ViewModelCoverUrl) {
        updateLiveDataRegistration(3, ViewModelCoverUrl);
        this.mUnfollowLabel = ViewModelCoverUrl;
        synchronized (this) {
            dirtyFlags |= 8L;
        }
        notifyPropertyChanged(26);
        requestRebind();
    }

    /**
     * Stored in mFollowLabel under id 6 and bit 64, so this LiveData is shown on shareCommunity.
     */
    @Override
    public void setPrivacyLabel(@Nullable androidx.lifecycle.LiveData<java.lang.String> ViewModelPrivacyLabel) {
        updateLiveDataRegistration(6, ViewModelPrivacyLabel);
        this.mFollowLabel = ViewModelPrivacyLabel;
        synchronized (this) {
            dirtyFlags |= 64L;
        }
        notifyPropertyChanged(25);
        requestRebind();
    }
}
