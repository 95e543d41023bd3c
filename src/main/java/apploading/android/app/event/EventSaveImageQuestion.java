package apploading.android.app.event;

/**
 * Evento cuando salio en la librería de cámara para que agregue la foto a la pregunta más reciente que lanzo la cámara
 */
public class EventSaveImageQuestion {

    /**
     * Only the question with this id should take the captured photo.
     */
    public int questionId;

    public EventSaveImageQuestion(int questionId) {
        this.questionId = questionId;
    }
}
