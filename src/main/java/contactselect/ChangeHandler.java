/*
 * Reacts to LiveData changes in the group-channel member selection screen, one behaviour per kind.
 * It reports errors, shows search results, refreshes the selected-contacts list and toggles the
 * add menu item. The fragment owns the adapters, binding and menu items used here. The add menu
 * item must already be set before kind 3 runs, or it throws.
 */
package contactselect;

import android.view.MenuItem;

import androidx.lifecycle.h0_2;
import androidx.recyclerview.widget.RecyclerView;

import app.errors2.ErrorState;
import app.navigation2.BaseFragment;
import app.state.ViewState;
import app.ui3.ViewExtensionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

public final class ChangeHandler implements h0_2 {
    public final int kind;
    public final BaseManageGroupChannelFragment owner;

    @Override // androidx.lifecycle.h0_2
    public final void d(Object t) {
        switch (this.kind) {
            case 0:
                BaseFragment baseFragment = this.owner;
                ErrorState errorState = (ErrorState) t;
                KProperty[] properties = BaseManageGroupChannelFragment.PROPERTIES;
                Intrinsics.checkNotNullParameter(baseFragment, "this$0");
                baseFragment.getErrorHandler().onError(errorState);
                return;
            case 1:
                BaseManageGroupChannelFragment baseManageGroupChannelFragment = this.owner;
                a1.k_2 pagedList = (a1.k_2) t;
                KProperty[] properties2 = BaseManageGroupChannelFragment.PROPERTIES;
                Intrinsics.checkNotNullParameter(baseManageGroupChannelFragment, "this$0");
                // The loading state comes from the search view model's current search state. It is
                // stored in the fragment's first delegated property before the list is checked, so
                // it updates even when the results are empty.
                ViewState p = d.k_2.p(baseManageGroupChannelFragment.getSearchViewModel().searchState);
                Intrinsics.checkNotNullParameter(p, "<set-?>");
                baseManageGroupChannelFragment.loadingStates.setValue(BaseManageGroupChannelFragment.PROPERTIES[0], p);
                // A null or empty list is not submitted, so the adapter keeps its previous list.
                if ((pagedList != null ? pagedList.size() : 0) > 0) {
                    baseManageGroupChannelFragment.getContactsAdapter().o.d(pagedList, null);
                    return;
                }
                return;
            case 2:
                BaseManageGroupChannelFragment baseManageGroupChannelFragment2 = this.owner;
                a1.k_2<SelectedContact> pagedList2 = (a1.k_2) t;
                KProperty[] properties3 = BaseManageGroupChannelFragment.PROPERTIES;
                Intrinsics.checkNotNullParameter(baseManageGroupChannelFragment2, "this$0");
                baseManageGroupChannelFragment2.getContactsAdapter().r.j();
                baseManageGroupChannelFragment2.getSelectedAdapter().r.j();
                if (pagedList2 != null) {
                    a1.k_2<SelectedContact> current = baseManageGroupChannelFragment2.getSelectedAdapter().v();
                    // The previous count is kept only when the list grew, and is passed on to
                    // ScrollOnAnimationFinished; e.g. 3 selected before and 5 now gives 3, while 5
                    // to 4, or no previous list, gives -1 and no task is posted.
                    int size = (current == null || pagedList2.size() <= current.size()) ? -1 : current.size();
                    baseManageGroupChannelFragment2.getSelectedAdapter().o.d(pagedList2, null);
                    if (size != -1) {
                        RecyclerView recyclerView = baseManageGroupChannelFragment2.getBinding().selectedContactsRecyclerView;
                        Intrinsics.checkNotNullExpressionValue(recyclerView, "binding.selectedContactsRecyclerView");
                        // The helper defers the task until the recycler view's item animations are
                        // done, so it sees the newly submitted items.
                        ViewExtensionsKt.postAfterItemAnimations(recyclerView, new ScrollOnAnimationFinished(baseManageGroupChannelFragment2, size));
                    }
                    // Visibility 0 is VISIBLE and 8 is GONE: a non-empty selection shows the list
                    // and hides the empty view, and an empty one does the reverse.
                    if (!pagedList2.isEmpty()) {
                        baseManageGroupChannelFragment2.getBinding().selectedContactsRecyclerView.setVisibility(0);
                        baseManageGroupChannelFragment2.getBinding().emptyView.setVisibility(8);
                    } else {
                        baseManageGroupChannelFragment2.getBinding().selectedContactsRecyclerView.setVisibility(8);
                        baseManageGroupChannelFragment2.getBinding().emptyView.setVisibility(0);
                    }
                    // The submit button is updated from the same list for every non-null list,
                    // empty ones included.
                    baseManageGroupChannelFragment2.updateSubmitButton(pagedList2);
                    return;
                }
                return;
            default:
                BaseManageGroupChannelFragment baseManageGroupChannelFragment3 = this.owner;
                Boolean bool = (Boolean) t;
                KProperty[] properties4 = BaseManageGroupChannelFragment.PROPERTIES;
                Intrinsics.checkNotNullParameter(baseManageGroupChannelFragment3, "this$0");
                MenuItem menuItem = baseManageGroupChannelFragment3.addMenuItem;
                if (menuItem == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("addMenuItem");
                    menuItem = null;
                }
                // A null value hides the item.
                menuItem.setVisible(bool != null ? bool.booleanValue() : false);
                return;
        }
    }

    public ChangeHandler(BaseManageGroupChannelFragment baseManageGroupChannelFragment, int i) {
        this.kind = i;
        this.owner = baseManageGroupChannelFragment;
    }
}
