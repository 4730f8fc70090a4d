/*
 * Shows a calendar spanning one year before to one year after today and marks each day holding a
 * completed workout record with a check icon. Tapping any day pops up the stored workout duration
 * for that day. Records are read from WorkoutPrefs once per onViewCreated, so records saved later
 * appear only after the view is built again.
 */
package app.tracker;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.applandeo.materialcalendarview.CalendarView;
import com.applandeo.materialcalendarview.EventDay;
import com.applandeo.materialcalendarview.listeners.OnDayClickListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import com.jalritra.dailyworkoutplan.R;
import com.jalritra.dailyworkoutplan.untils.WorkoutPrefs;
import com.jalritra.dailyworkoutplan.untils.WorkoutRecord;

public class CalendarFragment extends Fragment {
    CalendarView calendarView;

    WorkoutPrefs dataHelper;
    List<WorkoutRecord> records;
    List<EventDay> events;

    public CalendarFragment() {
    }

    /**
     * Builds the view only; the calendar is filled later in onViewCreated(View, Bundle), after
     * the view exists.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_canlendar_tracker, container, false);
        calendarView = view.findViewById(R.id.calendarView);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupCalendar();
    }

    private void setupCalendar(){

        dataHelper = new WorkoutPrefs(getContext());
        records = dataHelper.getRecords();
        events = new ArrayList<>();
        // Adds one EventDay per completed record, so two completed records on the same day give
        // that day two events; records not completed add no marker.
        for(WorkoutRecord record: records){
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(record.startTime);
            if(record.completed){
                events.add(new EventDay(calendar, R.drawable.ic_checked));
            }

        }

        // Both limits are taken from the current moment: opened on a given day, the view allows
        // dates from that day last year to that day next year.
        Calendar min = Calendar.getInstance();
        min.add(Calendar.YEAR, -1);
        Calendar max = Calendar.getInstance();
        max.add(Calendar.YEAR, 1);
        calendarView.setMinimumDate(min);
        calendarView.setMaximumDate(max);
        calendarView.setEvents(events);
        calendarView.setOnDayClickListener(new OnDayClickListener() {
            @Override
            public void onDayClick(EventDay eventDay) {
                // The duration comes from getDurationOn for the tapped day, so days without a
                // marker also get a toast.
                Toast.makeText(getContext(), "Workout time: " + dataHelper.getDurationOn(eventDay.getCalendar()), Toast.LENGTH_SHORT).show();
            }
        });

    }
}
