package apploading.android.app.event;

/**
 * Evento cuando se quiere ir al fullscreen de la pregunta que tiene imagen
 */
public class EventOpenImageDetail {

    private int questionId;
    private String url;

    /**
     * url is stored as given, with no null or format check here.
     */
    public EventOpenImageDetail(int questionId, String url) {
        this.questionId = questionId;
        this.url = url;
    }

    public int getQuestionId() {
        return questionId;
    }

    public String getUrl() {
        return url;
    }
}
