/*
 * Drives the workout player under Robolectric and moves the main looper's clock by hand, so
 * countdowns, rep counts, spoken numbers and saved progress can be checked second by second. Each
 * test opens the player from the home screen with openFromHome(R.id.linq1) and presses btn_go_to
 * to leave the exercise list. It then steers through the rest screen (pre_layout), the exercise
 * screen (play_layout) and the end screens with skip_btn, float_next and float_play. Results are
 * read back through WorkoutPrefs and the shadows of tts and repTts. SettingsActivityTest reuses
 * the static helpers idle, shows and text.
 */
package com.jalritra.dailyworkoutplan.Activities;

import static com.jalritra.dailyworkoutplan.Activities.AppScreens.openFromHome;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.test.platform.app.InstrumentationRegistry;

import com.jalritra.dailyworkoutplan.R;
import com.jalritra.dailyworkoutplan.untils.DayExerciseItem;
import com.jalritra.dailyworkoutplan.untils.WorkoutPrefs;
import com.jalritra.dailyworkoutplan.untils.WorkoutRecord;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.List;

/**
 * The player on day 0 of the Full Body plan: Jumping Jacks 30 s, Push-ups 10 reps at 2 s, Squats
 * 12, Burpees 8, Plank 20 s; the rest between them lasts 10 s by default.
 */
@RunWith(RobolectricTestRunner.class)
public class DoExerciseActivityTest {
    private DoExerciseActivity player;

    @Before
    public void setUp() throws Exception {
        // Each test gets a fresh player opened on day 0 of the plan behind linq1.
        player = openFromHome(R.id.linq1);
    }

    /**
     * Moves the paused main looper's clock forward and runs every task posted for that span;
     * idle(0) runs only what is already due.
     */
    static void idle(int seconds) {
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /**
     * Only VISIBLE counts, so INVISIBLE and GONE both read as hidden.
     */
    static boolean shows(DoExerciseActivity player, int id) {
        return player.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /**
     * Throws ClassCastException if the id does not belong to a TextView.
     */
    static String text(DoExerciseActivity player, int id) {
        return ((TextView) player.findViewById(id)).getText().toString();
    }

    @Test
    public void startRunsTheRestCountdownWithSpeechThenTheExercise() {
        assertTrue(shows(player, R.id.show_list_layout));
        // The list screen comes first and holds one group for each exercise of the day, five here.
        assertEquals(5, player.exerciseList.getExpandableListAdapter().getGroupCount());
        player.findViewById(R.id.btn_go_to).performClick();
        assertTrue(shows(player, R.id.pre_layout));
        assertEquals("Jumping Jacks", text(player, R.id.txt_exercise_name_pre));
        // The rest length comes from the break-time setting, 10 s when it is unset, and the
        // progress bar's max equals it in seconds.
        assertEquals(10, player.restProgress.getMax());
        // Ten seconds of rest end by themselves and switch to the exercise screen.
        idle(10);
        assertTrue(shows(player, R.id.play_layout));
        List<String> spoken = shadowOf(player.tts).getSpokenTextList();
        // Only the last five rest seconds are spoken, so "6" never appears although the rest
        // starts at 10.
        assertTrue(spoken.containsAll(List.of("5", "4", "3", "2", "1")));
        assertFalse(spoken.contains("6"));
        // The tick sound player exists only while sound is on; SettingsActivityTest checks the
        // null case.
        assertNotNull(ReflectionHelpers.getField(player, "tickPlayer"));
    }

    @Test
    public void timedExerciseCountsItsSecondsThenSavesProgress() {
        player.findViewById(R.id.btn_go_to).performClick();
        // skip_btn ends the rest at once, so the 30 s of Jumping Jacks start without waiting.
        player.findViewById(R.id.skip_btn).performClick();
        assertTrue(shows(player, R.id.play_layout));
        idle(30);
        // The timed counter reads elapsed over total seconds and stops at 30"/30".
        assertEquals("30\"/30\"", text(player, R.id.txt_count_down));
        assertTrue(shows(player, R.id.pre_layout));
        assertEquals("Push-ups", text(player, R.id.txt_exercise_name_pre));
        // One of five exercises done gives 1 / 5 × 100 = 20 in the first entry of getProgress(0).
        assertEquals(20, (int) new WorkoutPrefs(player).getProgress(0).get(0));
    }

    @Test
    public void countedExerciseCountsARepEverySpeedSeconds() {
        player.findViewById(R.id.btn_go_to).performClick();
        player.findViewById(R.id.skip_btn).performClick();
        // float_next skips Jumping Jacks, and the second skip_btn skips the rest before Push-ups.
        player.findViewById(R.id.float_next).performClick();
        player.findViewById(R.id.skip_btn).performClick();
        assertEquals("Push-ups", text(player, R.id.txt_exercise_name_play));
        idle(4);
        // The expected value is one ahead of the 4 / 2 = 2 finished intervals, so the first rep
        // counts as soon as the exercise starts.
        assertEquals("3 / 10 Reps", text(player, R.id.txt_count_down));
        idle(16);
        // 20 s in all is 10 reps × 2 s; the last rep ends the exercise and the rest before Squats
        // opens.
        assertEquals("10 / 10 Reps", text(player, R.id.txt_count_down));
        assertEquals("Squats", text(player, R.id.txt_exercise_name_pre));
    }

    @Test
    public void pauseHoldsTheCountAndResumeGoesOn() {
        player.findViewById(R.id.btn_go_to).performClick();
        player.findViewById(R.id.skip_btn).performClick();
        idle(5);
        // float_play toggles pause; here it pauses five seconds into Jumping Jacks.
        player.findViewById(R.id.float_play).performClick();
        String paused = text(player, R.id.txt_count_down);
        idle(20);
        assertEquals(paused, text(player, R.id.txt_count_down));
        assertTrue(shows(player, R.id.play_layout));
        // Leaving the screen and coming back keeps it paused.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(player);
        // Going through onPause and onResume must not restart a countdown the user paused.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(player);
        idle(20);
        assertEquals(paused, text(player, R.id.txt_count_down));
        player.findViewById(R.id.float_play).performClick();
        // 5 s before the pause plus 25 s after it make the full 30 s, so the rest before Push-ups
        // opens right then.
        idle(25);
        assertEquals("Push-ups", text(player, R.id.txt_exercise_name_pre));
    }

    @Test
    public void finishingTheLastExerciseSavesACompletedRecordAndOkCloses() {
        player.findViewById(R.id.btn_go_to).performClick();
        // Each pass skips one rest and one exercise, so five passes cover the day and reach
        // done_layout without waiting.
        for (int i = 0; i < 5; i++) {
            player.findViewById(R.id.skip_btn).performClick();
            player.findViewById(R.id.float_next).performClick();
        }
        assertTrue(shows(player, R.id.done_layout));
        WorkoutPrefs prefs = new WorkoutPrefs(player);
        List<WorkoutRecord> records = prefs.getRecords();
        assertEquals(1, records.size());
        assertTrue(records.get(0).completed);
        // The title shows day 0 as Day 1.
        assertEquals("Full Body [Day 1]", records.get(0).title);
        // All five exercises done give 5 / 5 × 100 = 100.
        assertEquals(100, (int) prefs.getProgress(0).get(0));
        player.findViewById(R.id.button_ok_finish).performClick();
        assertTrue(player.isFinishing());
        // Destroying the activity must shut down both tts and repTts.
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(player);
        assertTrue(shadowOf(player.tts).isShutdown());
        assertTrue(shadowOf(player.repTts).isShutdown());
    }

    @Test
    public void backOnTheRestScreenAsksThenSavesAQuitRecord() {
        player.findViewById(R.id.btn_go_to).performClick();
        // Back during the rest asks before leaving, and the positive button confirms.
        player.onBackPressed();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work posted by the dialog button without moving the clock.
        idle(0);
        List<WorkoutRecord> records = new WorkoutPrefs(player).getRecords();
        assertEquals(1, records.size());
        // Leaving early still saves a record, with completed set to false.
        assertFalse(records.get(0).completed);
        assertTrue(player.isFinishing());
    }

    @Test
    public void aDayWithoutExercisesShowsRestAndFinishMarksItDone() {
        Intent intent = new Intent(player, DoExerciseActivity.class);
        // An argument-less DayExerciseItem is used here as a day without exercises, for which the
        // player shows relax_layout instead of the list.
        intent.putExtra("DAY_EXERCISE", new DayExerciseItem());
        // Built straight from its own intent rather than from the home screen, so DAY_EXERCISE is
        // the only extra.
        DoExerciseActivity rest = Robolectric.buildActivity(DoExerciseActivity.class, intent).setup().get();
        assertTrue(shows(rest, R.id.relax_layout));
        rest.findViewById(R.id.btn_finish).performClick();
        // Finishing a rest day sets the same progress entry straight to 100.
        assertEquals(100, (int) new WorkoutPrefs(rest).getProgress(0).get(0));
        assertTrue(rest.isFinishing());
    }

    @Test
    public void menuOpensTheOtherScreens() {
        int[] items = {R.id.action_1, R.id.action_2, R.id.action_3, R.id.action_4};
        // Menu items and the screens they must start are paired by index.
        Class<?>[] screens = {HistoryActivity.class, AlarmActivity.class, BMIActivity.class, SettingsActivity.class};
        for (int i = 0; i < items.length; i++) {
            shadowOf(player).clickMenuItem(items[i]);
            // getNextStartedActivity removes the intent it returns, so each pass reads only the
            // one from its own click.
            assertEquals(screens[i].getName(), shadowOf(player).getNextStartedActivity().getComponent().getClassName());
        }
        shadowOf(player).clickMenuItem(R.id.action_5);
        // The fifth item opens the app's store page by market address rather than by class.
        assertEquals("market://details?id=com.jalritra.dailyworkoutplan", shadowOf(player).getNextStartedActivity().getDataString());
    }
}
