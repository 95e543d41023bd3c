/*
 * Robolectric tests of the first-run quickguide: each test launches the splash and follows it to
 * the first screen it reaches, and the guide's pages come from the server. Both continue and skip
 * must start WelcomeActivity, finish the guide and store that it should not be shown again.
 * assertWentToWelcome reads the next started intent, so it has to run right after the click,
 * before anything else starts an activity.
 */
package apploading.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import apploading.android.app.screens.quickguide.QuickguideActivity;
import apploading.android.app.screens.welcome.WelcomeActivity;
import apploading.domain.Literals;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class QuickguideTest extends AppTestBase {

    @Test
    public void freshInstallPagesOverTheServersGuideAndContinueGoesToWelcomeForGood() {
        QuickguideActivity guide = launchSplashAndFollow(QuickguideActivity.class);
        Literals literals = literals();
        ViewPager pager = guide.findViewById(R.id.viewpager);
        TextView next = guide.findViewById(R.id.action_continue);
        TextView skip = guide.findViewById(R.id.action_skip);
        // Four slides are expected. The skip label comes from the stored literals, and continue
        // stays hidden until the last page.
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals(literals.quickguideSkipButton, skip.getText().toString());
        assertEquals(View.GONE, next.getVisibility());
        View first = pager.getChildAt(0);
        assertEquals("Your forms", ((TextView) first.findViewById(R.id.txt_slidetitle)).getText().toString());
        assertEquals("Every day you will find here the forms your care team asks you to fill in.",
                ((TextView) first.findViewById(R.id.txt_slidedesc)).getText().toString());
        assertEquals(guide.getString(R.string.fc_list), ((TextView) first.findViewById(R.id.img_slideimg)).getText().toString());

        // Index 3 is the last of the four pages, the only one where continue is visible.
        pager.setCurrentItem(3);
        assertEquals(View.VISIBLE, next.getVisibility());
        assertEquals(literals.quickguideContinueButton, next.getText().toString());
        next.performClick();
        assertWentToWelcome(guide);

        // A second splash launch that reaches WelcomeActivity shows that the quickguide flag was
        // stored.
        launchSplashAndFollow(WelcomeActivity.class);
    }

    @Test
    public void skipGoesToWelcome() {
        QuickguideActivity guide = launchSplashAndFollow(QuickguideActivity.class);
        guide.findViewById(R.id.action_skip).performClick();
        assertWentToWelcome(guide);
    }

    @Test
    public void failedGuideRequestGoesOnToWelcome() {
        // With the server stopped, the guide request fails, and the splash must still end on
        // WelcomeActivity.
        server().stop();
        launchSplashAndFollow(WelcomeActivity.class);
    }

    private static void assertWentToWelcome(QuickguideActivity guide) {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WelcomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(guide.isFinishing());
        // The default passed to get is true, so a false result means false was actually stored.
        assertFalse(datastore().shouldShowQuickguide().get(true));
    }
}
