package apploading.android.app.event;

/**
 * Evento cuando cambia la pantalla mostrada en el perfil, con su título
 */
public class EventProfileScreenChanged {

    private String title;

    public EventProfileScreenChanged(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
