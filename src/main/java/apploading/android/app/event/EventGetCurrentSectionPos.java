package apploading.android.app.event;

/**
 * Evento que se dispara cuando desde la capa de UI se quiere acceder a la presentación y obtener la posición de la sección actual
 */
public class EventGetCurrentSectionPos {
}
