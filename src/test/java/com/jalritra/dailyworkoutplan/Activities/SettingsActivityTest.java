/*
 * Opens the settings list from the home screen and changes rows with simulated taps. Each change
 * is then checked through the screen that reads it: the plan's exercise names, the player's rest
 * countdown, its spoken numbers and its tick sound. clickRow taps a row, and choose also picks an
 * entry in the dialog that row opens. Both idle the main looper so the change is applied before
 * the next step.
 */
package com.jalritra.dailyworkoutplan.Activities;

import static com.jalritra.dailyworkoutplan.Activities.AppScreens.clickAndGetStarted;
import static com.jalritra.dailyworkoutplan.Activities.AppScreens.openFromHome;
import static com.jalritra.dailyworkoutplan.Activities.AppScreens.openHome;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.ListView;

import com.jalritra.dailyworkoutplan.R;
import com.jalritra.dailyworkoutplan.untils.DayExerciseItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

/**
 * Rows: 0 exercise language, 1 spoken countdown, 2 sound, 3 speech language, 4 break time, 5 the
 * banner.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    private SettingsActivity settings;

    @Before
    public void setUp() throws Exception {
        settings = openFromHome(R.id.lin3);
    }

    private void clickRow(int row) {
        // A null view is enough for the list's click listener; position and id are both the row
        // index.
        settings.getListView().performItemClick(null, row, row);
        ShadowLooper.idleMainLooper();
    }

    private void choose(int row, int entry) {
        clickRow(row);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, entry, entry);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void showsItsRowsAndHomeCloses() {
        ListView rows = settings.getListView();
        assertEquals(6, rows.getAdapter().getCount());
        // The last row is the one that holds the banner's adview.
        assertNotNull(rows.getAdapter().getView(5, null, rows).findViewById(R.id.adview));
        shadowOf(settings).clickMenuItem(android.R.id.home);
        assertTrue(settings.isFinishing());
    }

    @Test
    public void chosenLanguageNamesTheExercisesOfTheNextPlan() {
        // Entry 5 of the exercise language list makes the plan's first exercise read Hampelmann.
        choose(0, 5);
        // Exercise names are set when the plan is opened from the home screen, so a home screen
        // opened after the change is needed.
        DayExerciseItem day = clickAndGetStarted(openHome(), R.id.linq1).getParcelableExtra("DAY_EXERCISE");
        assertEquals("Hampelmann", day.exercises.get(0).name);
    }

    @Test
    public void breakTimeSetsTheRestCountdown() throws Exception {
        // Entry 0 of break time gives a 5 s rest, so 5 s of idling is enough to reach the
        // exercise.
        choose(4, 0);
        DoExerciseActivity player = openFromHome(R.id.linq1);
        player.findViewById(R.id.btn_go_to).performClick();
        assertEquals(5, player.restProgress.getMax());
        DoExerciseActivityTest.idle(5);
        assertTrue(DoExerciseActivityTest.shows(player, R.id.play_layout));
    }

    @Test
    public void spokenCountdownAndSoundCanBeTurnedOff() throws Exception {
        // Rows 1 and 2 switch straight off on a tap, with no dialog.
        clickRow(1);
        clickRow(2);
        DoExerciseActivity player = openFromHome(R.id.linq1);
        player.findViewById(R.id.btn_go_to).performClick();
        DoExerciseActivityTest.idle(10);
        // Ten seconds of rest pass with no spoken 5 and no tick player.
        assertFalse(shadowOf(player.tts).getSpokenTextList().contains("5"));
        assertNull(ReflectionHelpers.getField(player, "tickPlayer"));
    }
}
