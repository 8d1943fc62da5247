package app.home;

import app.navigation2.BaseFragment;

import com.quaranix.messenger.android.feature.home.HomeActivity;

public final class StaticRunnable implements Runnable {
    /**
     * Kind 0 does nothing; kind 1 runs the common pool check.
     */
    public static final StaticRunnable activityNoOp = new StaticRunnable(0);
    public static final StaticRunnable commonPoolCheck = new StaticRunnable(1);
    public final int kind;

    public StaticRunnable(int i) {
        this.kind = i;
        this.current = null;
        this.tag = null;
        this.fragment = null;
        this.activity = null;
    }

    // Kind 2: run when a home tab fragment has been added; only the first shown one is told it is
    // visible, and the toolbar title follows it.
    public final String current;
    public final String tag;
    public final BaseFragment fragment;
    public final HomeActivity activity;

    public StaticRunnable(String current, String tag, BaseFragment fragment, HomeActivity activity) {
        this.kind = 2;
        this.current = current;
        this.tag = tag;
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                int i = HomeActivity.defaultIndex;
                return;
            case 2:
                if (current.equals(tag)) {
                    fragment.onFragmentVisible();
                    fragment.onFragmentShown();
                    fragment.setupToolbar();
                    activity.updateToolbarTitle();
                }
                return;
            default:
                // The common pool check submits a task whose body is empty.
                return;
        }
    }
}
