package apploading.android;

import android.app.Activity;

import androidx.viewpager.widget.ViewPager;

import apploading.android.app.screens.home.HomeActivity;
import apploading.android.app.screens.quickguide.QuickguideActivity;
import apploading.android.app.screens.welcome.WelcomeActivity;

import org.junit.Test;
import org.robolectric.Shadows;

/**
 * The README's start command (mvn -q test -Dtest=Start): launches the app under Robolectric against
 * the stand-in API server and prints each screen it reaches. A fresh install goes on to the
 * quickguide, and its continue to the login screen; after logging in as the seed patient, the next
 * launch goes on to the home screen.
 */
public class Start extends AppTestBase {

    @Test
    public void start() {
        System.out.println("Stand-in API server: " + System.getProperty("api.base.url"));

        QuickguideActivity guide = launchSplashAndFollow(QuickguideActivity.class);
        ViewPager pager = guide.findViewById(R.id.viewpager);
        System.out.println("Fresh install, screen reached: " + describe(guide));

        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        guide.findViewById(R.id.action_continue).performClick();
        WelcomeActivity welcome = nextActivity(WelcomeActivity.class);
        System.out.println("Quickguide continued, screen reached: " + describe(welcome));

        submitLoginForm(welcome, "patient@example.com", "Patient123");
        waitFor(() -> Shadows.shadowOf(welcome).getNextStartedActivity() != null);
        System.out.println("Logged in as patient@example.com");

        HomeActivity home = launchSplashAndFollow(HomeActivity.class);
        System.out.println("Next launch, screen reached: " + describe(home));
    }

    private static String describe(Activity activity) {
        if (activity instanceof WelcomeActivity) {
            return "WelcomeActivity, login screen";
        }
        if (activity instanceof QuickguideActivity) {
            return "QuickguideActivity, " + ((ViewPager) activity.findViewById(R.id.viewpager)).getAdapter().getCount()
                    + " pages from the server";
        }
        return activity.getClass().getSimpleName();
    }
}
