/*
 * Assembles the full payload for a filled report: start, finish and elapsed times as text, the
 * answer items, the template and periodicity ids, a periodicity date, time events and coordinates.
 * Values are collected in the nested Builder and copied into the object once by build. After that,
 * the public setters let callers change any field. ReportRequestBuilder is the producer shown
 * here: it formats the times with DateUtils and turns a ReportUi's stored answers and events into
 * AnswerValuesItem and TimeEventRequest lists. Ids that are never set stay 0, and unset strings
 * and lists stay null.
 */
package apploading.domain.report.request;

import java.util.List;

public class ReportRequest {

    /**
     * Times arrive already formatted as strings; this class neither parses nor checks them.
     */
    private String startedTime;
    /**
     * Held by reference, so changes the caller makes to the list later show through; null if the
     * builder never received a list.
     */
    private List<AnswerValuesItem> answerValues;
    private int templateId;
    private String elapsedTime;
    private String finishedTime;
    private List<TimeEventRequest> events;
    /**
     * Coordinates are kept as strings exactly as passed in, with no numeric check.
     */
    private String latitude;
    private String longitude;
    /**
     * Stays 0 when withPeriodicityId was never called.
     */
    private int periodicityId;
    private String periodicityDate;

    /**
     * Copies every builder value through the setters; the order does not matter because each
     * setter touches only its own field.
     */
    private ReportRequest(final Builder builder) {
        this.setStartedTime(builder.startedTime);
        this.setAnswerValues(builder.answerValues);
        this.setTemplateId(builder.templateId);
        this.setElapsedTime(builder.elapsedTime);
        this.setFinishedTime(builder.finishedTime);
        this.setEvents(builder.events);
        this.setLongitude(builder.longitude);
        this.setLatitude(builder.latitude);
        this.setPeriodicityId(builder.periodicityId);
        this.setPeriodicityDate(builder.periodicityDate);
    }

    public String getPeriodicityDate() {
        return periodicityDate;
    }

    /**
     * A plain store with no format check, so any string, including null, is accepted.
     */
    public void setPeriodicityDate(String periodicityDate) {
        this.periodicityDate = periodicityDate;

    }

    public void setStartedTime(String startedTime) {
        this.startedTime = startedTime;
    }

    public String getStartedTime() {
        return startedTime;
    }

    /**
     * Keeps the given list itself rather than a copy.
     */
    public void setAnswerValues(List<AnswerValuesItem> answerValues) {
        this.answerValues = answerValues;
    }

    public List<AnswerValuesItem> getAnswerValues() {
        return answerValues;
    }

    public void setTemplateId(int templateId) {
        this.templateId = templateId;
    }

    public int getTemplateId() {
        return templateId;
    }

    public void setElapsedTime(String elapsedTime) {
        this.elapsedTime = elapsedTime;
    }

    public String getElapsedTime() {
        return elapsedTime;
    }

    public int getPeriodicityId() {
        return periodicityId;
    }

    public void setPeriodicityId(int periodicityId) {
        this.periodicityId = periodicityId;
    }

    public String getFinishedTime() {
        return finishedTime;
    }

    public void setFinishedTime(String finishedTime) {
        this.finishedTime = finishedTime;
    }

    public List<TimeEventRequest> getEvents() {
        return events;
    }

    public void setEvents(List<TimeEventRequest> events) {
        this.events = events;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    /**
     * Unlike the item classes, numbers print without quotes and lists print through their
     * elements' own toString, e.g. answerValues=[{answerId = '7',...}].
     */
    @Override
    public String toString() {
        return "{" +
                "startedTime='" + startedTime + '\'' +
                ", answerValues=" + answerValues +
                ", templateId=" + templateId +
                ", elapsedTime='" + elapsedTime + '\'' +
                ", finishedTime='" + finishedTime + '\'' +
                ", events=" + events +
                ", latitude='" + latitude + '\'' +
                ", longitude='" + longitude + '\'' +
                ", periodicityId=" + periodicityId +
                ", periodicityDate='" + periodicityDate + '\'' +
                '}';
    }

    /**
     * A mutable, chainable collector in which each with-method overwrites the previous value of
     * that field and returns the same builder.
     */
    public static final class Builder {
        private String startedTime;
        private List<AnswerValuesItem> answerValues;
        private int templateId;
        private String elapsedTime;
        private String finishedTime;
        private List<TimeEventRequest> events;
        private String latitude;
        private String longitude;
        private int periodicityId;
        private String periodicityDate;
        private String accessToken;


        public Builder withStartedTime(String val) {
            startedTime = val;
            return this;
        }

        public Builder withAnswerValues(List<AnswerValuesItem> val) {
            answerValues = val;
            return this;
        }

        public Builder withTemplateId(int val) {
            templateId = val;
            return this;
        }

        public Builder withElapsedTime(String val) {
            elapsedTime = val;
            return this;
        }

        public Builder withFinishedTime(String val) {
            finishedTime = val;
            return this;
        }

        public Builder withEvents(List<TimeEventRequest> val) {
            events = val;
            return this;
        }

        public Builder withLatitude(String val) {
            latitude = val;
            return this;
        }

        public Builder withLongitude(String val) {
            longitude = val;
            return this;
        }

        public Builder withPeriodicityId(int val) {
            periodicityId = val;
            return this;
        }

        public Builder withPeriodicityDate(String val) {
            periodicityDate = val;
            return this;
        }


        /**
         * Each call creates a new request that shares the builder's list references rather than
         * copying them.
         */
        public ReportRequest build() {
            return new ReportRequest(this);
        }
    }
}
