/*
 * Holds the app's user-facing texts as public string fields, one per message, grouped loosely by
 * area: sync and settings, profile, login and password recovery, schedules, forms, permissions,
 * errors and exit warnings. The class has no methods and no defaults, so every field is null until
 * some code assigns it, and anything reading a text has to allow for that.
 */
package apploading.domain;

public class Literals {
    public String wifiWarningTitle;
    public String wifiWarningMessage;
    public String sync;
    public String menuCalendar;
    public String menuMindfield;
    public String calendarTitle;
    public String calendarTitle2;
    public String calendarDescription;
    public String menuNotification;
    /**
     * These two upper-case fields are ordinary instance strings like the rest, not constants; only
     * their naming differs.
     */
    public String SYNC_NOTIFICATION_TITLE;
    public String SYNC_NOTIFICATION_MSG;
    public String notificationsSettings;
    public String logoutAlert;
    public String profileToolbarTitle;
    public String profileDoctorTitle;
    public String profileMedicalCenterTitle;
    public String profileUserInfoTitle;
    public String profilePassInfoTitle;
    public String profileBtnUserImg;
    public String profileBtnUserInfo;
    public String profileBtnPass;
    public String profileEndSession;
    public String formUsernameHint;
    public String formNameHint;
    public String formEmailHint;
    public String successfulUserInfoChange;
    /**
     * Validation messages for the profile form: empty email, empty name and badly formed email.
     */
    public String errorEmptyEmail;
    public String errorEmptyName;
    public String errorInvalidEmail;
    public String userpassOldPassHint;
    public String userpassNewPassHint;
    public String userpassRepeatPassHint;
    public String userinfoSaveBtn;
    public String emptyUsername;
    public String spinnerQuestionPlaceholder;
    public String successfulPasswordChange;
    /**
     * The fitbit fields hold the texts for that account link: error, success, revoked access, and
     * the logout, login and configuration screens.
     */
    public String fitbitError;
    public String fitbitSuccessful;
    public String fitbitRevoked;
    public String fitbitLogoutTitle;
    public String fitbitLogoutAlert;
    public String fitbitLoginTitle;
    public String fitbitConfigurationTitle;

    public String downloadingMediasMessage;
    public String errorMandatoryQuestion;
    public String startReportError;

    // initial screening
    public String initialScreeningTitle;
    public String finishedButton;
    public String finishedText;

    /**
     * Schedule headers for each periodicity (daily, monthly, weekly, always, today), the from and
     * to parts of a random window, and the expiry label.
     */
    public String scheduleHeaderDaily;
    public String scheduleHeaderMonthly;
    public String scheduleHeaderWeekly;
    public String scheduleHeaderAlways;
    public String schedulePeriodicityRandom;
    public String schedulePeriodicityFrom;
    public String schedulePeriodicityTo;
    public String scheduleHeaderToday;
    public String scheduleExpiredAt;

    /**
     * Error dialog title plus messages for a default error, logout with pending data, profile
     * update, password recovery, a missing template and an expired random template.
     */
    public String errorDialogTitle;
    public String errorDefault;
    public String errorLogoutPendingData;
    public String errorUpdatingProfile;
    public String errorPassRecovery;
    public String errorMissingTemplate;
    public String errorRandomTemplateExpired;

    public String errorImagePicker;
    public String titleImagePicker;

    // Permissions related constants
    public String dialogPermissionsMessage;
    public String dialogPermissionsAcceptBtn;
    public String dialogPermissionsDenyBtn;

    public String permissionsDeniedAlertTitle;
    public String permissionsDeniedAlertMessage;
    public String permissionsDeniedAlertSettings;

    /**
     * Login and password recovery screen texts: hints, buttons, recovery help and the
     * change-password step.
     */
    public String welcomeFirstRegister;
    public String welcomeLoginDataError;
    public String welcomeUserHint;
    public String welcomePassHint;
    public String welcomeButtonLogin;
    public String welcomeEmailHint;

    public String recoverPasswordMessageTitle;
    public String recoverPasswordMessage;
    public String recoverPasswordMessage2;
    public String welcomeGotoSingIn;
    public String welcomeEmailError;
    public String welcomeRecoveryTitle;
    public String welcomeRecoveryHelp;
    public String welcomeGotoRecoveryBtn;
    public String welcomeButtonRecovery;

    public String recoverySuccessAlertTitle;
    public String welcomeChangePassTitle;
    public String welcomeChangePassHelp;

    // Quickguide
    public String quickguideSkipButton;
    public String quickguideContinueButton;

    // Form
    public String templateBack;
    public String templateNext;
    public String templateFinish;

    public String templateQuestionCounter;
    public String templateSection;

    public String templateToolbarTitle;
    public String templateShortTextHint;
    public String templateLongTextHint;
    public String templateNumericHint;
    public String templateCalendarHint;
    public String templateTime;
    public String templateTakeNewPicture;
    public String templateOpenGallery;
    public String templateRepeatPicture;

    public String welcomeRecoverPassButton;

    /**
     * Password-change validation: empty old, new or repeated password, a failed change, a
     * mismatch, and terms not accepted.
     */
    public String errorEmptyOldPassword;
    public String errorEmptyNewPassword;
    public String errorEmptyRepeatPassword;
    public String errorPasswordChange;
    public String errorPasswordMatch;
    public String errorTermsConditions;

    public String contact;

    public String loginEmptyUserError;
    public String loginEmptyPassError;
    public String loginInvalidEmail;
    public String loginTermsConditions;

    // Mandatory question
    public String mandatoryMultipleError;

    /**
     * Connectivity error and the version info, data and settings labels.
     */
    public String connectivityError;
    public String versionInfo;
    public String versionData;
    public String versionSettings;

    // Exit warning
    public String templateExitWarningTitle;
    public String templateExitWarning;
    public String templateExitWarningForOwner;
    public String templateEndTestWarning;
}
