package apploading.android.app.event;

/**
 * Para indicar al player de video si debe cargar datos o pausar
 */
public class EventVideoPlayerAction {

    private int questionId;
    private int videoAction;

    /**
     * videoAction is a plain int code. This class defines no constants for it.
     */
    public EventVideoPlayerAction(int questionId, int videoAction) {
        this.questionId = questionId;
        this.videoAction = videoAction;
    }

    public int getQuestionId() {
        return questionId;
    }

    public int getVideoAction() {
        return videoAction;
    }
}
