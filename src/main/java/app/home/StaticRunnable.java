package app.home;

import com.quaranix.messenger.android.feature.home.HomeActivity;

import kotlinx.coroutines.CommonPool;

public final class StaticRunnable implements Runnable {
    /**
     * Kind 0 does nothing; kind 1 runs the common pool check.
     */
    public static final StaticRunnable activityNoOp = new StaticRunnable(0);
    public static final StaticRunnable commonPoolCheck = new StaticRunnable(1);
    public final int kind;

    public StaticRunnable(int i) {
        this.kind = i;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                int i = HomeActivity.defaultIndex;
                return;
            default:
                CommonPool.isGoodCommonPool$lambda_9();
                return;
        }
    }
}
