package apploading.android.app.event;

/**
 * Evento que se dispara para actualizar el estado de Fitbit
 */
public class EventUpdateFitbitState {
}
