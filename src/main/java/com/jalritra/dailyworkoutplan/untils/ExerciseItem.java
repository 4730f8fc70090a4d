/*
 * Describes one exercise with its text, image, duration and speed, and is parcelled to pass
 * between components. WorkoutDataLoader fills the text fields from JSON and the speed from
 * resources, then sets duration and timeBased per day plan.
 */
package com.jalritra.dailyworkoutplan.untils;

import android.os.Parcel;
import android.os.Parcelable;

public class ExerciseItem implements Parcelable {
    public String name;
    public String description;
    public String image;
    public int duration;
    public int speed;
    public int id;

    /**
     * Parcels carry this flag as a byte, 1 for true and 0 for false.
     */
    public boolean timeBased = true;

    public ExerciseItem() {
    }

    /**
     * The field order here, with id first and the flag last, must match writeToParcel.
     */
    protected ExerciseItem(Parcel in) {
        id = in.readInt();
        name = in.readString();
        description = in.readString();
        image = in.readString();
        duration = in.readInt();
        speed = in.readInt();
        timeBased = in.readByte() != 0;
    }

    /**
     * Copies all seven fields, so WorkoutDataLoader can give each day its own duration and
     * timeBased without changing the shared catalogue entry.
     */
    public ExerciseItem(ExerciseItem exerciseItem) {
        this.id = exerciseItem.id;
        this.name = exerciseItem.name;
        this.duration = exerciseItem.duration;

        this.image = exerciseItem.image;
        this.description = exerciseItem.description;
        this.timeBased = exerciseItem.timeBased;
        this.speed = exerciseItem.speed;
    }

    public static final Creator<ExerciseItem> CREATOR = new Creator<ExerciseItem>() {
        @Override
        public ExerciseItem createFromParcel(Parcel in) {
            return new ExerciseItem(in);
        }

        @Override
        public ExerciseItem[] newArray(int size) {
            return new ExerciseItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(description);
        dest.writeString(image);
        dest.writeInt(duration);
        dest.writeInt(speed);
        dest.writeByte((byte) (timeBased ? 1 : 0));
    }
}
