/*
 * Schedules workout reminder broadcasts with AlarmManager and handles them when they fire.
 * setOneTimeAlarm and setRepeatingAlarm build an intent aimed back at this receiver, carrying the
 * title and, for one-time alarms, the reminder index. onReceive then shows a toast and a
 * notification. A one-time alarm also records itself as off under STATUS_<index> in the "Alarm"
 * preferences, which ReminderDatabase.isAlarmOn reads. cancelAlarm removes the alarm registered
 * with the same request code.
 */
package com.jalritra.dailyworkoutplan.Receiver;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.PowerManager;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import com.jalritra.dailyworkoutplan.Activities.StarterActivity;
import com.jalritra.dailyworkoutplan.R;

import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class AlarmManagerBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        // Keep the CPU awake while the alarm is handled
        PowerManager pm = (PowerManager) context
                .getSystemService(Context.POWER_SERVICE);

        PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "YOUR TAG");

        wl.acquire();





        // hiển thị thông báo lên màn hình

        Bundle bundle = intent.getExtras();

        StringBuilder msgStr = new StringBuilder();


        // Only one-time alarms carry onetime=true, and the reminder is then marked off, with INDEX
        // falling back to 1 when absent. Repeating alarms send onetime=false and keep their
        // status.
        if (bundle != null && bundle.getBoolean("onetime", false)) {
            msgStr.append("One time Timer : ");

            setAlarmStatus(context, bundle.getInt("INDEX", 1), false);
        }

        // The toast text, for example "One time Timer : 09:00:00 AM", uses a 12-hour clock with an
        // AM/PM marker.
        Format formatter = new SimpleDateFormat("hh:mm:ss a");
        msgStr.append(formatter.format(new Date()));

        Toast.makeText(context, msgStr, Toast.LENGTH_LONG).show();


        // The notification text is the title stored by whichever set method scheduled this alarm.
        showNotification(context, bundle.getString("TITLE_WORKUOT"));


        wl.release();
    }

    /**
     * Writes STATUS_<id> to the private "Alarm" preferences with commit, so the value is on disk
     * before onReceive continues. ReminderDatabase.isAlarmOn treats a missing key as on.
     */
    public void setAlarmStatus(Context context, int id, boolean status) {

        SharedPreferences settings;
        SharedPreferences.Editor editor;

        settings = context.getSharedPreferences("Alarm", Context.MODE_PRIVATE);
        editor = settings.edit();
        editor.putBoolean("STATUS_" + id, status);
        editor.commit();
    }


    public void showNotification(Context context, String title) {
        Intent mIntent = new Intent(context, StarterActivity.class);
        int smallIcon = R.drawable.icon;
        int importance = NotificationCompat.PRIORITY_HIGH;
        boolean autoCancel = true;


        // Tapping the notification opens StarterActivity, and autoCancel removes the notification
        // on tap.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 1, mIntent, 0);
        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(context)
                        .setSmallIcon(smallIcon)
                        .setContentTitle("Home Workouts")
                        .setContentText(title)
                        .setContentIntent(pendingIntent)
                        .setPriority(importance)
                        .setAutoCancel(autoCancel);


        NotificationManager mNotificationManager =
                (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The fixed notification id 1 means each reminder replaces the one still shown instead of
        // stacking.
        mNotificationManager.notify(1, mBuilder.build());


    }

    /**
     * Example: called at 14:30 with hour 9 and min 0, the calendar first becomes today 09:00 with
     * the current seconds, which is before now, so it moves to tomorrow 09:00.
     */
    public void setOneTimeAlarm(Context context, int index, String title, int requestCode, int hour,
                                int min) {

        AlarmManager alarmMgr = (AlarmManager) context
                .getSystemService(Context.ALARM_SERVICE);

        Calendar calendar = Calendar.getInstance();
        // Seconds are left at the current time. A time already past today is moved to tomorrow.
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, min);
        if (calendar.before(Calendar.getInstance())) {
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }

        Intent intent = new Intent(context, AlarmManagerBroadcastReceiver.class);

        intent.putExtra("onetime", true);
        intent.putExtra("INDEX", index);
        intent.putExtra("TITLE_WORKUOT", title);


        // The request code distinguishes one reminder's PendingIntent from another, and
        // cancelAlarm must be given the same code to remove it.
        PendingIntent alarmIntent = PendingIntent.getBroadcast(context, requestCode, intent, 0);
        alarmMgr.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), alarmIntent);
    }




    /**
     * day is a Calendar.DAY_OF_WEEK value, Calendar.SUNDAY = 1 through Calendar.SATURDAY = 7, and
     * seconds are cleared so the alarm fires on the minute.
     */
    public void setRepeatingAlarm(Context context, String title, int requestCode, int hour, int min, int day) {

        AlarmManager alarmMgr = (AlarmManager) context
                .getSystemService(Context.ALARM_SERVICE);

        Calendar calendar = Calendar.getInstance();
        // Setting DAY_OF_WEEK can land in the past within the current week; the first trigger
        // then moves to the same day and time next week.
        calendar.set(Calendar.DAY_OF_WEEK, day);
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, min);
        calendar.set(Calendar.SECOND, 0);
        if (calendar.before(Calendar.getInstance())) {
            calendar.add(Calendar.WEEK_OF_YEAR, 1);
        }

        Intent intent = new Intent(context, AlarmManagerBroadcastReceiver.class);
        intent.putExtra("onetime", false);
        intent.putExtra("TITLE_WORKUOT", title);

        PendingIntent alarmIntent = PendingIntent.getBroadcast(context, requestCode, intent, 0);

        // The interval is 1000 * 60 * 60 * 24 * 7 = 604,800,000 ms, one week, which fits in an int
        // before widening to long.
        alarmMgr.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), 1000 * 60 * 60 * 24 * 7, alarmIntent);
    }

    /**
     * Cancel the alarm set with the given request code.
     */
    public void cancelAlarm(Context context, int requestCode) {
        AlarmManager alarmMgr = (AlarmManager) context
                .getSystemService(Context.ALARM_SERVICE);

        Intent intent = new Intent(context, AlarmManagerBroadcastReceiver.class);

        // PendingIntent matching ignores extras, so this rebuilt intent without extras matches the
        // one-time or repeating alarm registered with the same request code and receiver class.
        alarmMgr.cancel(PendingIntent.getBroadcast(context, requestCode, intent, 0));
    }
}
