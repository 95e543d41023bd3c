package apploading.android.app.event;

/**
 * Evento que se dispara cuando hay un error en alguna api
 */
public class EventApiError {
//TODO some api error cases should carry information about the error, ie: NO CONNECTION, ERROR 500...
}
