/*
 * Declares Realm get and set pairs for an extra-info record: an image URL, an image creation time
 * as a long, a comment and an answerValueId String.
 */
package io.realm;

public interface apploading_android_app_screens_template_ui_ExtraInfoUiRealmProxyInterface {
    public String realmGet$localId();
    public void realmSet$localId(String value);
    public String realmGet$imageUrl();
    public void realmSet$imageUrl(String value);
    public long realmGet$imageCreatedAt();
    public void realmSet$imageCreatedAt(long value);
    public String realmGet$comment();
    public void realmSet$comment(String value);
    public String realmGet$answerValueId();
    public void realmSet$answerValueId(String value);
}
