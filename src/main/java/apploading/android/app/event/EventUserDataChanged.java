package apploading.android.app.event;

/**
 * Evento que se dispara cuando se actualizo el usuario y debe de pasar por el UPSERT
 */
public class EventUserDataChanged {
}
