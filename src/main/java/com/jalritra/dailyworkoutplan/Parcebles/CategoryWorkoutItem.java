/*
 * Holds one workout category's display data and counters and carries it between Android components
 * as a Parcelable. The Parcel constructor reads fields in exactly the order writeToParcel writes
 * them.
 */
package com.jalritra.dailyworkoutplan.Parcebles;

import android.os.Parcel;
import android.os.Parcelable;

public class CategoryWorkoutItem implements Parcelable {
    public String name;
    public String icon;
    /**
     * begin, rounds and orderIndex start at 0. WorkoutDataLoader.loadDailyPlans sets only name,
     * icon and begin from JSON.
     */
    public int begin = 0;
    public int rounds = 0 ;
    public int minutes;
    public int seconds;
    public int calories;
    public int orderIndex = 0;



    public CategoryWorkoutItem() {


    }


    /**
     * Reads in the order writeToParcel uses: name, icon, begin, orderIndex, rounds, minutes,
     * seconds, calories. Adding or reordering a field means changing both methods together.
     */
    protected CategoryWorkoutItem(Parcel in) {
        name = in.readString();
        icon = in.readString();
        begin = in.readInt();
        orderIndex = in.readInt();
        rounds = in.readInt();
        minutes = in.readInt();
        seconds = in.readInt();
        calories = in.readInt();
    }

    public static final Creator<CategoryWorkoutItem> CREATOR = new Creator<CategoryWorkoutItem>() {
        @Override
        public CategoryWorkoutItem createFromParcel(Parcel in) {
            return new CategoryWorkoutItem(in);
        }

        @Override
        public CategoryWorkoutItem[] newArray(int size) {
            return new CategoryWorkoutItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(icon);
        dest.writeInt(begin);
        dest.writeInt(orderIndex);
        dest.writeInt(rounds);
        dest.writeInt(minutes);
        dest.writeInt(seconds);
        dest.writeInt(calories);

    }
}
