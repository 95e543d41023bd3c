package apploading.android.app.event;

/**
 * Evento cuando llega una push: se muestra como alerta o, si nadie lo recibe, como notificación
 */
public class EventPushAlertDialog {

    private String title;
    private String description;

    public EventPushAlertDialog(String title, String description) {
        this.title = title;
        this.description = description;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }
}
