package io.realm;

/**
 * Accessor pairs for TimeEvent. answerId and questionId are ints; date and type are strings.
 */
public interface apploading_android_app_screens_template_views_timeevent_TimeEventRealmProxyInterface {
    public int realmGet$answerId();
    public void realmSet$answerId(int value);
    public String realmGet$date();
    public void realmSet$date(String value);
    public int realmGet$questionId();
    public void realmSet$questionId(int value);
    public String realmGet$type();
    public void realmSet$type(String value);
}
