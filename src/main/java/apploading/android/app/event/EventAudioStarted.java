package apploading.android.app.event;

/**
 * Para detener el autotransition
 */
public class EventAudioStarted {
}
