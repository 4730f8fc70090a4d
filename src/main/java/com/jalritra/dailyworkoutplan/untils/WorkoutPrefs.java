/*
 * Stores workout progress, history and the current plan in the private "HOMEWORKOUT" preferences,
 * encoding lists as Gson JSON. Each plan has a 30-entry progress list under PROGRESS_WID<planId>.
 * Every finished workout is appended to one record list under TRACKER_WORKOUT, which the
 * date-based queries scan. One editor is created in the constructor and shared by all writers.
 */
package com.jalritra.dailyworkoutplan.untils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.format.DateUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class WorkoutPrefs {
    SharedPreferences prefs;
    SharedPreferences.Editor editor;


    public WorkoutPrefs(Context applicationContext) {
        this.prefs = applicationContext.getSharedPreferences("HOMEWORKOUT", Context.MODE_PRIVATE);
        this.editor = prefs.edit();
    }

    public String formatDuration(long d) {
        // Example: 125000 ms gives 125 s, which is 2 minutes and 5 seconds, returned as "2 Minutes
        // 5seconds".
        long second = d / 1000;
        long min = second / 60;
        int sec = (int) second % 60;
        return min + " Minutes " + sec + "seconds";
    }

    public List<Boolean> getMonthStatus() {
        List<Boolean> currentPlanStatus = new ArrayList();

        for (int i = 0; i < 30; i++) {
            currentPlanStatus.add(false);
        }

        List<WorkoutRecord> records = getRecords();


        // Only hour and minute are zeroed, so startDay keeps the current seconds and milliseconds.
        Calendar currentCalendar = Calendar.getInstance();

        currentCalendar.set(Calendar.HOUR_OF_DAY, 0);
        currentCalendar.set(Calendar.MINUTE, 0);
        long startDay = currentCalendar.getTimeInMillis();

        for (WorkoutRecord r : records) {
            // Records at or after startDay are skipped. Index 0 covers the 24 hours before
            // startDay, and a record 36 hours before it gives 36/24 = 1 after integer division,
            // marking index 1. Records 30 or more days back are ignored.
            long days = (startDay - r.startTime);
            if (days <= 0) {
                continue;
            }
            days /= (DateUtils.DAY_IN_MILLIS);
            if (days < 30) {
                currentPlanStatus.set((int) days, true);
            }
        }
        for (int i = 0; i < 30; i++) {
            Log.d("HEHEHAHA", currentPlanStatus.get(i) + " ");
        }

        return currentPlanStatus;
    }

    public List<Integer> getProgress(int planId) {
        TypeToken<List<Integer>> typeToken = new TypeToken<List<Integer>>() {
        };
        // A missing key gives "", which Gson parses to null. The plan is then reset to 30 zeros in
        // storage, and an equal list of zeros is returned.
        List<Integer> formList = new Gson().fromJson(prefs.getString("PROGRESS_WID" + planId, ""), typeToken.getType());
        if (formList == null) {
            resetProgress(planId);
            formList = new ArrayList<>();
            for (int i = 0; i < 30; i++) {
                formList.add(0);
            }
        }
        return formList;

    }

    public List<WorkoutRecord> getRecordsOn(Calendar calendar) {
        List<WorkoutRecord> records = getRecords();
        List<WorkoutRecord> filterRecords = new ArrayList<>();
        SimpleDateFormat format = new SimpleDateFormat("dd/MMM/yyyy");
        // Both sides are formatted with the same day/month/year pattern in the default time zone,
        // so a record matches when it started on the calendar's date.
        String day = format.format(calendar.getTimeInMillis());
        for (WorkoutRecord record : records) {
            if (new SimpleDateFormat("dd/MMM/yyyy").format(record.startTime).contains(day)) {
                filterRecords.add(record);
            }
        }
        return filterRecords;
    }

    public void updateProgress(int currentPlanId, int currentDay, int status) {
        List<Integer> progressList = getProgress(currentPlanId);
        // currentDay must be within the list's size, which is 0 to 29 for a list created here.
        progressList.set(currentDay, status);
        saveProgress(currentPlanId, progressList);
    }

    public void saveProgress(int planId, List<Integer> progress) {
        Gson gson = new Gson();
        editor.putString("PROGRESS_WID" + planId, gson.toJson(progress));
        editor.apply();
        editor.commit();
    }

    public void addRecord(WorkoutRecord record) {
        // Reads, appends to and rewrites the whole record list, so the history grows by one entry
        // per call.
        List<WorkoutRecord> records = getRecords();
        records.add(record);
        saveRecords(records);
    }

    public void saveRecords(List<WorkoutRecord> records) {
        Gson gson = new Gson();
        editor.putString("TRACKER_WORKOUT", gson.toJson(records, new TypeToken<List<WorkoutRecord>>() {
        }.getType()));
        editor.commit();
        editor.apply();
    }

    public int getCurrentDay() {
        return prefs.getInt("CURRENT_DAY", 0);
    }


    public String getDurationOn(Calendar calendar) {

        List<WorkoutRecord> records = getRecords();
        long t = 0;
        SimpleDateFormat format = new SimpleDateFormat("dd/MMM/yyyy");
        String day = format.format(calendar.getTimeInMillis());
        for (WorkoutRecord record : records) {
            if (new SimpleDateFormat("dd/MMM/yyyy").format(record.startTime).contains(day)) {
                // Sums endTime minus startTime in milliseconds for that date's records. No records
                // gives "0 Minutes 0seconds".
                t += (record.endTime - record.startTime);
            }
        }
        return formatDuration(t);
    }

    /**
     * Writes 30 zeros, one per day, overwriting any progress saved for the plan.
     */
    public void resetProgress(int planId) {
        List<Integer> data = new ArrayList<>();
        for (int j = 0; j < 30; j++) {
            data.add(0);
        }
        Gson gson = new Gson();
        editor.putString("PROGRESS_WID" + planId, gson.toJson(data));
        editor.commit();
        editor.apply();
    }

    public int getCurrentPlanId() {
        return prefs.getInt("CURRENT_PLAN_ID", 0);
    }

    public void setCurrentDay(int currentDay) {
        editor.putInt("CURRENT_DAY", currentDay);
        editor.apply();
        editor.commit();
    }


    public List<WorkoutRecord> getRecords() {
        TypeToken<List<WorkoutRecord>> typeToken = new TypeToken<List<WorkoutRecord>>() {
        };
        String trackerJson = prefs.getString("TRACKER_WORKOUT", "");
        List<WorkoutRecord> records = new Gson().fromJson(trackerJson, typeToken.getType());
        if (records == null) {
            records = new ArrayList<>();
        }
        return records;
    }


    public void setCurrentPlanId(int planId) {
        editor.putInt("CURRENT_PLAN_ID", planId);
        editor.apply();
        editor.commit();
    }

    public boolean isRated() {
        return prefs.getBoolean("IS_RATED", false);
    }
}
