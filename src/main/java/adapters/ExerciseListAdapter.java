/*
 * Backs an ExpandableListView with the exercises of one DayExerciseItem. Each exercise is a group
 * row showing its name and amount, and expanding it reveals one child row with its description.
 * Groups and children are looked up by position in dayExercise.exercises. Both row kinds reuse the
 * view they are handed when it is not null.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.jalritra.dailyworkoutplan.untils.DayExerciseItem;
import com.jalritra.dailyworkoutplan.untils.ExerciseItem;

/**
 * One group per exercise, showing its name and its seconds or repetitions; the one child is its
 * description.
 */
public class ExerciseListAdapter extends BaseExpandableListAdapter {
    Context context;
    DayExerciseItem dayExercise;

    public ExerciseListAdapter(Context context, DayExerciseItem dayExercise) {
        this.context = context;
        this.dayExercise = dayExercise;
    }

    @Override
    public int getGroupCount() {
        return dayExercise.exercises.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Every group has exactly one child, its description, so childPosition is only ever 0.
        return 1;
    }

    @Override
    public ExerciseItem getGroup(int groupPosition) {
        return dayExercise.exercises.get(groupPosition);
    }

    @Override
    public String getChild(int groupPosition, int childPosition) {
        return getGroup(groupPosition).description;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are just positions, which shift if the exercise list changes, so they are reported
        // as not stable.
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_expandable_list_item_2, parent, false);
        }
        // A time-based exercise with duration 30 shows 30 followed by a double-quote mark for
        // seconds. A counted one with 12 shows x12.
        ExerciseItem exercise = getGroup(groupPosition);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(exercise.name);
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(
                exercise.timeBased ? exercise.duration + "\"" : "x" + exercise.duration);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(getChild(groupPosition, childPosition));
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows only display the description and cannot be selected.
        return false;
    }
}
