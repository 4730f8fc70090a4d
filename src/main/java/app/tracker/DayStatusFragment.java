/*
 * Shows day statuses from WorkoutPrefs.getMonthStatus in a four-column grid and, on request,
 * replaces itself with the detail list of one day.
 */
package app.tracker;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalritra.dailyworkoutplan.R;
import com.jalritra.dailyworkoutplan.untils.WorkoutPrefs;
import adapter.DayStatusAdapter;

public class DayStatusFragment extends Fragment {
    DayStatusAdapter adapter;
    RecyclerView recyclerView;
    WorkoutPrefs dataHelper;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view  = inflater.inflate(R.layout.fragment_his30_day_status, container, false);
        recyclerView = view.findViewById(R.id.lv_30day_status);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        dataHelper = new WorkoutPrefs(getContext());
        // Four cells per row, so the 9th item, for example, starts the third row.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        // The adapter receives this fragment, which gives it access to showDayDetail.
        adapter = new DayStatusAdapter(this);
        recyclerView.setAdapter(adapter);
        adapter.setMonthStatus(dataHelper.getMonthStatus());
    }

    /**
     * position is passed on unchanged as dayOffset, so position 0 opens yesterday and position 1
     * the day before.
     */
    public void showDayDetail(int position){
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.content_history_id, DayDetailFragment.newInstance(position));
        // Added to the back stack so that Back undoes the replace and returns to this grid.
        transaction.addToBackStack("");
        transaction.commit();
    }
}
