package apploading.android.app.event;

/**
 * Evento que se dispara para actualizar el contador de la sección
 */
public class EventUpdateSectionCounter {

    private int currentSection;
    private String sectionName;

    /**
     * Both values are stored as given. sectionName is null if the caller passes null.
     */
    public EventUpdateSectionCounter(int currentSection, String sectionName) {
        this.currentSection = currentSection;
        this.sectionName = sectionName;
    }

    public int getCurrentSection() {
        return currentSection;
    }

    public String getSectionName() {
        return sectionName;
    }
}
