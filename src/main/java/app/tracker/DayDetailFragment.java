/*
 * Lists the workout records of one past day, picked by an offset in the fragment arguments,
 * through a DayDetailAdapter on a ListView, with a short notice when the list is empty.
 */
package app.tracker;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import java.util.Calendar;
import java.util.List;

import com.jalritra.dailyworkoutplan.R;
import com.jalritra.dailyworkoutplan.untils.WorkoutPrefs;
import com.jalritra.dailyworkoutplan.untils.WorkoutRecord;
import adapter.DayDetailAdapter;

public class DayDetailFragment extends Fragment {
    /**
     * Bundle key shared by newInstance, which writes the offset, and onCreate, which reads it
     * back.
     */
    private static final String ARG_PARAM1 = "param1";

    /**
     * Stays 0, meaning yesterday, when the fragment has no arguments.
     */
    private int dayOffset = 0;
    ListView listView;
    WorkoutPrefs dataHelper;
    List<WorkoutRecord> records;

    public DayDetailFragment() {
        // Required empty public constructor
    }

    /**
     * dayOffset counts back from yesterday: 0 means yesterday, 1 the day before, and so on.
     */
    public static DayDetailFragment newInstance(int dayOffset) {
        DayDetailFragment fragment = new DayDetailFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, dayOffset);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_his30_day_detail, container, false);
        listView = view.findViewById(R.id.lv_tracker_in_day);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        DayDetailAdapter adapter = new DayDetailAdapter(getContext());
        adapter.setRecords(records);
        listView.setAdapter(adapter);
        // An empty list still gets the adapter set, so the ListView shows nothing and the toast
        // explains why.
        if(records.size() == 0) {
            Toast.makeText(getContext(), "No activity!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Records are loaded here, before the view is made, so onViewCreated(View, Bundle) can rely on
     * records being set.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            dayOffset = getArguments().getInt(ARG_PARAM1);
        }
        dataHelper = new WorkoutPrefs(getContext());
        Calendar c = Calendar.getInstance();
        // Subtracts dayOffset+1 days from now: with dayOffset 2 the calendar moves back three
        // days, so a view opened on the 10th fetches the 7th, and add rolls month and year over as
        // needed.
        c.add(Calendar.DAY_OF_MONTH, -(dayOffset+1));
        records = dataHelper.getRecordsOn(c);
    }
}
