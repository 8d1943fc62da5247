package app.home;

import androidx.lifecycle.g0_2;
import androidx.lifecycle.h0_2;

import com.quaranix.messenger.android.io.model.receive.MaintenanceResponse;

import java.util.Objects;

import app.channel.ui.ModelErrorHandler;
import app.feature.password.ChannelErrorHandlers;
import app.errors2.ErrorState;
import app.errors2.ErrorStateHandler;

import kotlin.jvm.internal.Intrinsics;

public final class ViewModelObserver implements h0_2 {
    public final int kind;
    public final HomeViewModel viewModel;

    public ViewModelObserver(HomeViewModel homeViewModel, int i) {
        this.kind = i;
        this.viewModel = homeViewModel;
    }

    @Override
    public final void d(Object obj) {
        switch (this.kind) {
            case 0:
                HomeViewModel homeViewModel = this.viewModel;
                ErrorState errorState = (ErrorState) obj;
                Intrinsics.checkNotNullParameter(homeViewModel, "this$0");
                // On the matching error state, reload the maintenance status; otherwise clear it.
                if ((errorState == null ? -1 : HomeViewModel.WhenMappings.$SwitchMap$app$errors2$ErrorState[errorState.ordinal()]) == 1) {
                    pd.i_2 maintenanceStatus = homeViewModel.maintenanceInteractor.api.maintenanceStatus();
                    TermsConsumer responseConsumer = new TermsConsumer(homeViewModel, 1);
                    vd.d_2<Object> defaultConsumer = xd.a_2.d;
                    vd.a_2 defaultAction = xd.a_2.c;
                    // Each successful maintenance response is written to maintenanceResponse by
                    // TermsConsumer kind 1 before it reaches the subscriber.
                    pd.i_2 observable = maintenanceStatus.l(responseConsumer, defaultConsumer, defaultAction, defaultAction);
                    ChannelErrorHandlers onNext = ChannelErrorHandlers.ON_NEXT;
                    ErrorStateHandler errorStateHandler = homeViewModel.viewModelErrorHandler;
                    // Errors go to the view model's error handler, so a failed status request does
                    // not escape this observer.
                    observable.v(onNext, new ModelErrorHandler(errorStateHandler, 4), defaultAction, defaultConsumer);
                    return;
                }
                g0_2<MaintenanceResponse> responseData = homeViewModel.maintenanceResponse;
                MaintenanceResponse.Companion companion = MaintenanceResponse.Companion;
                Objects.requireNonNull(companion);
                // EMPTY is posted instead of null so observers always get a response object.
                responseData.j(MaintenanceResponse.EMPTY);
                return;
            case 1:
                HomeViewModel homeViewModel2 = this.viewModel;
                Boolean bool = (Boolean) obj;
                Intrinsics.checkNotNullParameter(homeViewModel2, "this$0");
                // Kinds 1 and 2 behave the same, forwarding the value, which may be null, to
                // termsRequired.
                homeViewModel2.termsRequired.m(bool);
                return;
            default:
                HomeViewModel homeViewModel3 = this.viewModel;
                Boolean bool2 = (Boolean) obj;
                Intrinsics.checkNotNullParameter(homeViewModel3, "this$0");
                homeViewModel3.termsRequired.m(bool2);
                return;
        }
    }
}
