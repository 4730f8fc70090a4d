/*
 * Saves three workout records through WorkoutPrefs before the history screen opens, then checks
 * how the day grid, the list for one day, the calendar fragment and the floating button show them.
 * The records must exist first because the screen reads them as it opens. The main looper is idled
 * afterwards so lists and fragments finish their layout. Grid cells are found by adapter position
 * in the RecyclerView, and the calendar is reached through its fragment's view pager.
 */
package com.jalritra.dailyworkoutplan.Activities;

import static com.jalritra.dailyworkoutplan.Activities.AppScreens.openFromHome;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.applandeo.materialcalendarview.EventDay;
import com.jalritra.dailyworkoutplan.R;
import com.jalritra.dailyworkoutplan.untils.WorkoutPrefs;
import com.jalritra.dailyworkoutplan.untils.WorkoutRecord;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import app.tracker.CalendarFragment;

/**
 * Records as the player saves them: a completed one yesterday, a quit one three days ago and a
 * completed one of 2 min 5 s today.
 */
@RunWith(RobolectricTestRunner.class)
public class HistoryActivityTest {
    private HistoryActivity history;

    /**
     * Moves the current time back the given number of days and sets the hour to 12 while keeping
     * the minutes and seconds. Adding at most 125 s then never crosses into another calendar day.
     */
    private static long daysAgoAtNoon(int days) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, -days);
        day.set(Calendar.HOUR_OF_DAY, 12);
        return day.getTimeInMillis();
    }

    @Before
    public void setUp() throws Exception {
        WorkoutPrefs prefs = new WorkoutPrefs(RuntimeEnvironment.getApplication());
        // 60000 ms after the start makes a one-minute completed workout yesterday.
        prefs.addRecord(new WorkoutRecord(daysAgoAtNoon(1), daysAgoAtNoon(1) + 60000, 100, true, "Abs [Day 1]"));
        // 30000 ms and not completed; the day list later shows it as 0 Minutes 30seconds - Not
        // completed.
        prefs.addRecord(new WorkoutRecord(daysAgoAtNoon(3), daysAgoAtNoon(3) + 30000, 100, false, "Legs [Day 1]"));
        // 125000 ms = 2 min 5 s, completed, today; the calendar toast reports this value.
        prefs.addRecord(new WorkoutRecord(daysAgoAtNoon(0), daysAgoAtNoon(0) + 125000, 100, true, "Arms [Day 1]"));
        history = openFromHome(R.id.lin1);
        // Lets the posted layout work finish so grid view holders exist before cell() looks them
        // up.
        ShadowLooper.idleMainLooper();
    }

    private View cell(int position) {
        RecyclerView grid = history.findViewById(R.id.lv_30day_status);
        // findViewHolderForAdapterPosition returns null for a position that is not laid out, which
        // would throw NullPointerException here.
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }

    private boolean checked(int position) {
        return cell(position).findViewById(R.id.img_day_checked).getVisibility() == View.VISIBLE;
    }

    @Test
    public void gridMarksTheDaysWithRecords() {
        assertTrue(checked(0));
        assertFalse(checked(1));
        // Cell 2 is checked although its only record, Legs, was quit, so a quit record alone is
        // enough for a check.
        assertTrue(checked(2));
    }

    @Test
    public void aTappedDayListsItsRecordsOrSaysNoActivityAndHomeClosesItFirst() {
        cell(2).performClick();
        ShadowLooper.idleMainLooper();
        ListView records = history.findViewById(R.id.lv_tracker_in_day);
        // Cell 2's day holds one record, the quit Legs workout.
        assertEquals(1, records.getAdapter().getCount());
        View row = records.getAdapter().getView(0, null, records);
        assertEquals("Legs [Day 1]", ((TextView) row.findViewById(android.R.id.text1)).getText().toString());
        // Only the end of the second line is compared; 30000 ms gives 0 minutes and 30 seconds.
        assertTrue(((TextView) row.findViewById(android.R.id.text2)).getText().toString().endsWith("0 Minutes 30seconds - Not completed"));

        // The first home tap only pops the day list off the back stack and keeps the activity
        // open.
        shadowOf(history).clickMenuItem(android.R.id.home);
        ShadowLooper.idleMainLooper();
        assertEquals(0, history.getSupportFragmentManager().getBackStackEntryCount());
        assertFalse(history.isFinishing());

        cell(1).performClick();
        ShadowLooper.idleMainLooper();
        // A day with no records shows a toast instead of a list.
        assertEquals("No activity!", ShadowToast.getTextOfLatestToast());
        shadowOf(history).clickMenuItem(android.R.id.home);
        ShadowLooper.idleMainLooper();
        shadowOf(history).clickMenuItem(android.R.id.home);
        // After the empty day, two home taps end with the activity finishing.
        assertTrue(history.isFinishing());
    }

    @Test
    public void calendarMarksCompletedDaysAndATappedDayToastsItsTime() {
        CalendarFragment calendar = null;
        for (Fragment fragment : history.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof CalendarFragment) {
                calendar = (CalendarFragment) fragment;
            }
        }
        List<EventDay> marks = ReflectionHelpers.getField(calendar, "events");
        // Three records give two marks, so the quit one is left off the calendar.
        assertEquals(2, marks.size());

        Calendar today = Calendar.getInstance();
        // The pager keeps neighbouring months' pages as children, so each page is checked for the
        // current month.
        ViewGroup pages = calendar.getView().findViewById(com.applandeo.materialcalendarview.R.id.calendarViewPager);
        for (int i = 0; i < pages.getChildCount(); i++) {
            GridView page = (GridView) pages.getChildAt(i);
            Calendar middle = Calendar.getInstance();
            // A month page also shows days of the months around it at its edges, while its middle
            // item lies in the page's own month.
            middle.setTime((Date) page.getItemAtPosition(page.getCount() / 2));
            if (middle.get(Calendar.MONTH) != today.get(Calendar.MONTH)) {
                continue;
            }
            for (int p = 0; p < page.getCount(); p++) {
                Calendar day = Calendar.getInstance();
                day.setTime((Date) page.getItemAtPosition(p));
                // Matching on month and day of month skips the leading and trailing days that
                // belong to other months.
                if (day.get(Calendar.MONTH) == today.get(Calendar.MONTH)
                        && day.get(Calendar.DAY_OF_MONTH) == today.get(Calendar.DAY_OF_MONTH)) {
                    page.performItemClick(page.getAdapter().getView(p, null, page), p, p);
                }
            }
        }
        // 125000 ms is 2 minutes and 5 seconds.
        assertEquals("Workout time: 2 Minutes 5seconds", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void floatingButtonShowsTheSnackbar() {
        // The snackbar text is found by the material library's own id once the looper has run.
        history.findViewById(R.id.fab).performClick();
        ShadowLooper.idleMainLooper();
        TextView message = history.findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals("Replace with your own action", message.getText().toString());
    }
}
