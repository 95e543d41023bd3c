/*
 * Declares Realm get and set pairs for one stored answer value, which carries question and answer
 * ids, a report id String, text and a position.
 */
package io.realm;

import apploading.android.app.screens.template.ui.ExtraInfoUi;

public interface apploading_android_app_screens_template_ui_AnswerValueUiRealmProxyInterface {
    public String realmGet$localId();
    public void realmSet$localId(String value);
    public String realmGet$reportId();
    public void realmSet$reportId(String value);
    public int realmGet$questionId();
    public void realmSet$questionId(int value);
    public int realmGet$answerId();
    public void realmSet$answerId(int value);
    public String realmGet$text();
    public void realmSet$text(String value);
    public int realmGet$position();
    public void realmSet$position(int value);
    /**
     * A single linked ExtraInfoUi object instead of an id, so reading it gives the related record
     * itself.
     */
    public ExtraInfoUi realmGet$extraInfo();
    public void realmSet$extraInfo(ExtraInfoUi value);
}
