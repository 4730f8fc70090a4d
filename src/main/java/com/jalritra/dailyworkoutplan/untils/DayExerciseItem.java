/*
 * Groups the exercises of one workout day under a title and passes them between components as a
 * Parcelable.
 */
package com.jalritra.dailyworkoutplan.untils;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class DayExerciseItem implements Parcelable {
    public List<ExerciseItem> exercises = new ArrayList<>();
    /**
     * Each instance built by WorkoutDataLoader.loadDayExercises keeps this default title.
     */
    public String title = "Day Workouts";

    public DayExerciseItem() {
    }

    protected DayExerciseItem(Parcel in) {
        // Reads the list, then the title, in the order writeToParcel writes them.
        // ExerciseItem.CREATOR rebuilds each element.
        exercises = in.createTypedArrayList(ExerciseItem.CREATOR);
        title = in.readString();
    }

    public static final Creator<DayExerciseItem> CREATOR = new Creator<DayExerciseItem>() {
        @Override
        public DayExerciseItem createFromParcel(Parcel in) {
            return new DayExerciseItem(in);
        }

        @Override
        public DayExerciseItem[] newArray(int size) {
            return new DayExerciseItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(exercises);
        dest.writeString(title);
    }
}
