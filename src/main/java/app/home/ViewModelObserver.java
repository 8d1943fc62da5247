/*
 * Observes LiveData for HomeViewModel. Kind 0 reacts to error states by fetching or resetting
 * maintenance data, and every other kind copies a terms flag into `termsRequired`. The maintenance
 * request reuses TermsConsumer kind 1, which posts a successful response body to
 * `maintenanceResponse`.
 */
package app.home;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.quaranix.messenger.android.io.model.receive.MaintenanceResponse;

import java.util.Objects;

import app.channel.ui.ModelErrorHandler;
import app.feature.password.ChannelErrorHandlers;
import app.errors2.ErrorState;
import app.errors2.ErrorStateHandler;

import kotlin.jvm.internal.Intrinsics;

public final class ViewModelObserver implements Observer<Object> {
    public final int kind;
    public final HomeViewModel viewModel;

    public ViewModelObserver(HomeViewModel homeViewModel, int i) {
        this.kind = i;
        this.viewModel = homeViewModel;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                HomeViewModel homeViewModel = this.viewModel;
                ErrorState errorState = (ErrorState) obj;
                Intrinsics.checkNotNullParameter(homeViewModel, "this$0");
                // On the matching error state, reload the maintenance status; otherwise clear it.
                if (errorState == ErrorState.SERVER_MAINTENANCE) {
                    io.reactivex.Observable<?> maintenanceStatus = homeViewModel.maintenanceInteractor.getApi().maintenanceStatus();
                    // Kind 1 selects the response branch that posts only successful bodies.
                    TermsConsumer responseConsumer = new TermsConsumer(homeViewModel, 1);
                    io.reactivex.Observable<?> observable = maintenanceStatus.doOnNext(responseConsumer);
                    ChannelErrorHandlers onNext = ChannelErrorHandlers.retrofitHandler;
                    ErrorStateHandler errorStateHandler = homeViewModel.viewModelErrorHandler;
                    // The subscription is kept in `disposables` with the view model's other
                    // subscriptions. Errors go to the view model error handler through
                    // ModelErrorHandler kind 4. Each SERVER_MAINTENANCE value starts a new
                    // request.
                    homeViewModel.disposables.add(observable.subscribe(onNext, new ModelErrorHandler(errorStateHandler, 4)));
                    return;
                }
                MutableLiveData<MaintenanceResponse> responseData = homeViewModel.maintenanceResponse;
                MaintenanceResponse.Companion companion = MaintenanceResponse.Companion;
                Objects.requireNonNull(companion);
                responseData.postValue(MaintenanceResponse.EMPTY);
                return;
            case 1:
                HomeViewModel homeViewModel2 = this.viewModel;
                Boolean bool = (Boolean) obj;
                Intrinsics.checkNotNullParameter(homeViewModel2, "this$0");
                // Kind 1 and every other kind behave the same. A null flag is posted unchanged,
                // since nothing here checks it.
                homeViewModel2.termsRequired.postValue(bool);
                return;
            default:
                HomeViewModel homeViewModel3 = this.viewModel;
                Boolean bool2 = (Boolean) obj;
                Intrinsics.checkNotNullParameter(homeViewModel3, "this$0");
                homeViewModel3.termsRequired.postValue(bool2);
                return;
        }
    }
}
