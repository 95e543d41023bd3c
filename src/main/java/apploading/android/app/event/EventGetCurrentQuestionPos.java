package apploading.android.app.event;

/**
 * Evento que se dispara cuando desde la capa de UI se quiere acceder a la presentación y obtener la posición de la pregunta actual dentro del arreglo
 * de questions de toda la actividad.
 */
public class EventGetCurrentQuestionPos {
}
