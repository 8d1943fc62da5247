package app.home;

import androidx.lifecycle.g0_2;

import com.quaranix.messenger.android.feature.home.HomeStartStep;

import kotlin.jvm.internal.Intrinsics;

public final class TermsConsumer implements vd.d_2 {
    public final int kind;
    public final HomeViewModel viewModel;

    public TermsConsumer(HomeViewModel homeViewModel, int i) {
        this.kind = i;
        this.viewModel = homeViewModel;
    }

    @Override
    public final void d(Object obj) {
        switch (this.kind) {
            case 0:
                HomeViewModel homeViewModel = this.viewModel;
                Boolean bool = (Boolean) obj;
                Intrinsics.checkNotNullParameter(homeViewModel, "this$0");
                Intrinsics.checkNotNullExpressionValue(bool, "hasToAgree");
                // Only true moves to the terms step; false leaves the selected tab unchanged.
                if (bool.booleanValue()) {
                    homeViewModel.selectedTab.j(HomeStartStep.ACCEPT_TERMS);
                    return;
                }
                return;
            default:
                HomeViewModel homeViewModel2 = this.viewModel;
                retrofit2.p_2 response = (retrofit2.p_2) obj;
                Intrinsics.checkNotNullParameter(homeViewModel2, "this$0");
                // Only successful responses replace maintenanceResponse; failed ones are ignored
                // without clearing it.
                if (response.b()) {
                    ((g0_2) homeViewModel2.maintenanceResponse).j(response.b);
                    return;
                }
                return;
        }
    }
}
