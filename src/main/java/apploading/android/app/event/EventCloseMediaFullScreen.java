package apploading.android.app.event;

/**
 * Evento que se dispara para cerrar el fullscreen de la imagen.
 */
public class EventCloseMediaFullScreen {
    /**
     * Names the question whose fullscreen media should close.
     */
    public int questionId;

    public EventCloseMediaFullScreen(int questionId) {
        this.questionId = questionId;
    }
}
