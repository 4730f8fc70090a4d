/*
 * Callback contract with one method each for an alarm being added, updated or removed.
 */
package app.alarm;

import com.jalritra.dailyworkoutplan.Parcebles.AlarmItem;

public interface AlarmActionListener {
    void onAlarmAdded(AlarmItem alarm);

    void onAlarmUpdated(AlarmItem alarm);

    void onAlarmRemoved(AlarmItem alarm);
}
