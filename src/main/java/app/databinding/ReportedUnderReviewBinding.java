/*
 * Abstract data binding for the reported-under-review banner in
 * view_timeline_reported_under_review: a root layout and one status text fed from a LiveData
 * variable. The concrete binding implements setStatusData. The other accessors either return the
 * same root or forward to that setter, so every caller reaches the same view and the same observed
 * LiveData.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.quaranix.esa.engage.android.R;
import com.google.android.material.textview.MaterialTextView;

public abstract class ReportedUnderReviewBinding extends ViewDataBinding {
    public final ConstraintLayout rootLayout;
    /**
     * Set it only through setStatusData or setMessage, which also observe it; the concrete binding
     * shows its value in statusText.
     */
    public LiveData<String> statusData;
    public final MaterialTextView statusText;

    public ReportedUnderReviewBinding(Object bindingComponent, View view, int localFieldCount, ConstraintLayout rootLayout, MaterialTextView statusText) {
        super(bindingComponent, view, localFieldCount);
        this.rootLayout = rootLayout;
        this.statusText = statusText;
    }

    /**
     * Wraps a banner view that is already inflated instead of inflating a new one.
     */
    public static ReportedUnderReviewBinding bind(View view) {
        androidx.databinding.DataBindingComponent defaultComponent = androidx.databinding.DataBindingUtil.getDefaultComponent();
        return (ReportedUnderReviewBinding) ViewDataBinding.bind(null, view, R.layout.view_timeline_reported_under_review);
    }

    public static ReportedUnderReviewBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        androidx.databinding.DataBindingComponent defaultComponent = androidx.databinding.DataBindingUtil.getDefaultComponent();
        return (ReportedUnderReviewBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.view_timeline_reported_under_review, viewGroup, attachToParent, null);
    }

    public abstract void setStatusData(LiveData<String> liveData);

    /**
     * The banner's root, which shows or hides the whole banner.
     */
    public ConstraintLayout getBannerContainer() {
        return rootLayout;
    }

    /**
     * The banner's root, under the name the post details screen gives it.
     */
    public ConstraintLayout getStatusContainer() {
        return rootLayout;
    }

    /**
     * The banner's message, under the name the comment rows give it.
     */
    public void setMessage(LiveData<String> liveData) {
        setStatusData(liveData);
    }
}
