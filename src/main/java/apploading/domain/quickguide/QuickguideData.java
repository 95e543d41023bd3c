/*
 * Holds one quick-guide entry, made of a title, subtitle text, an icon key and a nested
 * JsonMember, with the fields mapped to JSON names through Gson annotations. getFontAwesomeIcon
 * turns the stored icon key into an Android string resource id for the icon to display.
 */
package apploading.domain.quickguide;

import apploading.android.R;

import com.google.gson.annotations.SerializedName;

public class QuickguideData {

    public QuickguideData(String title, String description, String icon) {
        this.title = title;
        this.description = description;
        this.icon = icon;
    }

    /**
     * The JSON key differs from the field name here: "subtitle" fills description, and below
     * "iconId" fills icon.
     */
    @SerializedName("subtitle")
    private String description;
    @SerializedName("title")
    private String title;
    @SerializedName("iconId")
    private String icon;
    @SerializedName("jsonMember")
    private JsonMember jsonMember;

    /**
     * Four known keys map to their own resources, and any other key falls back to the star
     * resource, so "heart" gives fc_fitbit and "unknown" gives fc_star; a null icon makes the
     * String switch throw NullPointerException.
     */
    public int getFontAwesomeIcon() {
        switch (icon) {
            case "star":
                return R.string.fc_star;
            case "list":
                return R.string.fc_list;
            case "heart":
                return R.string.fc_fitbit;
            case "alert":
                return R.string.fc_notification;
            default:
                return R.string.fc_star;
        }
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getIcon() {
        return this.icon;
    }

    public void setJsonMember(JsonMember jsonMember) {
        this.jsonMember = jsonMember;
    }

    public JsonMember getJsonMember() {
        return jsonMember;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return this.title;
    }

    @Override
    public String toString() {
        return
                "QuickguideData{" +
                        "iconId = '" + icon + '\'' +
                        "," + " = '" + jsonMember + '\'' +
                        ",subtitle = '" + description + '\'' +
                        ",title = '" + title + '\'' +
                        "}";
    }
}
