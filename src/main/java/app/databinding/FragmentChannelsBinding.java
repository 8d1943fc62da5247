/*
 * Concrete binding for the channels fragment that keeps two TextViews in step with two LiveData
 * strings from a ChannelListViewModel. setViewModel and LiveData change callbacks only set bits in
 * dirtyFlags and request a rebind. executeBindings later takes the flags, reads the LiveData
 * values that still matter, and writes them to the views. Bit 0x1 marks a change in the
 * nothing-found text, 0x2 a change in the empty-state text, 0x4 a new view model and 0x8 a full
 * invalidation. Local observer slots 0 and 1 match the first two bits.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.databinding.adapters.TextViewBindingAdapter;
import channellist.ChannelListViewModel;
import com.quaranix.esa.engage.android.R;

@SuppressWarnings("unchecked")
public class FragmentChannelsBinding extends FragmentHomeChannelsBinding {

    /**
     * Slot 0 is the CoordinatorLayout root. Slots 1 and 2 do not appear here because mapBindings
     * finds them through their binding tags, which is why those tags are cleared after mapping.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.channelSwipeRefreshLayout, 3);
        viewIdMap.put(R.id.channels_fragment_recycler_view, 4);
        viewIdMap.put(R.id.channels_fragment_empty_channels_view, 5);
        viewIdMap.put(R.id.channels_fragment_welcome_hand, 6);
        viewIdMap.put(R.id.channels_fragment_welcome_text, 7);
    }


    /**
     * The value -1 reports pending work until invalidateAll replaces it with 0x8.
     */
    public long dirtyFlags = -1L;
    /**
     * Defined here rather than in the parent, because only this binding writes the nothing-found
     * text into it.
     */
    public final TextView headerText;

    public FragmentChannelsBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 8, null, viewIdMap));
    }

    private FragmentChannelsBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The local field count of 2 reserves observer slots 0 and 1 for the two LiveData sources.
        super(bindingComponent, view, 2, (SwipeRefreshLayout) bindings[3], (CoordinatorLayout) bindings[0],
                (LinearLayout) bindings[5], (TextView) bindings[2], (RecyclerView) bindings[4],
                (TextView) bindings[6], (TextView) bindings[7]);

        // These views carried binding tags for mapBindings, and the tags are cleared once mapping
        // is done.
        coordinatorLayout.setTag((Object) null);
        titleText.setTag((Object) null);

        headerText = (TextView) bindings[1];
        headerText.setTag((Object) null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // The flags are copied and zeroed under the lock, so changes that arrive during this pass
        // set new bits and cause another pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // The view model is read once, so the whole pass uses the same instance even if
        // setViewModel runs at the same time.
        ChannelListViewModel viewModel = this.viewModel;
        java.lang.String viewModelIsSearchingD = null;
        java.lang.String viewModelNothingFoundTextD = null;

        // The mask 0xf means some bit is set, so there is something to recompute.
        if ((dirtyFlags & 0xfL) != 0) {
            // The mask 0xd is 0x1 plus 0x4 plus 0x8. A new view model or a full invalidation
            // refreshes this text, but a change to the other LiveData (0x2) does not.
            if ((dirtyFlags & 0xdL) != 0) {
                LiveData<java.lang.String> viewModelNothingFoundText = null;

                if (viewModel != null) {
                    viewModelNothingFoundText = viewModel.getNothingFoundText();
                }
                // The registration happens during execution, so the observer moves to the new view
                // model's LiveData only after bindings run. A null value removes the previous
                // observer.
                updateLiveDataRegistration(0, viewModelNothingFoundText);


                // A missing view model or LiveData leaves the text null, and the header then shows
                // no text.
                if (viewModelNothingFoundText != null) {
                    viewModelNothingFoundTextD = viewModelNothingFoundText.getValue();
                }
            }
            // The mask 0xe is 0x2 plus 0x4 plus 0x8. For example, setViewModel sets 0x4, which
            // matches both masks, so both texts are refreshed.
            if ((dirtyFlags & 0xeL) != 0) {
                LiveData<java.lang.String> viewModelIsSearching = null;

                if (viewModel != null) {
                    viewModelIsSearching = viewModel.getEmptyStateText();
                }
                updateLiveDataRegistration(1, viewModelIsSearching);


                if (viewModelIsSearching != null) {
                    viewModelIsSearchingD = viewModelIsSearching.getValue();
                }
            }
        }
        // Views are written only when their own mask matches. For example, a change to LiveData
        // slot 1 sets 0x2, so only titleText is updated here.
        if ((dirtyFlags & 0xeL) != 0) {

            TextViewBindingAdapter.setText(this.titleText, viewModelIsSearchingD);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            TextViewBindingAdapter.setText(this.headerText, viewModelNothingFoundTextD);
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
        // Variable id 35 is the id that setViewModel also announces through notifyPropertyChanged.
        // Any other id is reported as not handled.
        if (35 == variableId) {
            setViewModel((ChannelListViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The 0x8 bit is set by nothing else, but both the 0xd and 0xe masks include it, so
            // the next pass recomputes and writes both texts.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int variableId, Object variable, int localFieldId) {
        // The variableId here is the local observer slot. Slot 0 holds the nothing-found LiveData
        // and slot 1 holds the empty-state LiveData.
        switch (variableId) {
            case 0: {
                return onChangeViewModelNothingFoundText((LiveData<java.lang.String>) variable, localFieldId);
            }
            case 1: {
                return onChangeViewModelIsSearching((LiveData<java.lang.String>) variable, localFieldId);
            }
        }
        return false;
    }

    /**
     * Only fieldId 0, a value change, marks bit 0x1. Returning true tells the base to schedule a
     * rebind.
     */
    private boolean onChangeViewModelNothingFoundText(LiveData<java.lang.String> data, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * The same rule applies here, but the change marks bit 0x2 for the slot 1 LiveData.
     */
    private boolean onChangeViewModelIsSearching(LiveData<java.lang.String> data, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(ChannelListViewModel viewModel) {
        // The field is assigned before the flag is set, so the pass that sees 0x4 reads the new
        // view model.
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        // This notifies callbacks that property 35 changed, and then schedules executeBindings.
        notifyPropertyChanged(35);
        super.requestRebind();
    }
}
