package apploading.android.app.event;

/**
 * Evento para abrir el form indicado, por ejemplo al abrir una push
 */
public class EventOpenTemplate {

    private String formId;

    public EventOpenTemplate(String formId) {
        this.formId = formId;
    }

    public String getFormId() {
        return formId;
    }
}
