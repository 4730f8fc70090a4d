/*
 * Builds workout data from JSON files in the app's assets. readAsset turns a file into a string,
 * and three parsers turn the daily plan list, an exercise catalogue and a day-plan file into
 * objects. loadDayExercises joins the last two. It picks a catalogue file by the saved language,
 * then for each day of the plan copies the catalogue entries named by index and sets their
 * duration and whether they are timed. A parse error is printed and ends the loop, so callers get
 * the items parsed before the error.
 */
package com.jalritra.dailyworkoutplan.untils;

import android.content.Context;
import android.preference.PreferenceManager;

import com.jalritra.dailyworkoutplan.Parcebles.CategoryWorkoutItem;
import com.jalritra.dailyworkoutplan.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WorkoutDataLoader {
    Context context;
    /**
     * Read once from R.array.speed. loadExercises assigns entries by position in the catalogue
     * file, not by exercise id.
     */
    int[] speedLevels;
    public WorkoutDataLoader(Context applicationContext) {
        this.context = applicationContext;
        speedLevels = context.getResources().getIntArray(R.array.speed);
    }

    /**
     * Sizes the buffer from available(), does a single read and decodes with the platform charset.
     * On an IOException it returns an empty string, which the parsers reject as invalid JSON, so
     * they return an empty list.
     */
    private String readAsset(String filename) {
        InputStream plansStream = null;
        try {
            plansStream = context.getAssets().open(filename);
            if (plansStream != null) {
                byte[] buffer = new byte[plansStream.available()];
                plansStream.read(buffer);
                plansStream.close();
                return new String(buffer);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return "";
    }

    public List<CategoryWorkoutItem> loadDailyPlans() {
        List<CategoryWorkoutItem> dailyPlans = new ArrayList<>();
        String plansJsonStr = readAsset("workout_daily_plan.json");

        try {
            JSONArray jsonArray = new JSONArray(plansJsonStr);

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                CategoryWorkoutItem workoutItem = new CategoryWorkoutItem();

                // Only name, icon and begin are read, and the other fields keep their defaults. A
                // missing key throws and ends the loop.
                workoutItem.name = jsonObject.getString("name");
                workoutItem.icon = jsonObject.getString("icon");
                workoutItem.begin = jsonObject.getInt("begin");

                dailyPlans.add(workoutItem);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return dailyPlans;
    }

    public List<ExerciseItem> loadExercises(String exercisesFile) {
        List<ExerciseItem> allExercises = new ArrayList<>();

        String exercisesStr = readAsset(exercisesFile);

        try {
            JSONArray jsonArray = new JSONArray(exercisesStr);

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                ExerciseItem exerciseItem = new ExerciseItem();
                exerciseItem.name = jsonObject.getString("name");
                exerciseItem.description = jsonObject.getString("description");
                exerciseItem.image = jsonObject.getString("image");
                exerciseItem.id = jsonObject.getInt("id");
                // The catalogue must have no more entries than R.array.speed, since entry i takes
                // speedLevels[i].
                exerciseItem.speed = speedLevels[i];

                allExercises.add(exerciseItem);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return allExercises;
    }

    public List<DayExerciseItem> loadDayExercises(String filename) {
        // The language falls back to "English" when unset, and any value not matched below also
        // loads all_exercise.json.
        String language = PreferenceManager.getDefaultSharedPreferences(context).getString("LANGUAGE_SETTING", "English");

        boolean isEnglish =  language.equals("English");
        String exerciseFileName = "all_exercise.json";
        if (isEnglish) {
            exerciseFileName = "all_exercise.json";
        } else if (language.equals("Portuguese")) {
            exerciseFileName = "all_exercise_pt.json";
        } else if (language.equals("French")) {
            exerciseFileName = "all_exercise_fr1.json";
        } else if (language.equals("Vietnamese")) {
            exerciseFileName = "all_exercise_vi.json";
        }else if (language.equals("Spanish")) {
            exerciseFileName = "all_exercise_es.json";
        }else if (language.equals("German")) {
            exerciseFileName = "all_exercise_de.json";
        }

        List<ExerciseItem> allExercises = loadExercises(exerciseFileName);

        List<DayPlan> groups = loadExerciseGroups(filename);
        List<DayExerciseItem> dayExercises = new ArrayList<>();
        // units is indexed by actionId, like the catalogue, so both must list exercises in the
        // same order. An entry equal to "s" makes the exercise time-based, and any other value
        // makes it not time-based.
        String[] units = context.getResources().getStringArray(R.array.unit_array);

        if (allExercises != null) {
            for (int i = 0; i < groups.size(); i++) {
                dayExercises.add(new DayExerciseItem());
                for (DayPlan.ExerciseAction action : groups.get(i).actions) {
                    // Copying keeps per-day duration and timeBased off the shared catalogue entry.
                    // Example: an action with actionId 3 and time 30 copies catalogue entry 3 and
                    // sets its duration to 30.
                    ExerciseItem exercise = new ExerciseItem(allExercises.get(action.actionId));
                    if (units[action.actionId].equals("s")) {
                        exercise.timeBased = true;
                    } else {
                        exercise.timeBased = false;
                    }
                    exercise.duration = action.time;

                    dayExercises.get(i).exercises.add(exercise);
                }
            }
        }

        return dayExercises;
    }

    public List<DayPlan> loadExerciseGroups(String filename) {
        List<DayPlan> groups = new ArrayList<>();
        String groupsJsonStr = readAsset(filename);

        try {
            JSONArray jsonArray = new JSONArray(groupsJsonStr);

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                DayPlan group = new DayPlan();
                // The day name is read but not stored, so its only effect is that a missing name
                // key throws.
                jsonObject.getString("name");
                JSONArray exerciseIdArr = jsonObject.getJSONArray("exercise");

                for (int j = 0; j < exerciseIdArr.length(); j++) {
                    DayPlan.ExerciseAction action = new DayPlan.ExerciseAction();
                    JSONObject item = exerciseIdArr.getJSONObject(j);
                    action.actionId = item.getInt("actionId");
                    action.time = item.getInt("time");

                    group.actions.add(action);
                }

                groups.add(group);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return groups;
    }
}
