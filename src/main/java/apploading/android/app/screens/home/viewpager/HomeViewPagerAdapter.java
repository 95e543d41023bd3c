/*
 * Supplies the home screen's three pages (calendar, mindfield and notification) to a pager from a
 * list filled once in the constructor. It also records which page fragment the pager last made
 * primary.
 */
package apploading.android.app.screens.home.viewpager;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import apploading.android.app.screens.home.calendar.CalendarFragment;
import apploading.android.app.screens.home.mindfield.MindfieldFragment;
import apploading.android.app.screens.home.notification.NotificationFragment;

import java.util.ArrayList;

public class HomeViewPagerAdapter extends FragmentPagerAdapter {

    private Fragment currentFragment;

    private ArrayList<Fragment> fragments = new ArrayList<>();

    public HomeViewPagerAdapter(FragmentManager fm) {
        super(fm);
        fragments.clear();
        fragments.add(new CalendarFragment());
        fragments.add(new MindfieldFragment());
        fragments.add(new NotificationFragment());
    }

    /**
     * Positions follow list order: 0 calendar, 1 mindfield, 2 notification. The same fragment
     * instances are returned on every call.
     */
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The pager passes the primary page's object here, and getCurrentFragment then exposes it.
        // The field stays null until the first call.
        if (getCurrentFragment() != object) {
            currentFragment = ((Fragment) object);
        }
        super.setPrimaryItem(container, position, object);
    }

    public Fragment getCurrentFragment() {
        return currentFragment;
    }
}
