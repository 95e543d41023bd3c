/*
 * Carries one answer for a report request: the answer id, the question id, a text value and the
 * section id. Instances come only from the nested Builder, whose chained with-calls collect values
 * and whose build copies them through the setters. Builder fields that are never set leave 0 or
 * null in the item. ReportRequestBuilder creates items with ids only and then fills in text and
 * section through the public setters.
 */
package apploading.domain.report.request;

public class AnswerValuesItem {

    private int answerId;
    private int questionId;
    private String text;
    private int sectionId;

    /**
     * Private, so instances come only from Builder.build; each builder value is copied in through
     * its matching setter.
     */
    private AnswerValuesItem(Builder builder) {
        this.setAnswerId(builder.answerId);
        this.setQuestionId(builder.questionId);
        this.setText(builder.text);
        this.setSectionId(builder.sectionId);
    }

    public void setAnswerId(int answerId) {
        this.answerId = answerId;
    }

    public int getAnswerId() {
        return answerId;
    }

    public void setQuestionId(int questionId) {
        this.questionId = questionId;
    }

    public int getQuestionId() {
        return questionId;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public void setSectionId(int sectionId) {
        this.sectionId = sectionId;
    }

    public int getSectionId() {
        return sectionId;
    }

    @Override
    public String toString() {
        // Every value, numbers included, is printed in single quotes, e.g. {answerId =
        // '7',questionId = '12',text = 'yes',sectionId = '3'}.
        return
                "{" +
                        "answerId = '" + answerId + '\'' +
                        ",questionId = '" + questionId + '\'' +
                        ",text = '" + text + '\'' +
                        ",sectionId = '" + sectionId + '\'' +
                        "}";
    }

    /**
     * A mutable, chainable collector in which each with-method overwrites that field and returns
     * the same builder.
     */
    public static final class Builder {
        private int answerId;
        private int questionId;
        private String text;
        private int sectionId;

        public Builder withAnswerId(int val) {
            answerId = val;
            return this;
        }

        public Builder withQuestionId(int val) {
            questionId = val;
            return this;
        }

        public Builder withText(String val) {
            text = val;
            return this;
        }

        public Builder withSectionId(int val) {
            sectionId = val;
            return this;
        }

        /**
         * Each call returns a new item from the builder's current values, so one builder can
         * produce several items.
         */
        public AnswerValuesItem build() {
            return new AnswerValuesItem(this);
        }
    }
}
