/*
 * Handles clicks in the create-channel contacts fragment, with type picking one of three actions.
 * Type 0 closes the toolbar search, clears the query, scrolls the list back to the top and opens
 * the group-channel creation activity. Type 1 finishes the host activity. Any other type opens the
 * search bar from the search menu item, shows the keyboard and subscribes to the typed query. The
 * actions work through the fragment's binding, search view model, navigator and disposables bag.
 */
package app.createchannel2;

import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.quaranix.esa.engage.android.R;
import com.quaranix.messenger.android.feature.AppNavigator;
import com.quaranix.messenger.android.feature.createchannel.group.CreateGroupChannelActivity;
import com.quaranix.messenger.android.ui.custom.search.ToolbarWithSearch;

import app.ui3.ViewExtensionsKt;

import app.dispatch.CallbackDispatcher;

import contactselect.ShowKeyboardTask;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

public final class FragmentClickListener implements android.view.View.OnClickListener {
   public final int type;
   public final CreateChannelContactsFragment fragment;

   public FragmentClickListener(CreateChannelContactsFragment fragment, int type) {
      this.type = type;
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      switch (this.type) {
         case 0:
            CreateChannelContactsFragment owner = this.fragment;
            Intrinsics.checkNotNullParameter(owner, "this$0");
            owner.getBinding().toolbar.closeSearch();
            // An empty query resets the search before the list scrolls and the next screen opens.
            owner.getSearchViewModel().search("");
            RecyclerView recyclerView = owner.getBinding().recyclerView;
            Intrinsics.checkNotNullExpressionValue(recyclerView, "binding.baseContactsRecyclerView");
            // The scroll is handed to postAfterItemAnimations rather than run directly on the
            // list.
            ViewExtensionsKt.postAfterItemAnimations(recyclerView, new ScrollToTopListener(owner));
            AppNavigator navigator = owner.getNavigator();
            Objects.requireNonNull(navigator);
            // The same navigator activity both builds the intent and starts it.
            Intent intent = new Intent(navigator.getActivity(), CreateGroupChannelActivity.class);
            navigator.getActivity().startActivity(intent);
            break;
         case 1:
            owner = this.fragment;
            Intrinsics.checkNotNullParameter(owner, "this$0");
            owner.requireActivity().finish();
            break;
         default:
            owner = this.fragment;
            Intrinsics.checkNotNullParameter(owner, "this$0");
            int[] location = new int[2];
            MenuItem searchItem = owner.searchMenuItem;
            MenuItem anchorItem = searchItem;
            // An unset searchMenuItem makes this call throw, so the null assignment below it never
            // reaches the action view lookup.
            if (searchItem == null) {
               Intrinsics.throwUninitializedPropertyAccessException("searchMenuItem");
               anchorItem = null;
            }

            anchorItem.getActionView().getLocationOnScreen(location);
            ToolbarWithSearch toolbar = owner.getBinding().toolbar;
            // Example: an action view at x 200 that is 48 wide opens the search at x 224, with y
            // taken as the view's top edge on screen.
            int left = location[0];
            searchItem = owner.searchMenuItem;
            MenuItem widthItem = searchItem;
            if (searchItem == null) {
               Intrinsics.throwUninitializedPropertyAccessException("searchMenuItem");
               widthItem = null;
            }

            // the search opens from the centre of the search action view
            toolbar.openSearch(left + widthItem.getActionView().getWidth() / 2, location[1]);
            EditText searchText = (EditText)owner.getBinding().toolbar.findViewById(R.id.searchEditTextSearch);
            // Posted to the edit text's queue, so it runs after this click handler has returned.
            searchText.post(new ShowKeyboardTask(searchText, 1));
            common.DisposableBag disposables = owner.getDisposables();
            // Debounced by 300 ms, so typing "a", "b", "c" with gaps under 300 ms emits only "abc"
            // once. Results arrive on the main scheduler and go to CallbackDispatcher.
            io.reactivex.disposables.Disposable subscription = owner.getBinding().toolbar.getCharSequenceObservable().debounce(300L, TimeUnit.MILLISECONDS).observeOn(owner.getMainScheduler()).subscribe(new CallbackDispatcher(owner), io.reactivex.internal.functions.Functions.ON_ERROR_MISSING, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer());
            Intrinsics.checkNotNullExpressionValue(subscription, "binding.toolbar.editText\u2026t = it.toString()\n      }");
            // Each search-open click adds another subscription to the fragment's bag.
            disposables.add(subscription);
      }

   }
}
