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
import apploading.android.app.store.Datastore;
import apploading.domain.Literals;
import apploading.domain.quickguide.QuickguideData;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class QuickguideTest extends AppTestBase {

    @Test
    public void pagesOverTheStoredGuideAndContinueGoesToWelcome() throws Exception {
        Datastore datastore = storeQuickguide();
        Literals literals = literals();
        QuickguideActivity guide = launch(QuickguideActivity.class);
        ViewPager pager = guide.findViewById(R.id.viewpager);
        TextView next = guide.findViewById(R.id.action_continue);
        TextView skip = guide.findViewById(R.id.action_skip);
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals(literals.quickguideSkipButton, skip.getText().toString());
        assertEquals(View.GONE, next.getVisibility());
        View first = pager.getChildAt(0);
        assertEquals("Your forms", ((TextView) first.findViewById(R.id.txt_slidetitle)).getText().toString());
        assertEquals("Every day you will find here the forms your care team asks you to fill in.",
                ((TextView) first.findViewById(R.id.txt_slidedesc)).getText().toString());
        assertEquals(guide.getString(R.string.fc_list), ((TextView) first.findViewById(R.id.img_slideimg)).getText().toString());

        pager.setCurrentItem(3);
        assertEquals(View.VISIBLE, next.getVisibility());
        assertEquals(literals.quickguideContinueButton, next.getText().toString());
        next.performClick();
        assertWentToWelcome(guide, datastore);
    }

    @Test
    public void skipGoesToWelcome() throws Exception {
        Datastore datastore = storeQuickguide();
        QuickguideActivity guide = launch(QuickguideActivity.class);
        guide.findViewById(R.id.action_skip).performClick();
        assertWentToWelcome(guide, datastore);
    }

    private static void assertWentToWelcome(QuickguideActivity guide, Datastore datastore) {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WelcomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(guide.isFinishing());
        assertFalse(datastore.shouldShowQuickguide().get(true));
    }

    /** Stores the literals and the server's quickguide as SplashPresenter does. */
    private static Datastore storeQuickguide() throws Exception {
        storeMockLiterals();
        Datastore datastore = datastore();
        Request request = new Request.Builder().url(server().baseUrl() + "getQuickguide").build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            List<QuickguideData> data = new Gson().fromJson(response.body().string(),
                    new TypeToken<List<QuickguideData>>() { }.getType());
            datastore.quickguideData().put(data);
        }
        return datastore;
    }
}
