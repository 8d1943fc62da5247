/*
 * Declares the abstract data binding for the about screen layout. It holds bindings for the
 * included about rows and the two switch rows, and exposes each through a getter. A concrete
 * subclass supplies setViewModel. The bind and inflate helpers obtain that subclass from the data
 * binding library for the activity_about layout. getViewModel only reads mViewModel, so it returns
 * null until an implementation assigns that field.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import app.about.AboutViewModel;

import com.quaranix.esa.engage.android.R;
import com.google.android.material.appbar.AppBarLayout;

public abstract class AboutActivityBinding extends ViewDataBinding {
   public final AboutItemBinding aboutItemAcknowledgements;
   public final AboutItemBinding aboutItemPublicRelations;
   public final AboutScreenSwitchItemBinding aboutItemReceiveAnalyticDataSwitchBinding;
   public final AboutScreenSwitchItemBinding aboutItemReceiveNotificationsSwitchBinding;
   public final AboutItemBinding aboutItemReportDefect;
   public final AboutItemBinding aboutItemTermsOfUse;
   public final AboutItemBinding aboutItemVersion;

   /**
    * The superclass receives the component, root view and id. Of the remaining arguments, only the
    * seven row and switch bindings are copied into fields. The notifications switch comes before
    * the analytic data switch in the parameter list, which is the reverse of the field order.
    */
   public AboutActivityBinding(Object bindingComponent, View aView, int id, AppBarLayout appbar, NestedScrollView nestedScroll, CardView aboutItemBtn, AboutItemBinding aboutItemAcknowledgements, AboutItemBinding aboutItemPublicRelations, AboutScreenSwitchItemBinding aboutItemReceiveNotificationsSwitchBinding, AboutScreenSwitchItemBinding aboutItemReceiveAnalyticDataSwitchBinding, AboutItemBinding aboutItemReportDefect, AboutItemBinding aboutItemTermsOfUse, AboutItemBinding aboutItemVersion, AboutItemBinding aboutItemPrivacyPolicy, Toolbar toolbar) {
      super(bindingComponent, aView, id);
      this.aboutItemAcknowledgements = aboutItemAcknowledgements;
      this.aboutItemPublicRelations = aboutItemPublicRelations;
      this.aboutItemReceiveNotificationsSwitchBinding = aboutItemReceiveNotificationsSwitchBinding;
      this.aboutItemReceiveAnalyticDataSwitchBinding = aboutItemReceiveAnalyticDataSwitchBinding;
      this.aboutItemReportDefect = aboutItemReportDefect;
      this.aboutItemTermsOfUse = aboutItemTermsOfUse;
      this.aboutItemVersion = aboutItemVersion;
   }

   public abstract void setViewModel(AboutViewModel viewModel);

   /** The model last handed to the binding; implementations that keep it set this field. */
   protected AboutViewModel mViewModel;

   public AboutViewModel getViewModel() {
      return mViewModel;
   }

   /** The privacy policy row (menuNavigationPrivacyPolicy), under the name the screen uses. */
   public AboutItemBinding getTermsItem() {
      // Each getter returns one stored field, and a getter's name does not always match its field:
      // getPrivacyItem returns aboutItemAcknowledgements, and getLicensesItem returns
      // aboutItemPublicRelations. Check the field, not the getter name, when wiring a row.
      return aboutItemTermsOfUse;
   }

   /** The legal information row (menuNavigationLegalInformation). */
   public AboutItemBinding getFeedbackItem() {
      return aboutItemReportDefect;
   }

   /** The Firebase analytics opt-out switch (menuNavigationFirebaseAnalyticsOptOut). */
   public AboutScreenSwitchItemBinding getNotificationsSwitch() {
      // Returns the binding passed as the ninth constructor argument, the first of the two switch
      // parameters.
      return aboutItemReceiveNotificationsSwitchBinding;
   }

   /** The Firebase crash report opt-out switch (menuNavigationFirebaseCrashlyticsOptOut). */
   public AboutScreenSwitchItemBinding getAnalyticsSwitch() {
      return aboutItemReceiveAnalyticDataSwitchBinding;
   }

   /** The domain row (menuNavigationDomain). */
   public AboutItemBinding getLicensesItem() {
      return aboutItemPublicRelations;
   }

   /** The app version row (menuNavigationAppVersion). */
   public AboutItemBinding getPrivacyItem() {
      return aboutItemAcknowledgements;
   }

   /** The server version row (menuNavigationServerVersion). */
   public AboutItemBinding getVersionItem() {
      return aboutItemVersion;
   }

   public static AboutActivityBinding bind(View view) {
      androidx.databinding.DataBindingComponent defaultComponent = androidx.databinding.DataBindingUtil.getDefaultComponent();
      // Hands the view and the activity_about layout id to the library and casts the returned
      // binding. The cast throws ClassCastException if the view belongs to a binding of another
      // type.
      return (AboutActivityBinding)ViewDataBinding.bind(null, view, R.layout.activity_about);
   }

   public static AboutActivityBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
      androidx.databinding.DataBindingComponent defaultComponent = androidx.databinding.DataBindingUtil.getDefaultComponent();
      // Inflates activity_about through the library. As with LayoutInflater, when attachToRoot is
      // false the root only supplies layout parameters and the view is not added to it.
      return (AboutActivityBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_about, root, attachToRoot, null);
   }
}
