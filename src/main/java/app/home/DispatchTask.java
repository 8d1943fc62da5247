/*
 * Bundles four untyped values and casts them back in `run`, choosing the casts by `kind`. Only the
 * constructors set `kind`: the fragment constructor sets 0 and the scheduler constructor sets 1.
 * The casts depend on that pairing and on the order of `first` to `fourth`, so any new constructor
 * must match both. In kind 1 the callback receives null after a successful hand-off and an
 * exception otherwise.
 */
package app.home;

import com.quaranix.messenger.android.feature.home.HomeActivity;

import app.navigation2.BaseFragment;

import java.util.Objects;
import java.util.logging.Logger;

import kotlin.jvm.internal.Intrinsics;

/**
 * kind 0 marks the initially active fragment as shown; otherwise an event is handed to its
 * registered transport backend and the callback is told the outcome.
 */
public final class DispatchTask implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                String initiallyActiveFragment = (String) this.first;
                String fragmentTag = (String) this.second;
                BaseFragment fragment = (BaseFragment) this.third;
                HomeActivity homeActivity = (HomeActivity) this.fourth;
                int i = HomeActivity.defaultIndex;
                Intrinsics.checkNotNullParameter(initiallyActiveFragment, "$initiallyActiveFragment");
                Intrinsics.checkNotNullParameter(fragmentTag, "$fragmentTag");
                Intrinsics.checkNotNullParameter(fragment, "$fragment");
                Intrinsics.checkNotNullParameter(homeActivity, "this$0");
                // Only the fragment whose tag equals the initially active tag is shown and stored
                // as `activeFragment`. A fragment with any other tag is left untouched.
                if (Intrinsics.areEqual(initiallyActiveFragment, fragmentTag)) {
                    fragment.onFragmentShown();
                    homeActivity.activeFragment = fragment;
                }
                return;
            default:
                w7.a_2 scheduler = (w7.a_2) this.first;
                t7.i_2 request = (t7.i_2) this.second;
                q7.h_2 callback = (q7.h_2) this.third;
                t7.f_2 event = (t7.f_2) this.fourth;
                Logger logger = w7.a_2.f;
                Objects.requireNonNull(scheduler);
                try {
                    // The backend is looked up by the value `request.b()` returns, and a null
                    // result means none is registered under it.
                    u7.h_2 backend = scheduler.c.a(request.b());
                    if (backend == null) {
                        String message = String.format("Transport backend '%s' is not registered", request.b());
                        w7.a_2.f.warning(message);
                        // A missing backend is reported to the callback as an
                        // IllegalArgumentException rather than thrown, and nothing is handed on.
                        callback.c(new IllegalArgumentException(message));
                    } else {
                        // The event first passes through the backend, and the returned event, not
                        // the original, is what gets handed to `scheduler.e`.
                        t7.f_2 decoratedEvent = backend.a(event);
                        scheduler.e.g(new o6.d_2(scheduler, request, decoratedEvent));
                        callback.c(null);
                    }
                } catch (Exception e) {
                    w7.a_2.f.warning("Error scheduling event " + e.getMessage());
                    callback.c(e);
                }
                return;
        }
    }

    public DispatchTask(String initiallyActiveFragment, String fragmentTag, BaseFragment fragment, HomeActivity homeActivity) {
        this.kind = 0;
        this.first = initiallyActiveFragment;
        this.second = fragmentTag;
        this.third = fragment;
        this.fourth = homeActivity;
    }

    public DispatchTask(w7.a_2 scheduler, t7.i_2 request, q7.h_2 callback, t7.f_2 event) {
        this.kind = 1;
        this.first = scheduler;
        this.second = request;
        this.third = callback;
        this.fourth = event;
    }
}
