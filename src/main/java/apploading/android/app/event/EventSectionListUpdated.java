package apploading.android.app.event;

/**
 * Evento que se dispara cuando la lista de secciones cambia
 */
public class EventSectionListUpdated {
}
