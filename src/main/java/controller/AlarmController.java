package controller;

import android.content.Context;

import com.jalritra.dailyworkoutplan.Parcebles.AlarmItem;
import com.jalritra.dailyworkoutplan.Receiver.AlarmManagerBroadcastReceiver;
import com.jalritra.dailyworkoutplan.untils.ReminderDatabase;

import java.util.Calendar;

import app.alarm.AlarmListener;

/**
 * Keeps the Reminder table and the scheduled alarms in step, and reports the list after each
 * change.
 */
public class AlarmController {
    Context context;
    AlarmListener listener;
    ReminderDatabase database;
    AlarmManagerBroadcastReceiver receiver;

    public AlarmController(Context context, AlarmListener listener, ReminderDatabase database,
                           AlarmManagerBroadcastReceiver receiver) {
        this.context = context;
        this.listener = listener;
        this.database = database;
        this.receiver = receiver;
    }

    public void loadAlarms() {
        listener.onAlarmsChanged(database.getAllAlarms());
    }

    /**
     * A one-time alarm uses request code id * 8; a weekly one uses id * 8 + day for each checked
     * day, where t1 to t7 are Calendar.SUNDAY to Calendar.SATURDAY.
     */
    public void insertAlarm(AlarmItem alarm) {
        database.insertAlarm(alarm);
        if (alarm.isRepeat == 1) {
            int[] days = {alarm.t1, alarm.t2, alarm.t3, alarm.t4, alarm.t5, alarm.t6, alarm.t7};
            for (int day = Calendar.SUNDAY; day <= Calendar.SATURDAY; day++) {
                if (days[day - 1] == 1) {
                    receiver.setRepeatingAlarm(context, alarm.title, alarm.id * 8 + day, alarm.hours, alarm.minute, day);
                }
            }
        } else {
            receiver.setOneTimeAlarm(context, alarm.id, alarm.title, alarm.id * 8, alarm.hours, alarm.minute);
        }
        loadAlarms();
    }

    /**
     * Cancels every request code that insertAlarm can have used for this id.
     */
    public void deleteAlarm(AlarmItem alarm) {
        for (int day = 0; day <= Calendar.SATURDAY; day++) {
            receiver.cancelAlarm(context, alarm.id * 8 + day);
        }
        database.deleteAlarm(alarm.id);
        loadAlarms();
    }

    /**
     * Hands a row's delete request to the listener, which asks before calling deleteAlarm.
     */
    public void requestDelete(AlarmItem alarm) {
        listener.onAlarmChanged(alarm);
    }
}
