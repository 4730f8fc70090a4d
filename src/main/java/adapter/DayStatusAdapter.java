/*
 * Fills a RecyclerView with one cell per entry of a status list. Each cell is dated by counting
 * back from today and shows a check mark when its entry is true. Tapping a cell passes its
 * position to the owning DayStatusFragment's showDayDetail. setMonthStatus swaps in a new list and
 * redraws every cell.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalritra.dailyworkoutplan.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.tracker.DayStatusFragment;

/**
 * One cell per day of the month status, entry 0 being yesterday; a day with a record is checked.
 */
public class DayStatusAdapter extends RecyclerView.Adapter<DayStatusAdapter.DayHolder> {
    DayStatusFragment fragment;
    List<Boolean> monthStatus = new ArrayList<>();

    public DayStatusAdapter(DayStatusFragment fragment) {
        this.fragment = fragment;
    }

    public void setMonthStatus(List<Boolean> monthStatus) {
        this.monthStatus = monthStatus;
        notifyDataSetChanged();
    }

    @Override
    public DayHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DayHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_day_status, parent, false));
    }

    @Override
    public void onBindViewHolder(DayHolder holder, final int position) {
        Calendar day = Calendar.getInstance();
        // Position 0 is one day back: on 10 May it shows 09 May, and position 14 goes back 15 days
        // to 25 Apr, since Calendar.add crosses month ends.
        day.add(Calendar.DAY_OF_MONTH, -(position + 1));
        holder.date.setText(new SimpleDateFormat("dd MMM").format(day.getTime()));
        // INVISIBLE rather than GONE keeps the cell the same size whether or not the day is
        // checked.
        holder.checked.setVisibility(monthStatus.get(position) ? View.VISIBLE : View.INVISIBLE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is final, so this listener keeps the index of the cell it was bound to.
                fragment.showDayDetail(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return monthStatus.size();
    }

    static class DayHolder extends RecyclerView.ViewHolder {
        TextView date;
        ImageView checked;

        DayHolder(View view) {
            super(view);
            date = view.findViewById(R.id.txt_day);
            checked = view.findViewById(R.id.img_day_checked);
        }
    }
}
