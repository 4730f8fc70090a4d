/*
 * Feeds a ListView with one two-line row per WorkoutRecord. setRecords replaces the list and tells
 * the view to redraw, and getView reuses the row it is handed when that row is not null.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalritra.dailyworkoutplan.untils.WorkoutPrefs;
import com.jalritra.dailyworkoutplan.untils.WorkoutRecord;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * One row per record of a day: its title, then its start time, duration and outcome.
 */
public class DayDetailAdapter extends BaseAdapter {
    Context context;
    /**
     * Starts empty, so getCount returns 0 before setRecords is first called.
     */
    List<WorkoutRecord> records = new ArrayList<>();

    public DayDetailAdapter(Context context) {
        this.context = context;
    }

    /**
     * The list is kept by reference, and every count and row request reads from it.
     */
    public void setRecords(List<WorkoutRecord> records) {
        this.records = records;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return records.size();
    }

    @Override
    public WorkoutRecord getItem(int position) {
        return records.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        // endTime minus startTime is the session length in milliseconds, passed to
        // WorkoutPrefs.formatDuration. The HH:mm start time uses the device's default time zone.
        WorkoutRecord record = getItem(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(record.title);
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(
                new SimpleDateFormat("HH:mm").format(record.startTime) + " - "
                        + new WorkoutPrefs(context).formatDuration(record.endTime - record.startTime) + " - "
                        + (record.completed ? "Completed" : "Not completed"));
        return convertView;
    }
}
