package apploading.domain.template;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A template question with its answers and optional media. localPath is set on the device once
 * the media is downloaded; it never comes from the server.
 */
public class Question extends RealmObject {
    @PrimaryKey
    private int id;
    private String questionTypeTemplate;
    private String name;
    /**
     * Type-specific options as a JSON text, e.g. a slider's "{\"min\":0,\"max\":10}".
     */
    private String extraInfo;
    private boolean mandatory;
    private int rank;
    private RealmList<Answer> answers;
    private boolean isMediaQuestion;
    private String mediasType;
    private String mediasTitle;
    private String media;
    private String mediasNotes;
    private boolean mediaAutoReplay;
    private boolean mediaFullscreen;
    private Integer autoTransitionTime;
    private String localPath;

    public Question() {
        this.answers = new RealmList<>();
    }

    public int getId() {
        return id;
    }

    public String getQuestionTypeTemplate() {
        return questionTypeTemplate;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the extra-info JSON text, not a flag.
     */
    public String getExtraInfo() {
        return extraInfo;
    }

    public boolean isMandatory() {
        return mandatory;
    }

    public int getRank() {
        return rank;
    }

    public RealmList<Answer> getAnswers() {
        return answers;
    }

    public boolean isMediaQuestion() {
        return isMediaQuestion;
    }

    public String getMediasType() {
        return mediasType;
    }

    public String getMediasTitle() {
        return mediasTitle;
    }

    public String getMedia() {
        return media;
    }

    public String getMediasNotes() {
        return mediasNotes;
    }

    public boolean isMediaAutoReplay() {
        return mediaAutoReplay;
    }

    public boolean isMediaFullscreen() {
        return mediaFullscreen;
    }

    public Integer getAutoTransitionTime() {
        return autoTransitionTime;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }
}
