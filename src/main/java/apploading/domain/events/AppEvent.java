/*
 * Records app-level events such as boot, login, form opening or sync failures as Realm objects
 * carrying user, template, device and app details. Callers pick an event name from the constants,
 * set the optional user, template and data on the Builder, and call build(). The private
 * constructor then fills in platform, environment, app version, device fields and the timestamp.
 */
package apploading.domain.events;

import android.os.Build;

import apploading.android.utils.DateUtils;

import io.realm.RealmObject;

public class AppEvent extends RealmObject {

    /**
     * Event names stored verbatim in the event field, so changing one of these strings changes
     * what stored records contain.
     */
    public static final String BOOT = "Dispositivo encendido";
    public static final String SHUTDOWN = "Dispositivo apagado";
    public static final String FORM_FINISHED = "Form finalizado";
    public static final String FORM_OPENED = "Form abierto";
    public static final String FAIL_SYNC_FORM ="Fallo sincronizar form";
    public static final String PUSH_RECEIVED ="Push recibido";
    public static final String PUSH_OPENED ="Push abierto";
    public static final String LOGIN = "Login";
    public static final String LOGOUT = "Logout";
    public static final String SETTINGS_OPENED = "Ajustes abiertos";
    public static final String REFRESH = "Refresh forms";
    public static final String PUSH_EXPIRED = "Form expirado";
    public static final String PERMISSION_DENIED_PUSHES = "Permiso pushes denegado";
    public static final String PERMISSION_DENIED_STORAGE = "Permiso almacenamiento denegado";
    public static final String PERMISSION_ACCEPTED_STORAGE = "Permiso almacenamiento concedido";
    public static final String FAIL_DOWNLOAD_MEDIA = "Fallo descarga de media";

    public String event;
    /**
     * Boxed types let user and template stay null when the builder was not given them.
     */
    public Integer userId;
    public Integer templateId;
    public String date;
    public String data;
    public String platform;
    public String environment;
    public String appVersion;
    public String deviceModel;
    public int deviceVersion;

    /**
     * Only the Builder reaches this constructor. The device fields are read from android.os.Build
     * at that moment: deviceModel is the manufacturer and model joined by one space, and
     * deviceVersion is the SDK level of the running device.
     */
    private AppEvent(Builder builder) {
        this.data =builder.data;
        this.event =builder.event;
        this.userId =builder.user;
        this.templateId =builder.template;
        // platform, environment and appVersion are fixed literals here, not read from build
        // configuration.
        this.platform = "android";
        this.environment = "healthdemo";
        this.appVersion = "2.2.2-release";
        this.deviceModel = Build.MANUFACTURER + " " + Build.MODEL;
        this.deviceVersion = Build.VERSION.SDK_INT;
        // The timestamp is taken when build() runs, so an event built later than it happened
        // carries the later time.
        this.date = DateUtils.getAppEventDate();
    }

    /**
     * Realm needs this public no-argument constructor to create instances when reading, and it
     * leaves every field unset.
     */
    public AppEvent() {
        //realm required
    }

    @Override
    public String toString() {
        return "AppEvent{" +
                "event='" + event + '\'' +
                ", userId=" + userId +
                ", template=" + templateId +
                ", date='" + date + '\'' +
                ", data='" + data + '\'' +
                ", environment='" + environment + '\'' +
                ", platform='" + platform + '\'' +
                ", appVersion='" + appVersion + '\'' +
                ", deviceModel='" + deviceModel + '\'' +
                ", deviceVersion=" + deviceVersion +
                '}';
    }

    /**
     * Each setter returns the same Builder so that calls chain; any value never set reaches the
     * event as null.
     */
    public static final class Builder {
        private String event;
        private Integer user;
        private Integer template;
        private String date;
        private String data;

        public Builder() {
        }

        public Builder withEvent(String val) {
            event = val;
            return this;
        }

        public Builder withUser(Integer val) {
            user = val;
            return this;
        }

        public Builder withTemplate(Integer val) {
            template = val;
            return this;
        }
        public Builder withData(String val) {
            data = val;
            return this;
        }

        public AppEvent build() {
            return new AppEvent(this);
        }
    }
}
