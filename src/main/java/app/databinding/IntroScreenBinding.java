/*
 * Binds the onboarding intro layout. It finds the image, title, subtitle and two buttons in the
 * inflated tree, then keeps the text of the title, subtitle and both buttons equal to four
 * LiveData<String> values of an OnboardingViewModel. setViewModel and the four LiveData callbacks
 * set dirty bits under the instance lock and request a rebind. executeBindings then claims the
 * bits, re-reads and re-observes the affected LiveData and writes only the views they feed. The
 * image is found by id through viewIndexes and has no bound value.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LiveData;

import androidx.databinding.adapters.TextViewBindingAdapter;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public class IntroScreenBinding extends OnBoardingInitialBinding {

    /**
     * Maps a view id to its slot in the bindings array, for views found by id rather than by
     * binding tag. Only introImage, at slot 5, is listed.
     */
    public static final SparseIntArray viewIndexes;

    static {
        viewIndexes = new SparseIntArray();
        viewIndexes.put(com.quaranix.esa.engage.android.R.id.introImage, 5);
    }

    /**
     * Bits 0x1 to 0x8 are the four texts, 0x10 is the view model and 0x20 is a full refresh. The
     * starting value -1 marks all dirty until invalidateAll in the constructor sets it to 0x20.
     */
    public long dirtyFlags = -1;

    public IntroScreenBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Six slots: 0 is the ConstraintLayout root, 1 to 4 are the tagged texts and buttons, and
        // 5 is the image from viewIndexes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, viewIndexes));
    }

    private IntroScreenBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes image, title, primary button, subtitle and secondary button in that
        // order, filled from slots 5, 2, 3, 1 and 4. 4 is the number of LiveData observer slots.
        super(bindingComponent, root, 4
            , (AppCompatImageView) bindings[5]
            , (MaterialTextView) bindings[2]
            , (MaterialButton) bindings[3]
            , (MaterialTextView) bindings[1]
            , (MaterialButton) bindings[4]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.title.setTag(null);
        this.primaryButton.setTag(null);
        this.subtitle.setTag(null);
        this.secondaryButton.setTag(null);
        setRootTag(root);
        // Ensures the first pass fills every text before any view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is part of every mask in executeBindings, so this single bit refreshes all
                // four texts.
                dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable id 35 is the only one taken; any other id gives false.
        if (35 == variableId) {
            setViewModel((app.feature.channel.OnboardingViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slots match the updateLiveDataRegistration calls: 0 letsGoButtonText, 1
        // hostNotReachableText, 2 privacyPolicyText, 3 headlineText.
        switch (localFieldId) {
        case 0 :
            return onChangeViewModelLetsGoButtonText1((LiveData<String>) object, fieldId);
        case 1 :
            return onChangeViewModelHostNotReachableText((LiveData<String>) object, fieldId);
        case 2 :
            return onChangeViewModelPrivacyPolicyText((LiveData<String>) object, fieldId);
        case 3 :
            return onChangeViewModelHeadlineText((LiveData<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLetsGoButtonText1(LiveData<String> ViewModelLetsGoButtonText1, int fieldId) {
        // Only fieldId 0, the LiveData value change, sets the bit and asks for a rebind by
        // returning true.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHostNotReachableText(LiveData<String> ViewModelHostNotReachableText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPrivacyPolicyText(LiveData<String> ViewModelPrivacyPolicyText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHeadlineText(LiveData<String> ViewModelHeadlineText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags together under the lock keeps any change signalled during
        // this pass for the next one.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String viewModelLetsGoButtonText1 = null;
        java.lang.String viewModelHostNotReachableText = null;
        java.lang.String viewModelPrivacyPolicyText = null;
        java.lang.String viewModelHeadlineText = null;
        LiveData<String> viewModelLetsGoButtonText = null;
        LiveData<String> viewModelHostNotReachableText1 = null;
        LiveData<String> viewModelPrivacyPolicyText1 = null;
        LiveData<String> viewModelHeadlineText1 = null;
        // The model is read once into a local, so all four texts in this pass come from the same
        // instance.
        app.feature.channel.OnboardingViewModel viewModel = this.viewModel;

        // 0x31 is 0x20 plus 0x10 plus 0x1. If only letsGoButtonText changed, the flags are 0x1, so
        // only this block and the primaryButton write run.
        if ((dirtyFlags & 0x31L) != 0) {

                if (viewModel != null) {
                    // read viewModel.letsGoButtonText
                    viewModelLetsGoButtonText = viewModel.getLetsGoButtonText();
                }
                // Registering null, when the model or its LiveData is null, removes any earlier
                // observer in slot 0.
                updateLiveDataRegistration(0, viewModelLetsGoButtonText);


                if (viewModelLetsGoButtonText != null) {
                    // read viewModel.letsGoButtonText.getValue()
                    viewModelLetsGoButtonText1 = viewModelLetsGoButtonText.getValue();
                }
        }
        if ((dirtyFlags & 0x32L) != 0) {

                if (viewModel != null) {
                    // read viewModel.hostNotReachableText
                    viewModelHostNotReachableText1 = viewModel.getHostNotReachableText();
                }
                updateLiveDataRegistration(1, viewModelHostNotReachableText1);


                if (viewModelHostNotReachableText1 != null) {
                    // read viewModel.hostNotReachableText.getValue()
                    viewModelHostNotReachableText = viewModelHostNotReachableText1.getValue();
                }
        }
        if ((dirtyFlags & 0x34L) != 0) {

                if (viewModel != null) {
                    // read viewModel.privacyPolicyText
                    viewModelPrivacyPolicyText1 = viewModel.getPrivacyPolicyText();
                }
                updateLiveDataRegistration(2, viewModelPrivacyPolicyText1);


                if (viewModelPrivacyPolicyText1 != null) {
                    // read viewModel.privacyPolicyText.getValue()
                    viewModelPrivacyPolicyText = viewModelPrivacyPolicyText1.getValue();
                }
        }
        if ((dirtyFlags & 0x38L) != 0) {

                if (viewModel != null) {
                    // read viewModel.headlineText
                    viewModelHeadlineText1 = viewModel.getHeadlineText();
                }
                updateLiveDataRegistration(3, viewModelHeadlineText1);


                if (viewModelHeadlineText1 != null) {
                    // read viewModel.headlineText.getValue()
                    viewModelHeadlineText = viewModelHeadlineText1.getValue();
                }
        }
        // Each write uses the mask of the value it needs. title shows headlineText, primaryButton
        // letsGoButtonText, subtitle hostNotReachableText and secondaryButton privacyPolicyText,
        // and a null value is passed to the adapter unchanged.
        if ((dirtyFlags & 0x38L) != 0) {

            TextViewBindingAdapter.setText(this.title, viewModelHeadlineText);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            TextViewBindingAdapter.setText(this.primaryButton, viewModelLetsGoButtonText1);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            TextViewBindingAdapter.setText(this.subtitle, viewModelHostNotReachableText);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            TextViewBindingAdapter.setText(this.secondaryButton, viewModelPrivacyPolicyText);
        }
    }

    /**
     * Bit 0x10 is in all four masks, so a new or null model makes every text be re-read and
     * re-observed. notifyPropertyChanged(35) reports the change to this binding's listeners.
     */
    @Override
    public void setViewModel(app.feature.channel.OnboardingViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.letsGoButtonText
        flag 1 (0x2L): viewModel.hostNotReachableText
        flag 2 (0x4L): viewModel.privacyPolicyText
        flag 3 (0x8L): viewModel.headlineText
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
