/*
 * Keeps one question of a template as a Realm-stored record that can also pass between Android
 * components as a Parcelable. A question holds its text, type, mandatory flag and media fields, a
 * list of AnswerUi objects, and integer lists that tie it to smart answers and child questions.
 * The two public constructors fill the fields and give each new question a random UUID as its
 * primary key. The no-argument constructor, which Realm requires, leaves that key unset.
 * writeToParcel and the Parcel constructor are a pair that must handle fields in exactly the same
 * order, and cascadeDelete removes the answers together with the question.
 */
package apploading.android.app.screens.template.ui;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.ColorInt;

import apploading.android.utils.RealmUtils;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.UUID;

public class QuestionUi extends RealmObject implements Parcelable, RealmUtils.IRealmCascade {
    /**
     * Primary key, set to a random UUID string by the full constructors, so two questions with the
     * same id can still exist as separate rows.
     */
    @PrimaryKey
    private String localId; //UUID
    public int getId() {
        return id;
    }
    public void setId(int id) {
        this.id = id;
    }
    private int id;
    public String getTitle() {
        return title;
    }
    public void setTitle(String title) {
        this.title = title;
    }
    private String title;
    public String getType() {
        return type;
    }
    public void setType(String type) {
        this.type = type;
    }
    private String type;
    public RealmList<AnswerUi> getAnswers() {
        return answers;
    }
    public void setAnswers(RealmList<AnswerUi> answers) {
        this.answers = answers;
    }
    private RealmList<AnswerUi> answers;
    public String getLocalId() {
        return localId;
    }
    public void setLocalId(String localId) {
        this.localId = localId;
    }
    private int iteration;
    public String getExtraInfo() {
        return extraInfo;
    }
    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }
    private String extraInfo;
    public boolean isMandatory() {
        return mandatory;
    }
    private boolean mandatory;
    private String mediasType;
    private String mediasTitle;
    private String media;
    private String mediasNotes;
    private String localPath;

    public String getMediasType() {
        return mediasType;
    }

    public void setMediasType(String mediasType) {
        this.mediasType = mediasType;
    }

    public String getMediasTitle() {
        return mediasTitle;
    }

    public void setMediasTitle(String mediasTitle) {
        this.mediasTitle = mediasTitle;
    }

    public String getMedia() {
        return media;
    }

    public void setMedia(String media) {
        this.media = media;
    }

    public String getMediasNotes() {
        return mediasNotes;
    }

    public void setMediasNotes(String mediasNotes) {
        this.mediasNotes = mediasNotes;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public void setMandatory(boolean mandatory) {
        this.mandatory = mandatory;
    }

    public int getIteration() {
        return iteration;
    }

    public void setIteration(int iteration) {
        this.iteration = iteration;
    }



    /**
     * Starts with empty, non-null answer and smart-answer lists, while localId and childQuestions
     * stay null until they are set.
     */
    public QuestionUi() {
        this.answers = new RealmList<>();
        this.activeSmartAnswers = new RealmList<>();
    }

    /**
     * Rebuilds a question from a parcel written by writeToParcel, and each read must follow the
     * write order or values slide into the wrong fields. Fields that are not written, such as
     * rank, reportId, isMediaQuestion or the smart-question data, come back with their default
     * values.
     */
    protected QuestionUi(Parcel in) {
        this.answers = new RealmList<>();
        this.activeSmartAnswers = new RealmList<>();

        this.localId = in.readString();
        this.id = in.readInt();
        this.type = in.readString();
        this.title = in.readString();
        this.answers = new RealmList<>();
        // Fills the list item by item, using the AnswerUi class loader so the answer objects can
        // be rebuilt.
        in.readList(this.answers, AnswerUi.class.getClassLoader());

        this.extraInfo = in.readString();
        // The flag travels as one byte, and any non-zero byte reads back as true, which matches
        // the 1 or 0 that writeToParcel writes.
        this.mandatory = in.readByte() != 0;
        this.iteration = in.readInt();
        this.mediasType = in.readString();
        this.mediasTitle = in.readString();
        this.media = in.readString();
        this.mediasNotes = in.readString();
        this.localPath = in.readString();
    }

    /**
     * Full constructor: the answer list starts empty and localId gets a fresh UUID, so each call
     * produces a distinct row key.
     */
    public QuestionUi(String type, int id, String title,
                      String extraInfo, boolean mandatory,
                      String mediasType, String mediasTitle, String media, String mediasNotes,
                      boolean isMediaQuestion, boolean isAutoReplay,
                      String localPath, String reportId, int rank,
                      boolean mediaFullscreen, Integer autoTransitionTime) {

        this.answers = new RealmList<>();
        this.activeSmartAnswers = new RealmList<>();
        this.isMediaQuestion = isMediaQuestion;
        this.isAutoReplay = isAutoReplay;
        this.reportId = reportId;
        this.rank = rank;
        this.localId = UUID.randomUUID().toString();
        this.id = id;
        this.title = title;
        this.type = type;
        this.extraInfo = extraInfo;
        this.mandatory = mandatory;
        this.media = media;
        this.mediasNotes = mediasNotes;
        this.mediasTitle = mediasTitle;
        this.mediasType = mediasType;
        this.localPath = localPath;
        this.mediaFullscreen = mediaFullscreen;
        this.autoTransitionTime = autoTransitionTime;
    }

    /**
     * Same as the full constructor, but the caller supplies the answers. Several parameters appear
     * in a different order here, such as isAutoReplay before isMediaQuestion and rank before
     * reportId. The delegating call passes them by position in the other constructor's order, so
     * each value still lands in its own field.
     */
    public QuestionUi(String type, int id, String title,
                      String extraInfo, boolean mandatory,
                      RealmList<AnswerUi> answers,
                      String mediasType, String mediasTitle, String media, String mediasNotes, String localPath,
                      boolean isAutoReplay, boolean isMediaQuestion,
                      int rank, String reportId,
                      boolean mediaFullscreen,
                      Integer autoTransitionTime) {

        this(type, id, title, extraInfo, mandatory, mediasType, mediasTitle, media, mediasNotes, isMediaQuestion, isAutoReplay, localPath, reportId, rank, mediaFullscreen, autoTransitionTime);


        // Replaces the empty list that the delegated constructor created, storing the caller's
        // list as given, so passing null leaves answers null.
        this.answers = answers;
    }

    /**
     * Answers are deleted first because after deleteFromRealm this object is invalid and its
     * answers list can no longer be read.
     */
    public void cascadeDelete() {
        this.answers.deleteAllFromRealm();
        this.deleteFromRealm();
    }

    /**
     * Android needs this static CREATOR to rebuild questions from a parcel; newArray only
     * allocates the array, and its slots stay null.
     */
    public static final Parcelable.Creator<QuestionUi> CREATOR = new Parcelable.Creator<QuestionUi>() {
        @Override
        public QuestionUi createFromParcel(Parcel source) {
            return new QuestionUi(source);
        }

        @Override
        public QuestionUi[] newArray(int size) {
            return new QuestionUi[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so this returns zero.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order below is the parcel format that the Parcel constructor reads back, so any
        // change here must be mirrored there.
        dest.writeString(this.localId);
        dest.writeInt(this.id);
        dest.writeString(this.type);
        dest.writeString(this.title);
        dest.writeList(this.answers);

        dest.writeString(this.extraInfo);
        // Booleans go out as 1 or 0 because the reading side takes a byte.
        dest.writeByte(this.mandatory ? (byte) 1 : (byte) 0);
        dest.writeInt(this.iteration);
        dest.writeString(this.mediasType);
        dest.writeString(this.mediasTitle);
        dest.writeString(this.media);
        dest.writeString(this.mediasNotes);
        dest.writeString(this.localPath);
    }

    private boolean isAutoReplay;

    public boolean isAutoReplay() {
        return isAutoReplay;
    }

    public void setAutoReplay(boolean autoReplay) {
        isAutoReplay = autoReplay;
    }

    private boolean isSmartQuestion;

    public boolean isSmartQuestion() {
        return isSmartQuestion;
    }

    public void setSmartQuestion(boolean smartQuestion) {
        isSmartQuestion = smartQuestion;
    }

    /**
     * Holds a packed ARGB colour int, as the ColorInt annotation marks.
     */
    @ColorInt
    private int smartColor;

    public int getSmartColor() {
        return smartColor;
    }

    public void setSmartColor(int smartColor) {
        this.smartColor = smartColor;
    }

    /**
     * Created empty by every constructor shown, unlike childQuestions.
     */
    private RealmList<Integer> activeSmartAnswers;

    public RealmList<Integer> getActiveSmartAnswers() {
        return activeSmartAnswers;
    }

    public void setActiveSmartAnswers(RealmList<Integer> activeSmartAnswers) {
        this.activeSmartAnswers = activeSmartAnswers;
    }

    private boolean isMediaQuestion;

    public boolean isMediaQuestion() {
        return isMediaQuestion;
    }

    public void setMediaQuestion(boolean mediaQuestion) {
        isMediaQuestion = mediaQuestion;
    }

    private int parentSmartSection;

    public int getParentSmartSection() {
        return parentSmartSection;
    }

    /**
     * The setter name differs from the getter getParentSmartSection, but both use the same field.
     */
    public void setParentSmartSectionId(int sectionId) {
        this.parentSmartSection = sectionId;
    }

    private RealmList<Integer> childQuestions;

    public RealmList<Integer> getChildQuestions() {
        return childQuestions;
    }

    public void setChildQuestions(RealmList<Integer> childQuestions) {
        this.childQuestions = childQuestions;
    }

    private int parentQuestion;

    public int getParentQuestion() {
        return parentQuestion;
    }

    public void setParentQuestion(int parentQuestion) {
        this.parentQuestion = parentQuestion;
    }

    public boolean hasShown() {
        return false;
    }

    public void setHasShown(boolean hasShown) {
        this.hasShown = hasShown;
    }

    private boolean hasShown;

    private String reportId;

    public String getReportId() {
        return reportId;
    }

    public void setReportId(String reportId) {
        this.reportId = reportId;
    }

    private int priority;

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    private int rank;

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    private boolean mediaFullscreen;

    public boolean isMediaFullscreen() {
        return mediaFullscreen;
    }

    public void setMediaFullscreen(boolean mediaFullscreen) {
        this.mediaFullscreen = mediaFullscreen;
    }

    /**
     * Boxed, so it can hold null, and callers who unbox the getter result must check for that.
     * Only the constructors set it.
     */
    private Integer autoTransitionTime;

    public Integer getAutoTransitionTime() {
        return autoTransitionTime;
    }
}
