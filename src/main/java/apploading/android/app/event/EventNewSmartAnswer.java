/*
 * Carries one answer selection that changes the section list: the question, the sections to add
 * and remove, an offset, a position type and the answer position. The constructor sets all six
 * ints, and the getters only read them.
 */
package apploading.android.app.event;

/**
 * Evento cuando se hace select de una respuesta dentro del simple choice que tiene una pregunta que dispara una nueva sección
 */
public class EventNewSmartAnswer {

    /**
     * The two position-type values, 0 and 1; nothing here checks that type holds one of them.
     */
    public static int TYPE_POSITION_ABSOLUTE = 0;
    public static int TYPE_POSITION_RELATIVE = 1;

    private int questionId;
    private int sectionToAdd;
    private int sectionToRemove;
    private int offset;
    private int type;
    private int answerPosition;

    public EventNewSmartAnswer(int questionId, int sectionToAdd, int sectionToRemove, int offset, int type, int answerPosition) {
        this.questionId = questionId;
        this.sectionToAdd = sectionToAdd;
        this.sectionToRemove = sectionToRemove;
        this.offset = offset;
        this.type = type;
        this.answerPosition = answerPosition;
    }

    public int getSectionToAdd() {
        return sectionToAdd;
    }

    public int getQuestionId() {
        return questionId;
    }

    public int getSectionToRemove() {
        return sectionToRemove;
    }

    public int getOffset() {
        return offset;
    }

    public int getType() {
        return type;
    }

    public int getAnswerPosition() {
        return answerPosition;
    }
}
