/*
 * Callback contract for a change to the whole alarm list or to a single alarm.
 */
package app.alarm;

import com.jalritra.dailyworkoutplan.Parcebles.AlarmItem;

import java.util.List;

public interface AlarmListener {
    void onAlarmsChanged(List<AlarmItem> alarms);

    void onAlarmChanged(AlarmItem alarm);
}
