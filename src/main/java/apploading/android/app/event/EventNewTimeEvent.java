/*
 * Carries a question id, an answer id and an event type string. The constructor sets all three,
 * and the getters only read them, so an instance never changes.
 */
package apploading.android.app.event;

/**
 * Evento para agregar un evento time dentro del formulario
 */
public class EventNewTimeEvent {

    private int questionId;
    private int answerId;
    private String eventType;

    public EventNewTimeEvent(int questionId, int answerId, String eventType) {
        this.questionId = questionId;
        this.answerId = answerId;
        this.eventType = eventType;
    }

    public int getAnswerId() {
        return answerId;
    }

    public String getEventType() {
        return eventType;
    }

    public int getQuestionId() {
        return questionId;
    }
}
