/*
 * String constants naming the kinds of timed event, as plain strings that fit TimeEvent's String
 * type field.
 */
package apploading.android.app.screens.template.views.timeevent;

public class TimeEventType {

    public static final String QUESTION_ANSWERED = "QUESTION_ANSWERED";
    public static final String PLAY_VIDEO = "PLAY_VIDEO";
    public static final String PAUSE_VIDEO = "PAUSE_VIDEO";
    public static final String PLAY_AUDIO = "PLAY_AUDIO";
    public static final String PAUSE_AUDIO = "PAUSE_AUDIO";

}
