/*
 * Declares a get and set pair for each stored field of an answer, the accessor form Realm uses so
 * field reads and writes go through its proxy; ids and rank are ints, localId and text are
 * Strings, and two flags are booleans.
 */
package io.realm;

public interface apploading_android_app_screens_template_ui_AnswerUiRealmProxyInterface {
    public String realmGet$localId();
    public void realmSet$localId(String value);
    public int realmGet$id();
    public void realmSet$id(int value);
    public int realmGet$smartSectionId();
    public void realmSet$smartSectionId(int value);
    public String realmGet$text();
    public void realmSet$text(String value);
    public boolean realmGet$requiredInfo();
    public void realmSet$requiredInfo(boolean value);
    public boolean realmGet$defaultValue();
    public void realmSet$defaultValue(boolean value);
    public int realmGet$rank();
    public void realmSet$rank(int value);
}
