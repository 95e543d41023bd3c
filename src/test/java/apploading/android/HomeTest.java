/*
 * Checks the home screen's schedule list against the test server's seed data and against forms
 * stored locally. Each test logs in with mock literals and may store FormItem rows, a template or
 * a time zone, or cut the network. It then launches HomeActivity and reads the shown titles by
 * laying out the inner RecyclerView. The server records the time zone of each schedule request,
 * and the tests count those records before and after a toolbar tap, a refresh, a timer tick or a
 * zone change. Online tests wait for the media downloads before they end.
 */
package apploading.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import apploading.android.app.event.EventSyncCalendar;
import apploading.android.app.screens.home.HomeActivity;
import apploading.android.app.screens.home.mindfield.MindfieldFragment;
import apploading.android.app.screens.home.notification.NotificationFragment;
import apploading.android.app.store.Datastore;
import apploading.domain.form.FormItem;
import apploading.domain.media.MediaCache;
import apploading.domain.template.Template;

import com.google.gson.Gson;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

import io.realm.Realm;

import java.lang.reflect.Field;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class HomeTest extends AppTestBase {

    /**
     * The titles the seed server's schedule gives for today, in the order the list shows them;
     * three tests compare against this list.
     */
    private static final List<String> TODAYS_SEED_FORMS = Arrays.asList("Anytime note", "Daily diary",
            "Monthly review", "Random mood check", "Visit follow-up", "Weekly exercises");

    @Test
    public void showsTodaysFormsAndReloadsThem() throws Exception {
        grantStoragePermissions();
        logInWithMockLiterals("patient@example.com", "Patient123");

        HomeActivity home = launch(HomeActivity.class);
        SuperRecyclerView list = home.findViewById(R.id.calendar_item_list);
        // Six rows are the six seed forms of today; the adapter is null until the first load binds
        // one.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 6);
        assertEquals(TODAYS_SEED_FORMS, shownForms(list));
        // The six forms use three templates, 1, 2 and 4, stored after the list appears, so this
        // waits on Realm separately.
        waitFor(() -> storedTemplateIds().size() == 3);
        assertEquals(Arrays.asList(1, 2, 4), storedTemplateIds());
        waitForMediaDownloads();

        // Baseline of schedule requests made so far by the launch load; each later check counts
        // from it.
        int requests = server().state().scheduleTimezones().size();
        home.findViewById(R.id.toolbar_right_icon).performClick();
        waitFor(() -> server().state().scheduleTimezones().size() == requests + 1);
        SwipeRefreshLayout swipe = home.findViewById(R.id.swipeRefreshLayout);
        // Reads SwipeRefreshLayout's private mListener and calls onRefresh on it, as the layout
        // does when the user pulls down.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        // Waits for both the second extra request and the spinner's end, so the list read next
        // shows the refreshed data.
        waitFor(() -> server().state().scheduleTimezones().size() == requests + 2 && !swipe.isRefreshing());
        assertEquals(TODAYS_SEED_FORMS, shownForms(list));
        // Every request so far carried the device's default time zone ID, e.g. two extra requests
        // over a baseline of one give three equal IDs.
        assertEquals(Collections.nCopies(requests + 2, TimeZone.getDefault().getID()), server().state().scheduleTimezones());

        ViewPager pager = home.findViewById(R.id.home_menu_navigation_view_pager);
        // Three pager pages while the navigation bar stays hidden; the mindfield and notification
        // fragments must both have views.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(View.GONE, home.findViewById(R.id.home_menu_navigation).getVisibility());
        assertTrue(home.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof MindfieldFragment && f.getView() != null));
        assertTrue(home.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof NotificationFragment && f.getView() != null));
    }

    @Test
    public void theSyncTimerPostsOnceEachInterval() throws Exception {
        grantStoragePermissions();
        logInWithMockLiterals("patient@example.com", "Patient123");
        HomeActivity home = launch(HomeActivity.class);
        SuperRecyclerView list = home.findViewById(R.id.calendar_item_list);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 6);
        waitForMediaDownloads();
        int requests = server().state().scheduleTimezones().size();

        // Registered after launch and the media wait, so only posts made during the two simulated
        // minutes below are counted.
        SyncPosts posts = new SyncPosts();
        EventBus.getDefault().register(posts);
        idleFor(TimeUnit.MINUTES.toMillis(2));
        assertEquals(1, posts.count);
        // The one post is followed by one more schedule request.
        waitFor(() -> server().state().scheduleTimezones().size() == requests + 1);
    }

    public static class SyncPosts {
        /**
         * Raised only by onSync, once per EventSyncCalendar delivered.
         */
        int count;

        @Subscribe
        public void onSync(EventSyncCalendar event) {
            count++;
        }
    }

    @Test
    public void offlineShowsTheStoredFormsOfToday() throws Exception {
        grantStoragePermissions();
        logInWithMockLiterals("patient@example.com", "Patient123");
        // Local midnight of today; today, tomorrow and yesterday are built from it in steps of
        // 86400000 ms, that is 24 hours.
        Calendar midnight = Calendar.getInstance();
        midnight.set(Calendar.HOUR_OF_DAY, 0);
        midnight.set(Calendar.MINUTE, 0);
        midnight.set(Calendar.SECOND, 0);
        midnight.set(Calendar.MILLISECOND, 0);
        Date today = midnight.getTime();
        Date tomorrow = new Date(today.getTime() + 86400000L);
        Date yesterday = new Date(today.getTime() - 86400000L);
        Date now = new Date();
        // The assertion below expects four of these eight to show. Later form activates an hour
        // from now, Tomorrow form tomorrow, and Yesterday form finished at today's midnight.
        // Random expired has equal activation and finish dates with a visibility date after its
        // periodicity date. Random own day has the same activation and finish dates but equal
        // visibility and periodicity dates, and it is shown.
        store(form("Today form", "diary", today, tomorrow, null, null),
                form("Later form", "diary", new Date(now.getTime() + 3600000L), tomorrow, null, null),
                form("Tomorrow form", "diary", tomorrow, null, null, null),
                form("Yesterday form", "diary", yesterday, today, null, null),
                form("Always form", "always", null, null, null, null),
                form("Random active", "diary", today, tomorrow, "2026-01-02", "2026-01-01"),
                form("Random expired", "diary", today, today, "2026-01-02", "2026-01-01"),
                form("Random own day", "diary", today, today, "2026-01-01", "2026-01-01"));
        // A null active network makes the app see no connection; the empty record of time zones
        // confirms no schedule request went out.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

        HomeActivity home = launch(HomeActivity.class);
        SuperRecyclerView list = home.findViewById(R.id.calendar_item_list);
        waitFor(() -> list.getAdapter() != null);
        assertEquals(Arrays.asList("Always form", "Random active", "Random own day", "Today form"), shownForms(list));
        assertTrue(server().state().scheduleTimezones().isEmpty());
    }

    @Test
    public void anExpiredFormInARowThatShowedAnActiveOneOpensNothing() throws Exception {
        logInWithMockLiterals("patient@example.com", "Patient123").shouldShowNotificationsGuide().put(false);
        // Today's local midnight through java.time; Expired form gets it as both activation and
        // finish.
        Date today = Date.from(LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant());
        store(form("Always form", "always", null, null, null, null),
                form("Expired form", "diary", today, today, null, null));
        // A template holding only id 4, the id every form() row uses, so clicking a row finds a
        // stored template.
        Realm.getDefaultInstance().executeTransaction(r -> r.copyToRealm(new Gson().fromJson("{\"id\":4}", Template.class)));
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

        HomeActivity home = launch(HomeActivity.class);
        SuperRecyclerView list = home.findViewById(R.id.calendar_item_list);
        waitFor(() -> list.getAdapter() != null);
        assertEquals(Arrays.asList("Always form", "Expired form"), shownForms(list));
        RecyclerView.Adapter adapter = list.getAdapter();
        // One holder bound first to row 0, the active Always form, and then to row 1, like a
        // recycled row; the click must act on the expired form bound last.
        RecyclerView.ViewHolder row = adapter.createViewHolder(list.getRecyclerView(), 0);
        adapter.bindViewHolder(row, 0);
        adapter.bindViewHolder(row, 1);
        row.itemView.findViewById(R.id.calendar_item_layout).performClick();
        idleFor(100);
        // Nothing started: the expired form opens no screen.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void aNewTimeZoneDropsTheFormsBuiltUnderTheOldOne() throws Exception {
        grantStoragePermissions();
        Datastore datastore = logInWithMockLiterals("patient@example.com", "Patient123");
        // Any stored zone other than the device default works: Pacific/Kiritimati, or Pacific/Niue
        // when Kiritimati is the default.
        datastore.timeZone().put("Pacific/Kiritimati".equals(TimeZone.getDefault().getID()) ? "Pacific/Niue" : "Pacific/Kiritimati");
        FormItem old = form("Old zone form", "always", null, null, null, null);
        // Schedule 101 marks this row apart from the 900 every other form() row gets.
        old.setScheduleId(101);
        store(old);

        HomeActivity home = launch(HomeActivity.class);
        SuperRecyclerView list = home.findViewById(R.id.calendar_item_list);
        waitFor(() -> storedTemplateIds().size() == 3);
        // After launch the old-zone form is gone and only the seed forms show; the stored zone now
        // matches the device.
        assertEquals(TODAYS_SEED_FORMS, shownForms(list));
        assertEquals(TimeZone.getDefault().getID(), datastore.timeZone().get());
        waitForMediaDownloads();
    }

    /**
     * Id and text are both the title, schedule 900 and template 4; the random flag is set exactly
     * when a visibility date is given.
     */
    private static FormItem form(String text, String type, Date activation, Date finish, String visibilityDate, String periodicityDate) {
        FormItem form = new FormItem();
        form.setId(text);
        form.setText(text);
        form.setScheduleId(900);
        form.setTemplateId(4);
        form.setPeriodicityType(type);
        form.setActivationDate(activation);
        form.setFinishDate(finish);
        form.setVisibilityDate(visibilityDate);
        form.setPeriodicityDate(periodicityDate);
        form.setRandom(visibilityDate != null);
        return form;
    }

    private static void store(FormItem... forms) {
        // All rows go in one transaction.
        Realm.getDefaultInstance().executeTransaction(realm -> {
            for (FormItem form : forms) {
                realm.copyToRealm(form);
            }
        });
    }

    private static List<Integer> storedTemplateIds() {
        List<Integer> ids = new ArrayList<>();
        for (Template template : Realm.getDefaultInstance().where(Template.class).findAll()) {
            ids.add(template.getId());
        }
        // Sorted so the comparison does not depend on Realm's order.
        Collections.sort(ids);
        return ids;
    }

    /** The seed's template 2 has three media questions; their downloads end before the test does. */
    private static void waitForMediaDownloads() {
        // At least three cached media entries, one for each media question of template 2.
        waitFor(() -> Realm.getDefaultInstance().where(MediaCache.class).findAll().size() >= 3);
    }

    private static List<String> shownForms(SuperRecyclerView list) {
        RecyclerView recycler = list.getRecyclerView();
        // Exact 1080 by 10000 specs make the recycler attach every row as a child, so the titles
        // cover the whole list.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1080, 10000);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < recycler.getChildCount(); i++) {
            texts.add(((TextView) recycler.getChildAt(i).findViewById(R.id.calendar_item_txt)).getText().toString());
        }
        return texts;
    }
}
