package apploading.android.app.event;

/**
 * Evento que se dispara cuando se ejecuta el flujo de sync
 */
public class EventSyncCalendar {
}
