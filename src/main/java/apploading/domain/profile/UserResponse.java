/*
 * Holds profile fields that are all mutable through setters. id has a setter but no getter, so
 * code can assign it but cannot read it back through this class.
 */
package apploading.domain.profile;

/**
 * The user profile, read by Gson from the server and sent back whole when it is edited.
 */
public class UserResponse {

    private int id;
    private String name;
    private String username;
    private String email;
    private String profileImageUrl;

    /**
     * The only way to change id after Gson has filled the object.
     */
    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getProfileImageUrl() {
        return profileImageUrl;
    }

    public void setProfileImageUrl(String profileImageUrl) {
        this.profileImageUrl = profileImageUrl;
    }
}
