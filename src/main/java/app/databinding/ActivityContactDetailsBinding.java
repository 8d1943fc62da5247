/*
 * Declares the typed handle for the contact details screen layout. It holds final references to
 * that layout's views and to an included avatar binding, plus a view model slot. The two static
 * factories either inflate the layout or attach to a view already inflated from it, and cast the
 * result to this type. A concrete subclass supplies setViewModel and the binding logic.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.quaranix.esa.engage.android.R;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.textview.MaterialTextView;

import app.contactdetails.ContactDetailsViewModel;

public abstract class ActivityContactDetailsBinding extends ViewDataBinding {

  public final AppBarLayout appBar;

  public final FrameLayout fragmentContainer;

  public final CollapsingToolbarLayout collapsingToolbar;

  public final CoordinatorLayout coordinator;

  public final AppCompatImageView headerImage;

  public final View divider;

  public final MaterialTextView nameText;

  public final MaterialTextView emailText;

  public final MaterialTextView phoneText;

  public final MaterialTextView jobTitleText;

  public final FlexboxLayout tagsLayout;

  /**
   * This is the binding of the included avatar layout, not a plain view, so its views are reached
   * through it.
   */
  public final ViewAvatarBinding avatarView;

  public final ConstraintLayout contentLayout;

  public final FrameLayout bottomSheet;

  public final AppCompatImageView actionButton;

  public final TextView subtitleText;

  public final Toolbar toolbar;

  public final TextView titleText;

  public final FrameLayout loadingOverlay;

  public ContactDetailsViewModel mViewModel;

  /**
   * The concrete subclass passes views in here by position. _localFieldCount is the number of
   * observable slots that subclass registers with the base class. Fields take their values by
   * argument position, so several numbered arguments land in fields with other names: headerImage1
   * in actionButton, nameText1 in subtitleText, emailText1 in titleText and jobTitleText1 in
   * loadingOverlay. Keep this order in step when the layout changes.
   */
  public ActivityContactDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appBar, FrameLayout fragmentContainer,
      CollapsingToolbarLayout collapsingToolbar, CoordinatorLayout coordinator, View divider,
      AppCompatImageView headerImage, View divider1, MaterialTextView nameText,
      MaterialTextView emailText, MaterialTextView phoneText, MaterialTextView jobTitleText,
      FlexboxLayout tagsLayout, ViewAvatarBinding avatarView, ConstraintLayout contentLayout,
      AppCompatImageView divider2, FrameLayout bottomSheet, AppCompatImageView headerImage1,
      TextView nameText1, Toolbar toolbar, FlexboxLayout phoneText1, TextView emailText1,
      FrameLayout jobTitleText1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.fragmentContainer = fragmentContainer;
    this.collapsingToolbar = collapsingToolbar;
    this.coordinator = coordinator;
    this.headerImage = headerImage;
    this.divider = divider1;
    this.nameText = nameText;
    this.emailText = emailText;
    this.phoneText = phoneText;
    this.jobTitleText = jobTitleText;
    this.tagsLayout = tagsLayout;
    this.avatarView = avatarView;
    this.contentLayout = contentLayout;
    this.bottomSheet = bottomSheet;
    this.actionButton = headerImage1;
    this.subtitleText = nameText1;
    this.toolbar = toolbar;
    this.titleText = emailText1;
    this.loadingOverlay = jobTitleText1;
  }

  /**
   * Declared abstract so the concrete binding decides how the model is stored and observed.
   */
  public abstract void setViewModel(ContactDetailsViewModel viewModel);

  /**
   * Inflates R.layout.activity_contact_details through the data binding library, which creates the
   * concrete binding for that layout, then casts it to this type. With attachToRoot true the new
   * view is added to root, as with LayoutInflater.
   */
  public static ActivityContactDetailsBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    androidx.databinding.DataBindingComponent component = androidx.databinding.DataBindingUtil.getDefaultComponent();
    return (ActivityContactDetailsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_contact_details, root, attachToRoot, null);
  }

  /**
   * Wraps a view already inflated from the same layout instead of inflating a new one.
   */
  public static ActivityContactDetailsBinding bind(View view) {
    androidx.databinding.DataBindingComponent component = androidx.databinding.DataBindingUtil.getDefaultComponent();
    return (ActivityContactDetailsBinding) ViewDataBinding.bind(null, view, R.layout.activity_contact_details);
  }
}
