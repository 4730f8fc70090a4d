package com.jalritra.dailyworkoutplan.untils;

/**
 * One workout session in the history, kept by WorkoutPrefs as Gson JSON: start and end in
 * milliseconds, progress in percent, whether it was completed, and the workout title.
 */
public class WorkoutRecord {
    public long startTime;
    public long endTime;
    public int progress;
    public boolean completed;
    public String title;

    public WorkoutRecord(long startTime, long endTime, int progress, boolean completed, String title) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.progress = progress;
        this.completed = completed;
        this.title = title;
    }
}
