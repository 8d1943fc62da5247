/*
 * Bundles unrelated callbacks in one object: a cursor reader grouping metadata rows by event id, a
 * handler installing a native crash component once ready, a STOMP frame filter driving heart-beat
 * timing, and a task continuation that removes an enqueued report's files or releases a latch.
 * Each method casts target to the type it needs, so an instance only works in the role of its
 * constructor.
 */
package app.eventstore;

import android.database.Cursor;
import android.util.Log;

import async.DisposableHandle;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import crashlytics.NativeComponent;
import crashlytics.NativeComponentProxy;

import deferred.ComponentProvider;
import deferred.DeferredComponent;

import heartbeat.HeartBeatScheduler;

import java.io.File;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;

import reporting.QueuedReport;
import reporting.ReportingCoordinator;

import reportstore.ReportFileStore;
import reportstore.SessionFileFilter;

import stomp.HeartBeatTask;
import stomp.StompMessage;

import stream.MessageFilter;

// One class serves several callbacks; the target's type and kind select the role.
public final class CrashlyticsCallback implements SqliteEventStore.Function, DeferredComponent.Handler, Continuation, MessageFilter {
    /**
     * Read only by then(): 2 selects the report continuation and any other value the latch
     * release.
     */
    public final int kind;
    public final Object target;

    public CrashlyticsCallback(CountDownLatch latch) {
        kind = 3;
        target = latch;
    }

    public CrashlyticsCallback(NativeComponentProxy proxy) {
        kind = 1;
        target = proxy;
    }

    public CrashlyticsCallback(HeartBeatTask heartBeat) {
        kind = 4;
        target = heartBeat;
    }

    public CrashlyticsCallback(ReportingCoordinator coordinator) {
        kind = 2;
        target = coordinator;
    }

    @Override
    public Object apply(Object obj) {
        Map map = (Map) target;
        Cursor cursor = (Cursor) obj;
        // Column 0 is the event id and columns 1 and 2 form a metadata entry; rows sharing an id
        // go into one set, created on first sight. Rows (7,a,b), (7,c,d), (9,e,f) give {7: {(a,b),
        // (c,d)}, 9: {(e,f)}}, and the result stays in the target map.
        while (cursor.moveToNext()) {
            long eventId = cursor.getLong(0);
            Set set = (Set) map.get(eventId);
            if (set == null) {
                set = new HashSet();
                map.put(eventId, set);
            }
            set.add(new SqliteEventStore.Metadata(cursor.getString(1), cursor.getString(2)));
        }
        return null;
    }

    @Override
    public void onDependencyReady(ComponentProvider provider) {
        NativeComponentProxy proxy = (NativeComponentProxy) target;
        // Level 3 is Log.DEBUG, so this line only appears when debug logging is enabled for the
        // tag.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Crashlytics native component now available.", null);
        }
        proxy.component.set((NativeComponent) provider.get());
    }

    @Override
    public boolean handleMessage(Object obj) {
        HeartBeatTask heartBeat = (HeartBeatTask) target;
        StompMessage stompMessage = (StompMessage) obj;
        String command = stompMessage.command;
        boolean passThrough = true;
        switch (command) {
            case "CONNECTED":
                // Per STOMP, the second header value is the interval the server wants to receive
                // at; the client sends at the larger of that and its own setting, so client 10000
                // and header "0,15000" give 15000. A client setting of 0 or less leaves the
                // interval as it was.
                String header = stompMessage.findHeader("heart-beat");
                if (header != null) {
                    String[] parts = header.split(",");
                    int clientHeartbeat = heartBeat.clientHeartbeatMs;
                    if (clientHeartbeat > 0) {
                        heartBeat.sendIntervalMs = Math.max(clientHeartbeat, Integer.parseInt(parts[1]));
                    }
                }
                if (heartBeat.sendIntervalMs > 0) {
                    heartBeat.scheduler = HeartBeatScheduler.DEFAULT;
                    if (heartBeat.sendIntervalMs > 0) {
                        Log.d("b", "Client will send heart-beat every " + heartBeat.sendIntervalMs + " ms");
                        heartBeat.scheduleClientHeartBeat();
                    }
                }
                break;
            case "MESSAGE":
                heartBeat.onServerActivity();
                break;
            case "SEND":
                // Any outgoing frame disposes the pending heart-beat, if one exists, and schedules
                // a fresh one.
                DisposableHandle pendingSend = heartBeat.pendingSend;
                if (pendingSend != null) {
                    pendingSend.dispose();
                }
                heartBeat.scheduleClientHeartBeat();
                break;
            case "UNKNOWN":
                // A frame whose whole payload is one newline is a server heart-beat; it counts as
                // activity and is the only frame that returns false, so it is not passed on.
                if ("\n".equals(stompMessage.payload)) {
                    Log.d("b", "<<< PONG");
                    heartBeat.onServerActivity();
                    passThrough = false;
                }
                break;
            default:
                break;
        }
        return passThrough;
    }

    @Override
    public Object then(Task task) {
        switch (kind) {
            case 2:
                ReportingCoordinator coordinator = (ReportingCoordinator) target;
                // In the branch that reads the report from the task, every file for its session in
                // the regular, priority and native report directories is deleted and TRUE
                // returned; the other branch logs a warning and returns FALSE.
                if (task.m()) {
                    QueuedReport report = (QueuedReport) task.i();
                    String format = String.format("Crashlytics report successfully enqueued to DataTransport: %s", report.getSessionId());
                    if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                        Log.d("FirebaseCrashlytics", format, null);
                    }
                    ReportFileStore fileStore = coordinator.reportStore;
                    String sessionId = report.getSessionId();
                    SessionFileFilter filter = new SessionFileFilter(sessionId);
                    for (File file : ReportFileStore.combine(ReportFileStore.listFiles(fileStore.reportsDir, filter), ReportFileStore.listFiles(fileStore.priorityReportsDir, filter), ReportFileStore.listFiles(fileStore.nativeReportsDir, filter))) {
                        file.delete();
                    }
                    return Boolean.TRUE;
                }
                Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport", task.h());
                return Boolean.FALSE;
            default:
                // Counts the latch down once, releasing waiters when it reaches zero; the task is
                // not inspected.
                CountDownLatch countDownLatch = (CountDownLatch) target;
                countDownLatch.countDown();
                return null;
        }
    }
}
