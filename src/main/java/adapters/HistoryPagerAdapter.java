/*
 * Supplies a ViewPager with two pages, the day-status grid first and the calendar second. The page
 * count and tab titles both come from TITLES.
 */
package adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.tracker.CalendarFragment;
import app.tracker.DayStatusFragment;

/**
 * The two history pages: the 30-day grid and the calendar.
 */
public class HistoryPagerAdapter extends FragmentPagerAdapter {
    private static final String[] TITLES = {"30 Days", "Calendar"};

    public HistoryPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public Fragment getItem(int position) {
        // Any position other than 0 gets a CalendarFragment. A new fragment is built each time the
        // pager asks for one.
        if (position == 0) {
            return new DayStatusFragment();
        }
        return new CalendarFragment();
    }

    @Override
    public int getCount() {
        return TITLES.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return TITLES[position];
    }
}
