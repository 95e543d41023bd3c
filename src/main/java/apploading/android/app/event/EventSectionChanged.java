/*
 * Carries a SectionUi, its position and a going-back flag, all set once in the constructor.
 */
package apploading.android.app.event;

import apploading.android.app.screens.template.ui.SectionUi;

/**
 * Evento cuando queremos indicarle al fragment padre el cambio de sección
 */
public class EventSectionChanged {

    /**
     * Stored as passed, not copied, so later changes to that SectionUi show through getSection.
     */
    private SectionUi section;
    private int sectionPos;
    private boolean isGoingBack;


    public EventSectionChanged(SectionUi section, int sectionPos, boolean isGoingBack) {
        this.section = section;
        this.sectionPos = sectionPos;
        this.isGoingBack = isGoingBack;
    }

    public SectionUi getSection() {
        return section;
    }

    public int getSectionPos() {
        return sectionPos;
    }

    public boolean isGoingBack() {
        return isGoingBack;
    }
}
