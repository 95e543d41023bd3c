package apploading.android.app.event;

/**
 * Evento que se dispara cuando se completa el sync
 */
public class EventSyncFinished {
}
