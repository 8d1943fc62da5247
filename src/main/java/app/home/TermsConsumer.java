/*
 * Writes stream results into HomeViewModel LiveData, with `kind` choosing the input type. Kind 0
 * takes a terms flag, and every other kind takes a Retrofit response carrying maintenance data.
 * Both use `postValue`, so they can run off the main thread.
 */
package app.home;

import com.quaranix.messenger.android.io.model.receive.MaintenanceResponse;

import com.quaranix.messenger.android.feature.home.HomeStartStep;

import kotlin.jvm.internal.Intrinsics;

public final class TermsConsumer implements io.reactivex.functions.Consumer<Object> {
    public final int kind;
    public final HomeViewModel viewModel;

    public TermsConsumer(HomeViewModel homeViewModel, int i) {
        this.kind = i;
        this.viewModel = homeViewModel;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                HomeViewModel homeViewModel = this.viewModel;
                Boolean bool = (Boolean) obj;
                Intrinsics.checkNotNullParameter(homeViewModel, "this$0");
                Intrinsics.checkNotNullExpressionValue(bool, "hasToAgree");
                // A false flag posts nothing, so `selectedTab` keeps its previous value.
                if (bool.booleanValue()) {
                    homeViewModel.selectedTab.postValue(HomeStartStep.ACCEPT_TERMS);
                    return;
                }
                return;
            default:
                HomeViewModel homeViewModel2 = this.viewModel;
                retrofit2.Response<?> response = (retrofit2.Response<?>) obj;
                Intrinsics.checkNotNullParameter(homeViewModel2, "this$0");
                // Failed responses are ignored. A successful one with a null body posts null as
                // is.
                if (response.isSuccessful()) {
                    homeViewModel2.maintenanceResponse.postValue((MaintenanceResponse) response.body());
                    return;
                }
                return;
        }
    }
}
