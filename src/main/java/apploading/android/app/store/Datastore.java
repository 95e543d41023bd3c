/*
 * Declares typed preference entries that an annotation-driven preference library implements, each
 * accessor bound through @Preference to a storage key. The entry type picks how a value is stored:
 * booleans, ints, longs and strings directly, and ObjectEntry for whole domain objects and lists.
 * Entries cover permission-dialog flags, the time zone, session and login state, sync progress,
 * media cleanup, subscription state, quickguide content and Fitbit data.
 */
package apploading.android.app.store;

import apploading.android.app.fitbit.FitbitAppData;
import apploading.android.app.fitbit.FitbitToken;
import apploading.android.app.screens.template.ui.QuestionUi;
import apploading.domain.Literals;
import apploading.domain.ScreeningResponse;
import apploading.domain.UserCredentials;
import apploading.domain.profile.UserResponse;
import apploading.domain.quickguide.QuickguideData;
import apploading.domain.welcome.login.LoginResponse;

import com.lacronicus.easydatastorelib.BooleanEntry;
import com.lacronicus.easydatastorelib.IntEntry;
import com.lacronicus.easydatastorelib.LongEntry;
import com.lacronicus.easydatastorelib.ObjectEntry;
import com.lacronicus.easydatastorelib.Preference;
import com.lacronicus.easydatastorelib.StringEntry;

import java.util.List;

public interface Datastore {


    /**
     * The annotation string is the persisted key, so renaming it makes the entry read an empty
     * value instead of data already saved under the old key.
     */
    @Preference("hasShownWritePermissionDialog")
    BooleanEntry hasShownWritePermissionDialog();

    @Preference("permanentlyDeniedReadWritePermissions")
    BooleanEntry permanentlyDeniedReadWritePermissions();

    @Preference("timeZone")
    StringEntry timeZone();



    /**
     * Session
     */
    @Preference("lastUserCredentials")
    ObjectEntry<UserCredentials> lastUserCredentials();

    @Preference("userCredentials")
    ObjectEntry<UserCredentials> userCredentials();

    @Preference("userResponse")
    ObjectEntry<UserResponse> userResponse();

    @Preference("loginResponse")
    ObjectEntry<LoginResponse> loginResponse();

    @Preference("literals")
    ObjectEntry<Literals> literals();

    @Preference("sessionToken")
    StringEntry sessionToken();

    @Preference("lastAlarmRequestCode")
    IntEntry lastAlarmRequestCode();

    /**
     * Paired with syncRunningStartTime, so a running flag can be judged against when it was set;
     * both keys use snake_case unlike the rest.
     */
    @Preference("sync_running")
    BooleanEntry syncRunning();

    @Preference("sync_running_start_time")
    LongEntry syncRunningStartTime();


    /**
     * Tmp Video Player Question ID
     */
    @Preference("tmpVideoPlayerQuestionId")
    IntEntry tmpVideoPlayerQuestionId();

    /**
     * Whether or not we should clean databse medias
     */
    @Preference("shouldRemoveAllMedias")
    BooleanEntry shouldRemoveAllMedias();

    /**
     * In App Billing
     */
    @Preference("isUserSubscribed")
    BooleanEntry isUserSubscribed();


    /**
     * Quickguide
     */
    @Preference("screeningTemplates")
    ObjectEntry<List<ScreeningResponse>> screeningTemplates();

    /**
     * Stores whole QuestionUi lists as one object entry, so reading or writing it moves the entire
     * list at once.
     */
    @Preference("initialTemplateQuestions")
    ObjectEntry<List<QuestionUi>> initialTemplateQuestions();

    @Preference("fitbitToken")
    ObjectEntry<FitbitToken> fitbitToken();

    @Preference("fitbitAppData")
    ObjectEntry<FitbitAppData> fitbitAppData();

    @Preference("quickguideData")
    ObjectEntry<List<QuickguideData>> quickguideData();

    @Preference("shouldShowQuickguide")
    BooleanEntry shouldShowQuickguide();

    @Preference("shouldShowNotificationsGuide")
    BooleanEntry shouldShowNotificationsGuide();
}
