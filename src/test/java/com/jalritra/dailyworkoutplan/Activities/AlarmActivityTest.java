/*
 * Drives the reminder screen through Robolectric as a user would. It opens the screen from the
 * home screen entry and adds reminders through the time dialog and then the title-and-days dialog.
 * The tests check the list rows, the alarms given to the shadow AlarmManager, deletion with its
 * confirmation, and what a fired one-time alarm does. setUp clears the ReminderDatabase singleton
 * before opening the screen, so each test builds a new database object.
 */
package com.jalritra.dailyworkoutplan.Activities;

import static com.jalritra.dailyworkoutplan.Activities.AppScreens.openFromHome;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.jalritra.dailyworkoutplan.R;
import com.jalritra.dailyworkoutplan.untils.ReminderDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AlarmActivityTest {
    private AlarmActivity alarms;
    private ShadowAlarmManager alarmManager;

    @Before
    public void setUp() throws Exception {
        // The database is a process-wide singleton; each test has its own files.
        ReflectionHelpers.setStaticField(ReminderDatabase.class, "instance", null);
        alarms = openFromHome(R.id.lin2);
        alarmManager = shadowOf((AlarmManager) alarms.getSystemService(Context.ALARM_SERVICE));
    }

    /**
     * Handles both the androidx and the platform AlertDialog. It then idles the main looper so
     * that work posted by the click, such as showing the next dialog, has run before the test
     * continues.
     */
    private static Dialog clickButton(int which) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog instanceof AlertDialog) {
            ((AlertDialog) dialog).getButton(which).performClick();
        } else {
            ((android.app.AlertDialog) dialog).getButton(which).performClick();
        }
        ShadowLooper.idleMainLooper();
        return dialog;
    }

    /**
     * Sets the time in the first dialog and the title in the second. With no day boxes, repeat
     * stays unticked and the alarm is one-time. Passing boxes ticks repeat first, which must show
     * the day layout, and then ticks each box.
     */
    private void addAlarm(int hour, int minute, String title, int... dayBoxes) {
        alarms.findViewById(R.id.floatingActionButtonAdd).performClick();
        ((TimePickerDialog) ShadowDialog.getLatestDialog()).updateTime(hour, minute);
        clickButton(DialogInterface.BUTTON_POSITIVE);
        Dialog days = ShadowDialog.getLatestDialog();
        ((EditText) days.findViewById(R.id.editText_title_workout)).setText(title);
        if (dayBoxes.length > 0) {
            days.findViewById(R.id.checkBox_repeat).performClick();
            assertEquals(View.VISIBLE, days.findViewById(R.id.layout_dialog_select_day).getVisibility());
        }
        for (int box : dayBoxes) {
            days.findViewById(box).performClick();
        }
        clickButton(DialogInterface.BUTTON_POSITIVE);
    }

    private View row(int position) {
        RecyclerView list = alarms.findViewById(R.id.list_grid_view);
        // findViewHolderForAdapterPosition finds only rows that have been laid out, so the list is
        // measured and laid out on a 1000 by 2000 area first.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void oneTimeAndWeeklyAlarmsAreStoredListedAndScheduled() {
        addAlarm(7, 30, "Morning");
        // ck_t2 and ck_t4 set t2 and t4, so this row reads Mon Wed.
        addAlarm(18, 5, "Evening", R.id.ck_t2, R.id.ck_t4);
        // A new dialog starts with no repeat, whatever the one before chose.
        addAlarm(9, 0, "Later");
        assertEquals(3, ((RecyclerView) alarms.findViewById(R.id.list_grid_view)).getAdapter().getItemCount());
        assertEquals("07:30", text(row(0), R.id.txt_alarm_time));
        assertEquals("Once", text(row(0), R.id.txt_alarm_days));
        assertEquals("Evening", text(row(1), R.id.txt_alarm_title));
        assertEquals("Mon Wed", text(row(1), R.id.txt_alarm_days));
        assertEquals("ON", text(row(1), R.id.txt_alarm_status));
        assertEquals("Once", text(row(2), R.id.txt_alarm_days));
        List<ShadowAlarmManager.ScheduledAlarm> scheduled = alarmManager.getScheduledAlarms();
        // Morning and Later schedule one alarm each, and Evening schedules one per ticked day: 1 +
        // 2 + 1 = 4.
        assertEquals(4, scheduled.size());
        int weekly = 0;
        for (ShadowAlarmManager.ScheduledAlarm alarm : scheduled) {
            // Only weekly alarms repeat every seven days; one-time ones have interval 0, as the
            // next test also relies on.
            weekly += alarm.getIntervalMs() == AlarmManager.INTERVAL_DAY * 7 ? 1 : 0;
        }
        assertEquals(2, weekly);
        // After three inserts, the activity's id counter stands at 4.
        assertEquals(4, alarms.loadCurrentId());
        // The rows come from workout.db, so a new screen lists them too.
        AlarmActivity again = Robolectric.buildActivity(AlarmActivity.class).setup().get();
        assertEquals(3, ((RecyclerView) again.findViewById(R.id.list_grid_view)).getAdapter().getItemCount());
    }

    @Test
    public void aTimeAlreadyPastWaitsForTheNextDayOrWeek() {
        long now = System.currentTimeMillis();
        // Midnight today, and Sunday midnight, the start of this week, have both passed.
        addAlarm(0, 0, "Once");
        addAlarm(0, 0, "Sunday", R.id.ck_t1);
        List<ShadowAlarmManager.ScheduledAlarm> scheduled = alarmManager.getScheduledAlarms();
        assertEquals(2, scheduled.size());
        for (ShadowAlarmManager.ScheduledAlarm alarm : scheduled) {
            // A one-time alarm must fire within a day from now and a weekly one within a week, so
            // a 00:00 alarm is never scheduled in the past.
            long wait = alarm.getIntervalMs() == 0 ? AlarmManager.INTERVAL_DAY : alarm.getIntervalMs();
            assertTrue(alarm.getTriggerAtMs() > now);
            assertTrue(alarm.getTriggerAtMs() <= now + wait);
        }
    }

    @Test
    public void deleteAsksThenRemovesTheRowAndItsAlarms() {
        addAlarm(7, 30, "Morning");
        addAlarm(18, 5, "Evening", R.id.ck_t2, R.id.ck_t4);
        // Row 1 is Evening. Declining the confirmation keeps its two weekly alarms plus Morning's
        // one.
        row(1).findViewById(R.id.btn_delete_alarm).performClick();
        clickButton(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(3, alarmManager.getScheduledAlarms().size());
        row(1).findViewById(R.id.btn_delete_alarm).performClick();
        // Confirming removes Evening's row and cancels both of its day alarms. That leaves only
        // Morning's one-time alarm, whose interval is 0.
        clickButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals(1, ((RecyclerView) alarms.findViewById(R.id.list_grid_view)).getAdapter().getItemCount());
        assertEquals("Morning", text(row(0), R.id.txt_alarm_title));
        assertEquals(1, alarmManager.getScheduledAlarms().size());
        assertEquals(0, alarmManager.getNextScheduledAlarm().getIntervalMs());
    }

    @Test
    public void aFiredOneTimeAlarmToastsTurnsOffAndNotifies() throws Exception {
        addAlarm(7, 30, "Morning");
        // Sends the scheduled PendingIntent as a firing alarm would, then idles the looper so the
        // receiver's work runs.
        alarmManager.getNextScheduledAlarm().operation.send();
        ShadowLooper.idleMainLooper();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("One time Timer : "));
        // STATUS_1 is the stored switch of the reminder with id 1, the only one added. Firing it
        // as a one-time alarm turns it off.
        assertFalse(alarms.getSharedPreferences("Alarm", 0).getBoolean("STATUS_1", true));
        // A new screen reads the table again, so its row must show OFF. row() reads the alarms
        // field, hence the reassignment.
        AlarmActivity again = Robolectric.buildActivity(AlarmActivity.class).setup().get();
        alarms = again;
        assertEquals("OFF", text(row(0), R.id.txt_alarm_status));

        NotificationManager notifications = (NotificationManager) again.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification id 1 must carry the app title, the reminder title as its text, and a tap
        // intent that opens StarterActivity.
        Notification notification = shadowOf(notifications).getNotification(1);
        assertEquals("Home Workouts", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Morning", notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(StarterActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }
}
