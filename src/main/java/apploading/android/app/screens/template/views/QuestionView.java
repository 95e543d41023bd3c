/*
 * Marker interface with no methods, implemented by QuestionSpinnerView and QuestionYesNoView.
 */
package apploading.android.app.screens.template.views;

public interface QuestionView {
}
