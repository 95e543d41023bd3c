package apploading.android.app.event;

/**
 * Evento para ir al imagePicker desde el UI
 */
public class EventImagePickerIntent {

    /**
     * Values for action. The meaning of id changes with the chosen action, as the constructor
     * lists.
     */
    public static final int ACTION_OPEN_CAMERA = 0;
    public static final int ACTION_OPEN_GALLERY = 1;
    public static final int ACTION_OPEN_OPTIONS = 2;

    private int action;
    private int id;

    /**
     * @param id depende del action seleccionado.
     *           OPEN_CAMERA: Id del previousAnswer
     *           OPEN_GALLERY: Id del previousAnswer
     *           OPEN_OPTIONS: Id del previousPregunta
     **/
    public EventImagePickerIntent(int action, int id) {
        // Neither value is checked, so any int is stored as given.
        this.action = action;
        this.id = id;
    }

    public int getAction() {
        return action;
    }

    public int getId() {
        return id;
    }
}
