/*
 * Handles clicks in the group-channel member selection screen by kind. Kind 0 navigates up and
 * kind 1 calls finish. Any other kind opens the toolbar search at the search icon's position,
 * shows the keyboard and subscribes to the search text.
 */
package contactselect;

import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.quaranix.esa.engage.android.R;
import com.quaranix.messenger.android.ui.custom.search.ToolbarWithSearch;

import app.dispatch.CallbackDispatcher;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

import java.util.concurrent.TimeUnit;

public final class ClickHandler implements View.OnClickListener {
    public final int kind;
    public final BaseManageGroupChannelFragment owner;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                BaseContactsFragment baseContactsFragment = owner;
                KProperty[] properties = BaseManageGroupChannelFragment.PROPERTIES;
                Intrinsics.checkNotNullParameter(baseContactsFragment, "this$0");
                baseContactsFragment.navigateUp();
                return;
            case 1:
                Fragment fragment = owner;
                KProperty[] properties2 = BaseManageGroupChannelFragment.PROPERTIES;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.f1().finish();
                return;
            default:
                BaseManageGroupChannelFragment baseManageGroupChannelFragment3 = owner;
                Intrinsics.checkNotNullParameter(baseManageGroupChannelFragment3, "this$0");
                // The array receives the search action view's x and y on screen from
                // getLocationOnScreen.
                int[] iArr = new int[2];
                MenuItem menuItem = baseManageGroupChannelFragment3.searchMenuItem;
                if (menuItem == null) {
                    // This throws when searchMenuItem has not been set yet; the null assignment
                    // after it is never reached.
                    Intrinsics.throwUninitializedPropertyAccessException("searchMenuItem");
                    menuItem = null;
                }
                View actionView = menuItem.getActionView();
                actionView.getLocationOnScreen(iArr);
                ToolbarWithSearch toolbarWithSearch = baseManageGroupChannelFragment3.getBinding().toolbar;
                int i = iArr[0];
                MenuItem menuItem2 = baseManageGroupChannelFragment3.searchMenuItem;
                if (menuItem2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("searchMenuItem");
                    menuItem2 = null;
                }
                View actionView2 = menuItem2.getActionView();
                // The search opens from the action view's horizontal centre and top edge; e.g. a
                // view at x 900 with width 96 gives 948.
                toolbarWithSearch.openSearch((actionView2.getWidth() / 2) + i, iArr[1]);
                EditText editText = (EditText) baseManageGroupChannelFragment3.getBinding().toolbar.findViewById(R.id.searchEditTextSearch);
                // Posting defers the keyboard request to a later pass of the view's message queue,
                // after this click handler returns.
                editText.post(new ShowKeyboardTask(editText, 0));
                sd.b_2 disposableBag = baseManageGroupChannelFragment3.disposables;
                // Each click on this branch creates a new text subscription, which is handed to
                // d.l_2.f along with the fragment's disposables.
                sd.c_2 disposable = baseManageGroupChannelFragment3.getBinding().toolbar.getCharSequenceObservable().j(300L, TimeUnit.MILLISECONDS).s((pd.n_2) baseManageGroupChannelFragment3.mainScheduler.getValue()).v(new CallbackDispatcher(baseManageGroupChannelFragment3), xd.a_2.e, xd.a_2.c, xd.a_2.d);
                Intrinsics.checkNotNullExpressionValue(disposable, "binding.toolbar.editText\u2026t = it.toString()\n      }");
                d.l_2.f(disposableBag, disposable);
                return;
        }
    }

    public ClickHandler(BaseManageGroupChannelFragment baseManageGroupChannelFragment, int i) {
        this.kind = i;
        this.owner = baseManageGroupChannelFragment;
    }
}
