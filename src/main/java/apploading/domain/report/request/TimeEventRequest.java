/*
 * Describes one timed event for a report request: the answer and question ids it concerns, its
 * date as text and its type as text. Like AnswerValuesItem, it is created only through its nested
 * Builder, whose build copies the collected values through the setters. ReportRequestBuilder fills
 * one of these for each TimeEvent of a report, copying the four values unchanged.
 */
package apploading.domain.report.request;

public class TimeEventRequest {

    private int answerId;
    /**
     * Stored exactly as received, with no parsing or format check here.
     */
    private String date;
    private int questionId;
    /**
     * A free-form string; no set of allowed values is enforced in this class.
     */
    private String type;

    /**
     * Private, so Builder.build is the only way to create one.
     */
    private TimeEventRequest(Builder builder) {
        this.setAnswerId(builder.answerId);
        this.setDate(builder.date);
        this.setQuestionId(builder.questionId);
        this.setType(builder.type);
    }

    public void setAnswerId(int answerId) {
        this.answerId = answerId;
    }

    public int getAnswerId() {
        return answerId;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDate() {
        return date;
    }

    public void setQuestionId(int questionId) {
        this.questionId = questionId;
    }

    public int getQuestionId() {
        return questionId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    /**
     * Every value, numbers too, is printed in single quotes, e.g. {answerId = '4',date =
     * '...',questionId = '9',type = '...'}.
     */
    @Override
    public String toString() {
        return
                "{" +
                        "answerId = '" + answerId + '\'' +
                        ",date = '" + date + '\'' +
                        ",questionId = '" + questionId + '\'' +
                        ",type = '" + type + '\'' +
                        "}";
    }

    /**
     * Fields that are never set stay 0 or null in the built object, and each with-method returns
     * the same builder for chaining.
     */
    public static final class Builder {
        private int answerId;
        private String date;
        private int questionId;
        private String type;

        public Builder withAnswerId(int val) {
            answerId = val;
            return this;
        }

        public Builder withDate(String val) {
            date = val;
            return this;
        }

        public Builder withQuestionId(int val) {
            questionId = val;
            return this;
        }

        public Builder withType(String val) {
            type = val;
            return this;
        }

        /**
         * Each call makes a new, independent event from the builder's current values.
         */
        public TimeEventRequest build() {
            return new TimeEventRequest(this);
        }
    }
}
