/*
 * Posts true to the MenuViewModel's loading state when a reactive operation finishes, with variant
 * 0 used as the success callback receiving Unit and any other variant as the error callback
 * receiving a Throwable.
 */
package app.menu;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import io.reactivex.functions.Consumer;

public final class MenuLoadingObserver implements Consumer<Object> {
    public final int variant;
    public final MenuViewModel viewModel;

    @Override
    public final void accept(Object value) {
        // Success and error both set the state to true
        switch (this.variant) {
            case 0: {
                MenuViewModel viewModel = this.viewModel;
                Unit it = (Unit) value;
                Intrinsics.checkNotNullParameter(viewModel, "this$0");
                // postValue may be called from any thread; observers get the value on the main
                // thread, and if several posts arrive before dispatch only the last one is
                // delivered.
                viewModel.getLoadingState().postValue(Boolean.TRUE);
                return;
            }
            default: {
                MenuViewModel viewModel = this.viewModel;
                Throwable error = (Throwable) value;
                Intrinsics.checkNotNullParameter(viewModel, "this$0");
                viewModel.getLoadingState().postValue(Boolean.TRUE);
                return;
            }
        }
    }

    public MenuLoadingObserver(MenuViewModel menuViewModel, int i) {
        this.variant = i;
        this.viewModel = menuViewModel;
    }
}
