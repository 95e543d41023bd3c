/*
 * Declares Realm get and set pairs for a stored section: localId and reportId Strings, an int id,
 * a name, a randomize flag and a list of linked QuestionUi objects.
 */
package io.realm;

import apploading.android.app.screens.template.ui.QuestionUi;

public interface apploading_android_app_screens_template_ui_SectionUiRealmProxyInterface {
    public String realmGet$localId();
    public void realmSet$localId(String value);
    public int realmGet$id();
    public void realmSet$id(int value);
    public String realmGet$reportId();
    public void realmSet$reportId(String value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public boolean realmGet$randomize();
    public void realmSet$randomize(boolean value);
    public RealmList<QuestionUi> realmGet$questions();
    public void realmSet$questions(RealmList<QuestionUi> value);
}
