/*
 * Maps values for RxJava streams over the shared HomeViewModel, with `kind` choosing the rule.
 * Kind 0 turns a boolean into an observable of the stored terms-agreement flag. Kind 1 turns any
 * string into whether chat, channels or timeline is enabled. Every other kind combines an incoming
 * boolean with the contacts feature.
 */
package app.home;

import kotlin.jvm.internal.Intrinsics;

public final class AgreementFunction implements io.reactivex.functions.Function<Object, Object> {
    /**
     * Fixed at construction. Values 0 and 1 have their own branches, and every other value runs
     * the contacts check.
     */
    public final int kind;
    public final HomeViewModel viewModel;

    @Override
    public final Object apply(Object obj) {
        int i = this.kind;
        boolean z = false;
        switch (i) {
            case 0:
                HomeViewModel homeViewModel = this.viewModel;
                Boolean bool = (Boolean) obj;
                Intrinsics.checkNotNullParameter(homeViewModel, "this$0");
                Intrinsics.checkNotNullParameter(bool, "it");
                io.reactivex.Observable<Boolean> observable;
                // When the incoming flag is false, the preference is never read and a one-item
                // observable of false is returned. The stored key reads as false when absent.
                if (bool.booleanValue()) {
                    observable = homeViewModel.sharedPrefsStorage.getPrefs().getBoolean("has_to_agree_terms", false).getObservable();
                } else {
                    observable = io.reactivex.Observable.just(Boolean.FALSE);
                    Intrinsics.checkNotNullExpressionValue(observable, "just(false)");
                }
                return observable;
            case 1:
                HomeViewModel homeViewModel2 = this.viewModel;
                String str = (String) obj;
                Intrinsics.checkNotNullParameter(homeViewModel2, "this$0");
                Intrinsics.checkNotNullParameter(str, "it");
                // The string is only null-checked and does not affect the result. The result is
                // true if at least one of the three features is enabled.
                if (homeViewModel2.featureManager.hasChatFeature() || homeViewModel2.featureManager.hasChannelsFeature() || homeViewModel2.featureManager.hasTimelineFeature()) {
                    z = true;
                }
                return Boolean.valueOf(z);
            default:
                HomeViewModel homeViewModel3 = this.viewModel;
                Boolean bool2 = (Boolean) obj;
                Intrinsics.checkNotNullParameter(homeViewModel3, "this$0");
                Intrinsics.checkNotNullParameter(bool2, "it");
                // Both conditions must hold. A true input with contacts disabled gives false, and
                // so does a false input with contacts enabled.
                if (bool2.booleanValue() && homeViewModel3.featureManager.hasContactsFeature()) {
                    z = true;
                }
                return Boolean.valueOf(z);
        }
    }

    public AgreementFunction(HomeViewModel homeViewModel, int i) {
        this.kind = i;
        switch (i) {
            case 2:
                this.viewModel = homeViewModel;
                return;
            default:
                this.viewModel = homeViewModel;
                return;
        }
    }
}
