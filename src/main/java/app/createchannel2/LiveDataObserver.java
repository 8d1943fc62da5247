/*
 * An observer for the contacts fragment's LiveData streams. Each emitted value arrives in d, and
 * type decides how the value is cast and applied. Type 0 maps channel-creation state onto the
 * progress view, the adapter and navigation. Type 1 passes error states to the fragment's error
 * handler. Type 2 records the search view state and submits a page of contacts. Any other type
 * shows or hides the loading menu item.
 */
package app.createchannel2;

import android.view.MenuItem;

import app.ui3.ViewExtensionsKt;

import app.errors2.ErrorState;

import app.navigation2.BaseFragment;

import state.ViewState;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

import kotlin.NoWhenBranchMatchedException;

public final class LiveDataObserver implements androidx.lifecycle.h0_2 {
   public final int type;
   public final CreateChannelContactsFragment owner;

   public LiveDataObserver(CreateChannelContactsFragment owner, int type) {
      this.type = type;
      this.owner = owner;
   }

   @Override
   public final void d(Object value) {
      switch (this.type) {
         case 0:
            CreateChannelContactsFragment fragment = this.owner;
            CreateChannelState channelState = (CreateChannelState)value;
            KProperty[] properties = CreateChannelContactsFragment.properties;
            Intrinsics.checkNotNullParameter(fragment, "this$0");
            // A null state is ignored, leaving progress and adapter as they are.
            if (channelState == null) {
               break;
            }

            // Creating shows progress. Created hides it, calls the adapter's r.j() and opens the
            // new channel. Idle hides progress and calls r.j() without navigating.
            if (channelState instanceof CreateChannelState.CreatingSingleChannel) {
               fragment.getProgress().show();
            } else if (channelState instanceof CreateChannelState.ChannelCreated) {
               fragment.getProgress().hide();
               fragment.getAdapter().r.j();
               fragment.getNavigator().openChannel(((CreateChannelState.ChannelCreated)channelState).channel, true);
            } else {
               // Any state other than the three known ones throws NoWhenBranchMatchedException, so
               // a new CreateChannelState subtype needs its own branch here.
               if (!Intrinsics.areEqual(channelState, CreateChannelState.Idle.instance)) {
                  throw new NoWhenBranchMatchedException();
               }

               fragment.getProgress().hide();
               fragment.getAdapter().r.j();
            }

            org.joda.time.format.b_2 dateFormat = ViewExtensionsKt.monthDayFormat;
            break;
         case 1:
            BaseFragment baseFragment = this.owner;
            ErrorState errorState = (ErrorState)value;
            KProperty[] errorProperties = CreateChannelContactsFragment.properties;
            Intrinsics.checkNotNullParameter(baseFragment, "this$0");
            baseFragment.getErrorStateHandler().show(errorState);
            break;
         case 2:
            fragment = this.owner;
            a1.k_2 pagedList = (a1.k_2)value;
            KProperty[] listProperties = CreateChannelContactsFragment.properties;
            Intrinsics.checkNotNullParameter(fragment, "this$0");
            // The search view model's searchState becomes a ViewState, which is stored through
            // pagedListDelegate under the first property.
            ViewState viewState = d.k_2.p(fragment.getSearchViewModel().searchState);
            Intrinsics.checkNotNullParameter(viewState, "<set-?>");
            fragment.pagedListDelegate.setValue(listProperties[0], viewState);
            // Empty or null pages are submitted too, so a search with 0 results clears the old rows.
            fragment.getAdapter().o.d(pagedList, null);
            break;
         default:
            fragment = this.owner;
            Boolean visible = (Boolean)value;
            KProperty[] indicatorProperties = CreateChannelContactsFragment.properties;
            Intrinsics.checkNotNullParameter(fragment, "this$0");
            MenuItem indicator = fragment.loadingIndicator;
            MenuItem item = indicator;
            // An unset loadingIndicator throws here before setVisible is reached.
            if (indicator == null) {
               Intrinsics.throwUninitializedPropertyAccessException("loadingIndicator");
               item = null;
            }

            boolean isVisible;
            // A null Boolean counts as hidden.
            if (visible != null) {
               isVisible = visible;
            } else {
               isVisible = false;
            }

            item.setVisible(isVisible);
      }

   }
}
