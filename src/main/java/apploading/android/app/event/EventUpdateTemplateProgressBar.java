package apploading.android.app.event;

import apploading.android.app.screens.template.ui.SectionUi;

import java.util.List;

/**
 * Evento que se dispara para actualizar las secciones respondidas en la progress bar
 */
public class EventUpdateTemplateProgressBar {

    private List<SectionUi> sections;

    /**
     * The list is kept by reference, so later changes by the sender show through to listeners.
     */
    public EventUpdateTemplateProgressBar(List<SectionUi> sections) {
        this.sections = sections;
    }

    public List<SectionUi> getSections() {
        return sections;
    }
}
