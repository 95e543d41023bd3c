package apploading.android.app.event;

/**
 * Evento que se dispara avisar que se actualizo el usuario, no hacer sync
 */
public class EventNotifyUserDataUpdated {
}
