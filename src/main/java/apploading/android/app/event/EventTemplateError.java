package apploading.android.app.event;

/**
 * Evento que se dispara cuando hay error al cargar la template
 */
public class EventTemplateError {
}
