package com.jalritra.dailyworkoutplan.untils;

import java.util.ArrayList;
import java.util.List;

/**
 * One day of a plan file: the exercises to do, in order.
 */
public class DayPlan {
    public List<ExerciseAction> actions = new ArrayList<>();

    /**
     * actionId is the exercise's position in the exercise file; time is seconds or repetitions.
     */
    public static class ExerciseAction {
        public int actionId;
        public int time;
    }
}
