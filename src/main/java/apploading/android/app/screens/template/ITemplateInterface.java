/*
 * Declares one hook that TemplateActivity implements to save location, then prompt finishing.
 */
package apploading.android.app.screens.template;

public interface ITemplateInterface {
    void updateGeoPosition();
}
