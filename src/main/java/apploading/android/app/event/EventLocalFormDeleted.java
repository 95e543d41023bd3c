package apploading.android.app.event;

/**
 * Evento que se dispara cuando se quiere eliminar un form local
 */
public class EventLocalFormDeleted {
}
