/*
 * Schedules exact wake-up alarms for work items and keeps one stable alarm id per work spec id in
 * the work database. scheduleAlarm reuses a stored id, or allocates a new one from the
 * next_alarm_manager_id preference and records it before setting the alarm. cancelAlarm and
 * setExactAlarm build the same PendingIntent from the alarm id and the work spec id, which lets a
 * later cancel find an alarm set earlier.
 */
package app.work.alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;

import androidx.work.impl.WorkDatabase;

import c2.d_2;
import c2.e_2;
import c2.i_2;

import d2.f_2;

import t1.g_2;

import u1.m_2;

public class AlarmScheduler {

    public static final String TAG = g_2.e("Alarms");

    public static void scheduleAlarm(Context context, m_2 workManagerProvider, String workSpecId, long triggerAt) {
        WorkDatabase workDatabase = workManagerProvider.c;
        i_2 dao = (i_2) workDatabase.r();
        c2.g_2 systemIdInfo = dao.a(workSpecId);
        // With a stored id, the alarm keeps that id, so the old PendingIntent is cancelled before
        // the new trigger time is set.
        if (systemIdInfo != null) {
            cancelAlarm(context, workSpecId, systemIdInfo.b);
            setExactAlarm(context, workSpecId, systemIdInfo.b, triggerAt);
        } else {
            int alarmManagerId;
            // Take the stored next id and store its successor, wrapping to 0 at Integer.MAX_VALUE.
            synchronized (f_2.class) {
                workDatabase.a();
                workDatabase.i();
                try {
                    Long value = ((c2.f_2) workDatabase.q()).a("next_alarm_manager_id");
                    int nextAlarmManagerId = value != null ? value.intValue() : 0;
                    // For example, a stored 41 gives this alarm id 41 and stores 42; with no
                    // stored value, the id is 0 and 1 is stored.
                    alarmManagerId = nextAlarmManagerId;
                    int nextId = 0;
                    if (alarmManagerId != Integer.MAX_VALUE) {
                        nextId = alarmManagerId + 1;
                    }
                    e_2 preferenceDao = workDatabase.q();
                    d_2 updatedAlarmManagerId = new d_2("next_alarm_manager_id", nextId);
                    ((c2.f_2) preferenceDao).b(updatedAlarmManagerId);
                    workDatabase.n();
                } finally {
                    workDatabase.j();
                }
            }
            systemIdInfo = new c2.g_2(workSpecId, alarmManagerId);
            // The mapping is saved before the alarm is set, so a later call for the same work spec
            // takes the reuse branch above.
            dao.b(systemIdInfo);
            setExactAlarm(context, workSpecId, alarmManagerId, triggerAt);
        }
    }

    public static void cancelAlarm(Context context, String workSpecId, int alarmId) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // The request code is the alarm id, so only an alarm set with the same id and an equal
        // intent is matched.
        PendingIntent pendingIntent = PendingIntent.getService(context, alarmId,
                androidx.work.impl.background.systemalarm.a_2.c(context, workSpecId),
                PendingIntent.FLAG_NO_CREATE);  // Only look up an existing PendingIntent, never create one
        // If the PendingIntent was null, the alarm did not exist in the first place. We don't need
        // to cancel it.
        if (pendingIntent != null && alarmManager != null) {
            g_2.c().a(TAG, String.format("Cancelling existing alarm with (workSpecId, systemId) (%s, %s)", workSpecId, alarmId));
            alarmManager.cancel(pendingIntent);
        }
    }

    public static void setExactAlarm(Context context, String workSpecId, int alarmId, long triggerAt) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        PendingIntent pendingIntent = PendingIntent.getService(context, alarmId,
                androidx.work.impl.background.systemalarm.a_2.c(context, workSpecId),
                PendingIntent.FLAG_UPDATE_CURRENT);
        if (alarmManager != null) {
            // Type 0 is AlarmManager.RTC_WAKEUP, so triggerAt is wall-clock milliseconds; without
            // an AlarmManager, nothing is scheduled and no error is raised.
            alarmManager.setExact(0, triggerAt, pendingIntent);
        }
    }
}
