/*
 * Reads and writes a single integer question id in a private SharedPreferences file of its own. It
 * uses a different key from the tmpVideoPlayerQuestionId entry in Datastore, so the two never see
 * each other's value.
 */
package apploading.android.app.store;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceUtils {

    public static final String VIDEO_PREFS_FOLDER = "videoPrefs";
    public static final String TMP_VIDEO_PLAYER_QUESTION_ID = "tmpVideoQuestionId";

    public static void setTmpVideoPlayerQuestionId(Context context, int questionId){
        SharedPreferences preferences = context.getSharedPreferences(VIDEO_PREFS_FOLDER, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(TMP_VIDEO_PLAYER_QUESTION_ID, questionId);
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a following getTmpVideoPlayerQuestionId already sees the new id.
        editor.apply();
    }

    public static int getTmpVideoPlayerQuestionId(Context context){
        SharedPreferences preferences = context.getSharedPreferences(VIDEO_PREFS_FOLDER, Context.MODE_PRIVATE);
        // Returns -1 when no id has been stored yet.
        return preferences.getInt(TMP_VIDEO_PLAYER_QUESTION_ID, -1);
    }
}
