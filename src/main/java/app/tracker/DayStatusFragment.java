package app.tracker;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.b_2;
import androidx.fragment.app.k_2;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalritra.dailyworkoutplan.R;
import com.jalritra.dailyworkoutplan.untils.WorkoutPrefs;
import adapter.DayStatusAdapter;

/**
 * Shows the month status as a four-column grid; a tapped cell opens that day's detail.
 */
public class DayStatusFragment extends b_2 {
    DayStatusAdapter adapter;
    RecyclerView recyclerView;
    WorkoutPrefs dataHelper;

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view  = inflater.inflate(R.layout.fragment_his30_day_status, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.lv_30day_status);
        return view;
    }

    @Override
    public void a(View view, Bundle savedInstanceState) {
        super.a(view, savedInstanceState);
        dataHelper = new WorkoutPrefs(k());
        recyclerView.setLayoutManager(new GridLayoutManager(k(), 4));
        // The adapter gets this fragment so a tapped cell can call showDayDetail.
        adapter = new DayStatusAdapter(this);
        recyclerView.setAdapter(adapter);
        adapter.setMonthStatus(dataHelper.getMonthStatus());
    }

    /**
     * position is passed on unchanged as the day offset of DayDetailFragment.
     */
    public void showDayDetail(int position){
        k_2 transaction = d().d().a();
        transaction.a(R.id.content_history_id, DayDetailFragment.newInstance(position));
        // Adding to the back stack lets Back return to the grid instead of leaving the screen.
        transaction.a("");
        transaction.a();
    }
}
