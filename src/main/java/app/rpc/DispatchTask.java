/*
 * Runs one of ten unrelated deferred actions, chosen by the kind that each constructor fixes
 * together with a matching target, so one Runnable type can be handed to executors or handlers.
 * run() casts target to the type its constructor accepted, and because both fields are final that
 * pairing cannot drift after construction.
 */
package app.rpc;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.widget.v_2;

import app.download.ActivityTimer;
import app.download.ConfigFactory;
import app.download.DownLoadUseCase;
import app.download.FlagSource;

import app.tasks.TaskSource;

import callbacks.CallbackHolder;
import callbacks.PendingCallback;

import com.google.android.gms.measurement.internal.r_2;
import com.google.android.gms.oss.licenses.OssLicensesActivity;
import com.google.android.gms.tasks.e_2;
import com.google.firebase.messaging.FirebaseMessaging;

import deferred.DeferredTask;

import java.io.IOException;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import licenses.EventTrigger;

import messaging.ChannelViewState;
import messaging.ContactDetailsFragment;

import results.StatusResult;

public final class DispatchTask implements Runnable {
    // Selects which action run() performs on the target.
    public final int kind;
    /**
     * Holds the constructor argument; run() casts it according to kind, so a kind and target of
     * mismatched types would fail with ClassCastException.
     */
    public final Object target;

    public DispatchTask(TaskSource taskCompletionSource) {
        this.kind = 0;
        this.target = taskCompletionSource;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                TaskSource taskCompletionSource = (TaskSource) this.target;
                // trySetException returns false when the task was already completed, so the
                // warning is logged only when this timeout is what failed it, and an earlier
                // result is left untouched.
                if (taskCompletionSource.trySetException(new IOException("TIMEOUT"))) {
                    Log.w("Rpc", "No response");
                    return;
                }
                return;
            case 1:
                PendingCallback pendingCallback = ((CallbackHolder) this.target).callback;
                // Reports a StatusResult built with code 4 to the holder's pending callback.
                StatusResult statusResult = new StatusResult(4);
                ((com.google.android.gms.common.api.internal.b_2.c_2) pendingCallback).b(statusResult);
                return;
            case 2:
                ConfigFactory configFactory = (ConfigFactory) this.target;
                v_2 moduleBuilder = configFactory.owner;
                long timestamp = configFactory.timestamp;
                long now = configFactory.now;
                DownLoadUseCase useCase = (DownLoadUseCase) moduleBuilder.n;
                useCase.ensureInitialized();
                useCase.host.log().info.write("Application going to the background");
                useCase.host.settings().backgrounded.set(true);
                // This bundle is logged with the _ab event at the end in every case, stamped with
                // the factory's timestamp rather than now.
                Bundle bundle = new Bundle();
                // In passive config mode the timer is not cancelled or recorded and the bundle
                // stays empty.
                if (!((DownLoadUseCase) moduleBuilder.n).host.config.isPassive()) {
                    ((DownLoadUseCase) moduleBuilder.n).timer.pendingTask.cancel();
                    boolean flagEnabled = ((DownLoadUseCase) moduleBuilder.n).host.config.isEnabled(null, FlagSource.SEND_ELAPSED_TIME);
                    boolean includeElapsed = true;
                    if (flagEnabled) {
                        ActivityTimer timer = ((DownLoadUseCase) moduleBuilder.n).timer;
                        // Elapsed time since the timer's previous timestamp: with lastTimestamp
                        // 1000 and now 4500, _et is 3500 and lastTimestamp becomes 4500, so the
                        // next measurement starts here.
                        long previous = timer.lastTimestamp;
                        timer.lastTimestamp = now;
                        bundle.putLong("_et", now - previous);
                        r_2.w(((DownLoadUseCase) moduleBuilder.n).host.screens().current(true), bundle, true);
                    } else {
                        // record then gets false for the elapsed flag, matching a bundle that
                        // carries no _et.
                        includeElapsed = false;
                    }
                    ((DownLoadUseCase) moduleBuilder.n).timer.record(false, includeElapsed, now);
                }
                ((DownLoadUseCase) moduleBuilder.n).host.events().log("auto", "_ab", timestamp, bundle);
                return;

            case 3:
                // Finds the line in D's layout holding offset E and scrolls C vertically to that
                // line's top, keeping x at 0.
                int lineForOffset = ((OssLicensesActivity) ((EventTrigger) this.target).target).D.getLayout().getLineForOffset(((OssLicensesActivity) ((EventTrigger) this.target).target).E);
                ((OssLicensesActivity) ((EventTrigger) this.target).target).C.scrollTo(0, ((OssLicensesActivity) ((EventTrigger) this.target).target).D.getLayout().getLineTop(lineForOffset));
                return;
            case 4:
                DeferredTask deferredTask = (DeferredTask) this.target;
                deferredTask.perform();
                return;
            case 5:
                // Reads and calls c under the lock on b, so the null check and the call see the
                // same value when other code changes c while holding that lock.
                synchronized (((e_2) this.target).b) {
                    if (((e_2) this.target).c != null) {
                        ((e_2) this.target).c.a();
                    }
                }
                return;
            case 6:
                FirebaseMessaging firebaseMessaging = (FirebaseMessaging) this.target;
                // g() runs only while g.b() returns true; otherwise nothing happens.
                if (firebaseMessaging.g.b()) {
                    firebaseMessaging.g();
                    return;
                }
                return;
            case 7:
                ContactDetailsFragment contactDetailsFragment = (ContactDetailsFragment) this.target;
                // Holding the collection's monitor keeps code that locks the same object from
                // changing it mid-iteration.
                synchronized (contactDetailsFragment.values) {
                    SharedPreferences.Editor edit = contactDetailsFragment.prefs.edit();
                    String key = contactDetailsFragment.key;
                    StringBuilder sb = new StringBuilder();
                    // Each value is followed by the separator, so [a, b] with a comma is stored as
                    // a,b, and an empty collection stores an empty string.
                    for (String value : contactDetailsFragment.values) {
                        sb.append(value);
                        sb.append(contactDetailsFragment.separator);
                    }
                    // commit() writes synchronously on the thread running this task, while the
                    // lock is still held.
                    edit.putString(key, sb.toString()).commit();
                }
                return;
            case 8:
                ChannelViewState.PendingIntentTask pendingIntentTask = (ChannelViewState.PendingIntentTask) this.target;
                String action = pendingIntentTask.intent.getAction();
                // 61 is the combined length of the two fixed text parts, so the builder fits the
                // message exactly; a null action is appended as null.
                StringBuilder message = new StringBuilder(String.valueOf(action).length() + 61);
                message.append("Service took too long to process intent: ");
                message.append(action);
                message.append(" App may get closed.");
                Log.w("FirebaseMessaging", message.toString());
                pendingIntentTask.finish();
                return;
            case 9:
                // Invokes the function and throws, through Kotlin's Intrinsics check, if it
                // returns null.
                Intrinsics.checkExpressionValueIsNotNull(((Function0) this.target).invoke(), "invoke(...)");
                return;
            // No constructor sets a kind outside 0 to 9, so this branch does nothing.
            default:
                return;
        }
    }

    public DispatchTask(FirebaseMessaging firebaseMessaging) {
        this.kind = 6;
        this.target = firebaseMessaging;
    }

    public DispatchTask(CallbackHolder callbackHolder) {
        this.kind = 1;
        this.target = callbackHolder;
    }

    public DispatchTask(ConfigFactory configFactory) {
        this.kind = 2;
        this.target = configFactory;
    }

    public DispatchTask(EventTrigger eventTrigger) {
        this.kind = 3;
        this.target = eventTrigger;
    }

    public DispatchTask(DeferredTask deferredTask) {
        this.kind = 4;
        this.target = deferredTask;
    }

    public DispatchTask(e_2 listener) {
        this.kind = 5;
        this.target = listener;
    }

    public DispatchTask(ContactDetailsFragment contactDetailsFragment) {
        this.kind = 7;
        this.target = contactDetailsFragment;
    }

    public DispatchTask(ChannelViewState.PendingIntentTask pendingIntentTask) {
        this.kind = 8;
        this.target = pendingIntentTask;
    }

    public DispatchTask(Function0<Unit> function0) {
        this.kind = 9;
        this.target = function0;
    }
}
