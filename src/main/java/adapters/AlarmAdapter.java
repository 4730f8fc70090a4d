/*
 * Shows reminders in a RecyclerView, one row per AlarmItem. Each row turns the stored hour,
 * minute, repeat flag, day flags and on/off flag into text. setAlarms swaps in a new list and
 * redraws. The delete button removes nothing itself; it passes the bound item to
 * AlarmController.requestDelete.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalritra.dailyworkoutplan.Parcebles.AlarmItem;
import com.jalritra.dailyworkoutplan.R;

import java.util.ArrayList;
import java.util.List;

import controller.AlarmController;

/**
 * One row per reminder: time, title, repeat days (or "Once"), on or off, and a delete button.
 */
public class AlarmAdapter extends RecyclerView.Adapter<AlarmAdapter.AlarmHolder> {
    /**
     * Indexed in step with t1 to t7, so index 0 is Sunday and index 6 is Saturday.
     */
    private static final String[] DAY_NAMES = {"Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat"};
    Context context;
    AlarmController controller;
    List<AlarmItem> alarms = new ArrayList<>();

    public AlarmAdapter(Context context, AlarmController controller) {
        this.context = context;
        this.controller = controller;
    }

    public void setAlarms(List<AlarmItem> alarms) {
        this.alarms = alarms;
        notifyDataSetChanged();
    }

    @Override
    public AlarmHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AlarmHolder(LayoutInflater.from(context).inflate(R.layout.item_alarm, parent, false));
    }

    @Override
    public void onBindViewHolder(AlarmHolder holder, int position) {
        final AlarmItem alarm = alarms.get(position);
        // %02d pads each part to two digits, so hours 7 and minute 5 give 07:05.
        holder.time.setText(String.format("%02d:%02d", alarm.hours, alarm.minute));
        holder.title.setText(alarm.title);
        String days = "";
        // With t2 and t4 set, the loop appends "Mon " and "Wed ", and trim gives Mon Wed. A
        // repeating alarm with no day flagged leaves the text empty rather than showing Once.
        if (alarm.isRepeat == 1) {
            int[] checked = {alarm.t1, alarm.t2, alarm.t3, alarm.t4, alarm.t5, alarm.t6, alarm.t7};
            for (int i = 0; i < checked.length; i++) {
                if (checked[i] == 1) {
                    days += DAY_NAMES[i] + " ";
                }
            }
        } else {
            days = "Once";
        }
        holder.days.setText(days.trim());
        // Only a flag of exactly 1 reads ON; any other value shows OFF.
        holder.status.setText(alarm.swOnOff == 1 ? "ON" : "OFF");
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is set again on every bind, so it refers to the item the row
                // currently shows.
                controller.requestDelete(alarm);
            }
        });
    }

    @Override
    public int getItemCount() {
        return alarms.size();
    }

    static class AlarmHolder extends RecyclerView.ViewHolder {
        TextView time;
        TextView title;
        TextView days;
        TextView status;
        Button delete;

        AlarmHolder(View view) {
            super(view);
            time = view.findViewById(R.id.txt_alarm_time);
            title = view.findViewById(R.id.txt_alarm_title);
            days = view.findViewById(R.id.txt_alarm_days);
            status = view.findViewById(R.id.txt_alarm_status);
            delete = view.findViewById(R.id.btn_delete_alarm);
        }
    }
}
