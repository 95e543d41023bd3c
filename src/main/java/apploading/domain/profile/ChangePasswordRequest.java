/*
 * Holds a password change; the constructor takes the new password first and the old one second,
 * and both are read-only afterwards.
 */
package apploading.domain.profile;

public class ChangePasswordRequest {

    private String newPassword;
    private String oldPassword;

    public ChangePasswordRequest(String newPassword, String oldPassword) {
        this.newPassword = newPassword;
        this.oldPassword = oldPassword;
    }

    public String getNewPassword() {
        return newPassword;
    }

    public String getOldPassword() {
        return oldPassword;
    }
}
