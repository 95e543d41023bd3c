/*
 * Tests the notifications guide. The home screen opens the guide on its first launch, and each
 * page's button opens a system settings screen and reports a device event to the server. Its
 * continue button walks through the three pages and then finishes the guide, and a later home
 * launch starts nothing. The profile screen's notifications button opens the guide even after
 * shouldShowNotificationsGuide is put to false.
 */
package apploading.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import apploading.android.app.screens.home.HomeActivity;
import apploading.android.app.screens.notificationsguide.NotificationsGuideActivity;
import apploading.android.app.screens.profile.ProfileActivity;
import apploading.android.app.store.Datastore;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class NotificationsGuideTest extends AppTestBase {

    @Test
    public void homeOpensTheGuideOnceAndItsPagesOpenTheSettings() throws Exception {
        logInWithMockLiterals("patient@example.com", "Patient123");
        ActivityController<HomeActivity> firstHome = Robolectric.buildActivity(HomeActivity.class).setup();
        // Setting up home alone must start the guide as the next activity.
        NotificationsGuideActivity guide = nextActivity(NotificationsGuideActivity.class);
        ViewPager pager = guide.findViewById(R.id.viewpager);
        assertEquals(3, pager.getAdapter().getCount());

        // Pages are looked up by title among the pager's current children, so the test does not
        // depend on their order.
        page(pager, "Notificaciones").findViewById(R.id.button).performClick();
        Intent settings = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The notification page opens the app's notification channel settings with the package as
        // an extra, while the battery page opens the app details screen through a package URI.
        assertEquals(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS, settings.getAction());
        assertEquals(BuildConfig.APPLICATION_ID, settings.getStringExtra(Settings.EXTRA_APP_PACKAGE));
        page(pager, "Batería").findViewById(R.id.button).performClick();
        settings = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals(Uri.fromParts("package", BuildConfig.APPLICATION_ID, null), settings.getData());
        // Each settings button sends one such event, so the two presses must give exactly two.
        waitFor(() -> server().state().deviceEvents().stream()
                .filter(e -> "Ajustes abiertos".equals(e.get("event").getAsString())).count() == 2);

        // Two presses move from page 0 to page 2, and the third press, on the last page, finishes
        // the guide.
        View next = guide.findViewById(R.id.action_continue);
        next.performClick();
        next.performClick();
        assertEquals(2, pager.getCurrentItem());
        next.performClick();
        assertTrue(guide.isFinishing());

        // After the first home is destroyed, a new home must start nothing, so the guide is shown
        // only once.
        firstHome.pause().stop().destroy();
        launch(HomeActivity.class);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
    }

    @Test
    public void profileOpensTheGuide() throws Exception {
        Datastore datastore = logInWithMockLiterals("patient@example.com", "Patient123");
        // With the flag off, the guide can only come from the button press below.
        datastore.shouldShowNotificationsGuide().put(false);
        ProfileActivity profile = launch(ProfileActivity.class);
        // The button sits in a view that appears asynchronously, hence the wait.
        waitFor(() -> profile.findViewById(R.id.btn_profile_notifications_settings) != null);
        View help = profile.findViewById(R.id.btn_profile_notifications_settings);
        assertEquals(View.VISIBLE, help.getVisibility());
        help.performClick();
        nextActivity(NotificationsGuideActivity.class);
    }

    private static View page(ViewPager pager, String title) {
        // Scans the pager's attached children for the title; the test fails with an AssertionError
        // naming the title when none matches.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (title.equals(((TextView) page.findViewById(R.id.txt_slidetitle)).getText().toString())) {
                return page;
            }
        }
        throw new AssertionError("no page " + title);
    }
}
