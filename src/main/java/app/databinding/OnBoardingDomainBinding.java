/*
 * Drives the onboarding domain screen from an OnboardingViewModel by observing four of its
 * LiveData strings and copying them into the domain field's hint, two text views and the next
 * button. Setters and LiveData callbacks only set bits in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the lock and refreshes just the views
 * whose bits are set. Bits 0x1 to 0x8 each stand for one LiveData, 0x10 for a new view model and
 * 0x20 for a full invalidation, so the last two select every view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.quaranix.esa.engage.android.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import app.feature.channel.OnboardingViewModel;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class OnBoardingDomainBinding extends DomainInputBinding {

    /**
     * Maps layout ids to their slots in the bindings array built by mapBindings; slots 0 to 4 are
     * located through the views' binding tags instead.
     */
    public static final SparseIntArray sViewIdMap = new SparseIntArray();

    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with 0x20, so
     * the first executeBindings fills all views.
     */
    public long mDirtyFlags = -1L;

    static
    {
        sViewIdMap.put( R.id.onBoardingDomainBackNavigation, 5 );
        sViewIdMap.put( R.id.domainHintTextInput, 6 );
        sViewIdMap.put( R.id.domainHint, 7 );
        sViewIdMap.put( R.id.domain, 8 );
    }

    public OnBoardingDomainBinding( androidx.databinding.DataBindingComponent bindable, View root )
    {
        // Nine slots cover the root, the four tagged views and the four views listed in
        // sViewIdMap.
        this( bindable, root, ViewDataBinding.mapBindings( bindable, root, 9, null, sViewIdMap ) );
    }

    private OnBoardingDomainBinding( androidx.databinding.DataBindingComponent bindable, View root, Object[] bindings )
    {
        // 4 is the number of observed local fields, matching the ids 0 to 3 used with
        // updateLiveDataRegistration and onFieldChange.
        super( bindable, root, 4,
                (TextInputEditText) bindings[8],
                (TextInputEditText) bindings[7],
                (TextInputLayout) bindings[6],
                (TextInputLayout) bindings[3],
                (AppCompatImageView) bindings[5],
                (MaterialTextView) bindings[2],
                (MaterialTextView) bindings[1],
                (MaterialButton) bindings[4] );
        // Clears the tags mapBindings used to locate these views, then tags the root with this
        // binding so it can be found again from the view.
        domainLayout.setTag( null );
        ( (ConstraintLayout) bindings[0] ).setTag( null );
        titleText.setTag( null );
        descriptionText.setTag( null );
        nextButton.setTag( null );
        root.setTag( R.id.dataBinding, this );

        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized( this )
        {
            // Copies and clears the flags under the lock, so a change arriving while views are
            // being updated sets fresh bits and is handled by the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        OnboardingViewModel viewModel = this.mViewModel;
        LiveData<String> headline = null;
        LiveData<String> continueButtonText = null;
        LiveData<String> hostNotFoundText = null;
        LiveData<String> domainHintText = null;
        String headlineValue = null;
        String continueButtonValue = null;
        String hostNotFoundValue = null;
        String domainHintValue = null;

        // 0x3f covers all six bits; each inner mask joins one LiveData bit with 0x10 and 0x20, for
        // example 0x31 is the headline bit plus the view model and full-invalidation bits.
        if( ( dirtyFlags & 0x3fL ) != 0L )
        {
            if( ( dirtyFlags & 0x31L ) != 0L )
            {
                if( viewModel != null )
                {
                    headline = viewModel.getDomainHeadlineText();
                }
                // Re-registers local field 0 on the current LiveData, dropping the observer on any
                // earlier one; with a null view model null is registered, and the text ends up
                // null.
                updateLiveDataRegistration( 0, headline );

                if( headline != null )
                {
                    headlineValue = headline.getValue();
                }
            }
            if( ( dirtyFlags & 0x32L ) != 0L )
            {
                if( viewModel != null )
                {
                    continueButtonText = viewModel.getContinueButtonText();
                }
                updateLiveDataRegistration( 1, continueButtonText );

                if( continueButtonText != null )
                {
                    continueButtonValue = continueButtonText.getValue();
                }
            }
            if( ( dirtyFlags & 0x34L ) != 0L )
            {
                if( viewModel != null )
                {
                    hostNotFoundText = viewModel.getHostNotFoundText();
                }
                updateLiveDataRegistration( 2, hostNotFoundText );

                if( hostNotFoundText != null )
                {
                    hostNotFoundValue = hostNotFoundText.getValue();
                }
            }
            if( ( dirtyFlags & 0x38L ) != 0L )
            {
                if( viewModel != null )
                {
                    domainHintText = viewModel.getDomainHintText();
                }
                updateLiveDataRegistration( 3, domainHintText );

                if( domainHintText != null )
                {
                    domainHintValue = domainHintText.getValue();
                }
            }
        }
        // Example: a change of only the domain hint LiveData sets bit 0x8, so only this block and
        // the hint lookup above run, and the three texts stay untouched.
        if( ( dirtyFlags & 0x38L ) != 0L )
        {
            domainLayout.setHint( domainHintValue );
        }
        if( ( dirtyFlags & 0x34L ) != 0L )
        {
            // The host-not-found text is shown in titleText, and the headline below goes to
            // descriptionText.
            TextViewBindingAdapter.setText( titleText, hostNotFoundValue );
        }
        if( ( dirtyFlags & 0x31L ) != 0L )
        {
            TextViewBindingAdapter.setText( descriptionText, headlineValue );
        }
        if( ( dirtyFlags & 0x32L ) != 0L )
        {
            TextViewBindingAdapter.setText( nextButton, continueButtonValue );
        }
    }

    @Override
    public boolean hasPendingBindings()
    {
        synchronized( this )
        {
            // Checks only this binding's own flags, as it holds no included bindings.
            if( mDirtyFlags != 0L )
            {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 35 is the id this class also passes to notifyPropertyChanged; any other id is rejected
        // with false.
        if (35 == variableId) {
            setViewModel((OnboardingViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange( int localFieldId, Object object, int fieldId )
    {
        // Local field ids are the indexes given to updateLiveDataRegistration in executeBindings,
        // so each case marks the bit of the matching LiveData.
        switch( localFieldId )
        {
            case 0 :
                return onChangeViewModelDomainHeadlineText( (LiveData<String>) object, fieldId );
            case 1 :
                return onChangeViewModelContinueButtonText( (LiveData<String>) object, fieldId );
            case 2 :
                return onChangeViewModelHostNotFoundText( (LiveData<String>) object, fieldId );
            case 3 :
                return onChangeViewModelDomainHintText( (LiveData<String>) object, fieldId );
        }
        return false;
    }

    // A field id of 0 stands for a change of all properties.
    private boolean onChangeViewModelDomainHeadlineText( LiveData<String> LiveData, int fieldId )
    {
        if( fieldId == 0 )
        {
            synchronized( this )
            {
                // Bit 0x1 selects the headline block, which refreshes descriptionText.
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelContinueButtonText( LiveData<String> LiveData, int fieldId )
    {
        if( fieldId == 0 )
        {
            synchronized( this )
            {
                // Bit 0x2 selects the continue-button block, which refreshes nextButton.
                mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHostNotFoundText( LiveData<String> LiveData, int fieldId )
    {
        if( fieldId == 0 )
        {
            synchronized( this )
            {
                // Bit 0x4 selects the host-not-found block, which refreshes titleText.
                mDirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDomainHintText( LiveData<String> LiveData, int fieldId )
    {
        if( fieldId == 0 )
        {
            synchronized( this )
            {
                // Bit 0x8 selects the domain hint block, which refreshes the domainLayout hint.
                mDirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel( @Nullable OnboardingViewModel viewModel )
    {
        // Only stores the model and marks bit 0x10; the LiveData registrations move to the new
        // model on the next executeBindings, which re-reads all four.
        this.mViewModel = viewModel;
        synchronized( this )
        {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged( 35 );
        // Schedules executeBindings rather than running it at once.
        super.requestRebind();
    }

    @Override
    public void invalidateAll()
    {
        synchronized( this )
        {
            // Assigns rather than ORs, because 0x20 alone already selects every view block.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }
}
