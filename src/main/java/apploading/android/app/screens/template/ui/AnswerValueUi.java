/*
 * Realm-persisted answer given to a question within one report, linking answerId, questionId and
 * reportId with free text, a chosen position and optional ExtraInfoUi. Every constructor runs the
 * no-argument one, so each instance starts with its own random UUID primary key. The Builder
 * collects values and passes them to a private constructor, which applies them through the
 * setters.
 */
package apploading.android.app.screens.template.ui;

import apploading.android.utils.RealmUtils;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.UUID;

public class AnswerValueUi extends RealmObject implements RealmUtils.IRealmCascade {

    @PrimaryKey
    private String localId;
    private int answerId;
    private int questionId;
    private String text;
    private String reportId;
    /**
     * Index of the chosen option. The horizontal presenter treats -1 as no answer, while instances
     * that never set it hold 0.
     */
    private int position;
    private ExtraInfoUi extraInfo;

    /**
     * Gives each new instance a fresh UUID primary key, which setLocalId can overwrite.
     */
    public AnswerValueUi() {
        this.localId = UUID.randomUUID().toString();
    }


    /**
     * Chains to this() for the UUID. text, reportId and extraInfo stay null and position stays 0.
     */
    public AnswerValueUi(int answerId, int questionId) {
        this();
        this.answerId = answerId;
        this.questionId = questionId;
    }

    /**
     * Copies the builder's values after this() has set the UUID. The builder's positionIndex
     * becomes position.
     */
    private AnswerValueUi(Builder builder) {
        this();
        setAnswerId(builder.answerId);
        setQuestionId(builder.questionId);
        setText(builder.text);
        setExtraInfo(builder.extraInfo);
        setPosition(builder.positionIndex);
        setReportId(builder.reportId);
    }


    public String getLocalId() {
        return localId;
    }

    public void setLocalId(String localId) {
        this.localId = localId;
    }

    public int getAnswerId() {
        return answerId;
    }

    public void setAnswerId(int answerId) {
        this.answerId = answerId;
    }

    public int getQuestionId() {
        return questionId;
    }

    public void setQuestionId(int questionId) {
        this.questionId = questionId;
    }

    public void setReportId(String reportId) {
        this.reportId = reportId;
    }

    public String getReportId() {
        return reportId;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public ExtraInfoUi getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(ExtraInfoUi extraInfo) {
        this.extraInfo = extraInfo;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Includes only answerId, text and extraInfo. localId, questionId, reportId and position are
     * left out.
     */
    @Override
    public String toString() {
        return "AnswerValueUi{" +
                "id=" + answerId +
                ", text='" + text + '\'' +
                ", extraInfo=" + extraInfo +
                '}';
    }

    /**
     * Any field never set through a with-method keeps its default, so build() gives 0 ids,
     * position 0 and null strings for it. Each build() call makes a new instance with its own
     * UUID.
     */
    public static final class Builder {
        private int answerId;
        private String reportId;
        private int questionId;
        private String text;
        private ExtraInfoUi extraInfo;
        private int positionIndex;

        public Builder withAnswerId(int answerId) {
            this.answerId = answerId;
            return this;
        }

        public Builder withReportId(String reportId) {
            this.reportId = reportId;
            return this;
        }

        public Builder withQuestionId(int questionId) {
            this.questionId = questionId;
            return this;
        }

        public Builder withText(String text) {
            this.text = text;
            return this;
        }

        public Builder withExtraInfo(ExtraInfoUi extraInfo) {
            this.extraInfo = extraInfo;
            return this;
        }

        public Builder withPositionIndex(int positionIndex) {
            this.positionIndex = positionIndex;
            return this;
        }

        public AnswerValueUi build() {
            return new AnswerValueUi(this);
        }
    }
}
