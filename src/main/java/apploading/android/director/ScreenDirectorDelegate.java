/*
 * Attaches each activity to the shared ActivityContextOwner from its onCreate so ScreenDirector
 * can reach it; it never detaches.
 */
package apploading.android.director;

import androidx.appcompat.app.AppCompatActivity;

public class ScreenDirectorDelegate {

    private ActivityContextOwner activityContextOwner;

    public ScreenDirectorDelegate(ActivityContextOwner activityContextOwner) {
        this.activityContextOwner = activityContextOwner;
    }

    public void onCreate(AppCompatActivity activity) {
        this.activityContextOwner.attach(activity);
    }
}
