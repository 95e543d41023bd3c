package apploading.android.app.event;

/**
 * Evento que se dispara cuando completa la reproducción de audio del time event permitiendo implementar el efecto de auto transición.
 */
public class EventCancelAutoTransitionTime {
}
