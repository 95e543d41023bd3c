/*
 * Drives navigation for whichever activity the shared ActivityContextOwner holds: it starts
 * activities, swaps fragments in the content frame, opens mail, dialer and browser intents, and
 * launches the image picker after checking runtime permissions. Each action reads the activity
 * from the owner at call time, so an activity must be attached (through
 * ScreenDirectorDelegate.onCreate) before any call. With nothing attached, finishCurrentActivity
 * throws and most other methods dereference null. The image-picker path either opens the picker at
 * once or requests permissions and opens it from the permission listener.
 */
package apploading.android.director;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.browser.customtabs.CustomTabsCallback;
import androidx.browser.customtabs.CustomTabsClient;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.browser.customtabs.CustomTabsServiceConnection;
import androidx.browser.customtabs.CustomTabsSession;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import apploading.android.R;
import apploading.android.app.event.EventImagePickerIntent;
import apploading.android.app.screens.home.HomeActivity;
import apploading.android.app.screens.notificationsguide.NotificationsGuideActivity;
import apploading.android.app.screens.profile.ProfileActivity;
import apploading.android.app.screens.profile.lastversion.LastVersionFragment;
import apploading.android.app.screens.profile.mainprofile.MainProfileFragment;
import apploading.android.app.screens.profile.userinfo.UserInfoFragment;
import apploading.android.app.screens.profile.userpass.UserPassFragment;
import apploading.android.app.screens.quickguide.QuickguideActivity;
import apploading.android.app.screens.template.TemplateActivityAutoBundle;
import apploading.android.app.screens.template.finishscreen.TemplateFinishedActivityAutoBundle;
import apploading.android.app.screens.template.views.image.imagedetail.ImageDetailActivityAutoBundle;
import apploading.android.app.screens.welcome.WelcomeActivity;
import apploading.android.app.screens.welcome.login.LoginFragment;
import apploading.android.app.screens.welcome.recovery.RecoverFragment;
import apploading.android.app.screens.welcome.recovery.RecoverFragmentAutoBundle;
import apploading.android.app.screens.welcome.recovery.deeplink.ChangePasswordFragment;
import apploading.android.app.screens.welcome.recovery.deeplink.ChangePasswordFragmentAutoBundle;
import apploading.android.utils.PermissionsUtils;
import apploading.domain.profile.UserResponse;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.List;

import pl.aprilapps.easyphotopicker.EasyImage;

import timber.log.Timber;

@SuppressLint("BinaryOperationInTimber")
public class ScreenDirector {

    /**
     * Request code used for every activity started through startActivityForResult.
     */
    private static final int REQUEST_CODE = 1234;
    private static final String TAG = "Screen director";

    /**
     * This class only reads from the owner; it never attaches or detaches an activity itself.
     */
    private ActivityContextOwner activityContextOwner;

    public ScreenDirector(ActivityContextOwner activityContextOwner) {
        this.activityContextOwner = activityContextOwner;
    }

    public ActivityContextOwner getActivityContextOwner() {
        return activityContextOwner;
    }

    /**
     * Delegates to the held activity's back handling, which pops the fragment back stack first
     * when it has entries.
     */
    public void goBack() {
        activityContextOwner.getActivity().onBackPressed();
    }

    /**
     * The new activity is started from the held context before the current one is finished, so the
     * launching context is still live when startActivity runs.
     */
    private void startActivity(Intent intent, boolean finishCurrent) {
        activityContextOwner.get().startActivity(intent);
        if (finishCurrent) {
            finishCurrentActivity();
        }
    }

    private void startActivityForResult(Intent intent, boolean finishCurrentActivity) {
        activityContextOwner.getActivity().startActivityForResult(intent, REQUEST_CODE);
        if (finishCurrentActivity) {
            finishCurrentActivity();
        }
    }

    /**
     * Fails fast when the held context is not an Activity. This includes the case where nothing is
     * attached, because null never matches instanceof.
     */
    public void finishCurrentActivity() {
        Activity activity;
        if (activityContextOwner.get() instanceof Activity) {
            activity = (Activity) activityContextOwner.get();
        } else {
            throw new RuntimeException("Passed context is not an activity");
        }
        Timber.i(TAG + " Finishing current activity: " + activity.getClass().getSimpleName());
        activity.finish();
    }

    /**
     * Adds on top of whatever R.id.content_frame already shows rather than replacing it. The tag
     * is also the back-stack entry name, so the same string finds the fragment or pops back to it.
     */
    public void addFragment(AppCompatActivity activity, Fragment fragment, String tag) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.content_frame, fragment, tag);
        fragmentTransaction.addToBackStack(tag);
        // commitAllowingStateLoss lets the transaction run even after the activity has saved its
        // state. The cost is that the change can be lost if the activity is later restored from
        // that saved state.
        fragmentTransaction.commitAllowingStateLoss();
    }

    public void replaceFragment(AppCompatActivity activity, Fragment fragment, String tag) {
        replaceFragment(activity, fragment, tag, true);
    }

    /**
     * Without a back-stack entry, Back does not return to the previous fragment. The screen
     * methods below pass false for root screens such as login and the main profile, and true for
     * screens pushed over them.
     */
    public void replaceFragment(AppCompatActivity activity, Fragment fragment, String tag, boolean addToBackStack) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.content_frame, fragment, tag);
        if (addToBackStack) {
            fragmentTransaction.addToBackStack(tag);
        }
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Relaunches the package's launch activity with CLEAR_TOP, which removes activities above it
     * when it is already in the task. The current activity is not finished here.
     */
    public void restartApp() {
        Context context = getActivityContextOwner().get();
        String packageName = getActivityContextOwner().get().getPackageName();
        Intent mStartActivity = context.getPackageManager()
                .getLaunchIntentForPackage(packageName);
        //noinspection ConstantConditions
        mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        getActivityContextOwner().get().startActivity(mStartActivity);
    }

    public void clearsStackAndGotoWelcome() {
        Intent intent = new Intent(activityContextOwner.get(), WelcomeActivity.class);
        // NEW_TASK with CLEAR_TASK empties the task before the welcome screen starts, so Back
        // cannot return to earlier screens. Finishing the current activity afterwards overlaps
        // with that clearing.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent, true);
    }

    public void gotoQuickguideActivity() {
        Intent quickguideActivityIntent = new Intent(activityContextOwner.get(), QuickguideActivity.class);
        startActivity(quickguideActivityIntent, true);
    }

    public void goToWelcomeScreen() {
        Intent welcomeActivityIntent = new Intent(activityContextOwner.get(), WelcomeActivity.class);
        startActivity(welcomeActivityIntent, true);
    }

    public void addLoginFragment() {
        LoginFragment loginFragment = new LoginFragment();
        replaceFragment(activityContextOwner.getActivity(), loginFragment, "LoginFragment", false);
    }

    public void addChangePasswordFragment(String token, String email) {
        ChangePasswordFragment changePasswordFragment = ChangePasswordFragmentAutoBundle.builder(token, email).build();
        replaceFragment(activityContextOwner.getActivity(), changePasswordFragment, "ChangePasswordFragment", false);
    }

    /**
     * Recovery is pushed on the back stack, so Back returns to the fragment it replaced.
     */
    public void addRecoveryFragment(String email) {
        RecoverFragment recoverFragment = RecoverFragmentAutoBundle.builder().email(email).build();
        replaceFragment(activityContextOwner.getActivity(), recoverFragment, "RecoveryFragment", true);
    }

    public void gotoHomeScreen() {
        Intent homeIntent = new Intent(activityContextOwner.get(), HomeActivity.class);
        startActivity(homeIntent, true);
    }

    /**
     * Profile starts without finishing the current activity, so Back from profile returns to the
     * caller. Home, quickguide and welcome instead finish the caller.
     */
    public void gotoProfileScreen() {
        Intent profileIntent = new Intent(activityContextOwner.get(), ProfileActivity.class);
        startActivity(profileIntent, false);
    }

    public void addMainProfileFragment() {
        MainProfileFragment profileFragment = new MainProfileFragment();
        replaceFragment(activityContextOwner.getActivity(), profileFragment, "MainProfileFragment", false);
    }

    public void addUserInfoFragment(UserResponse userResponse) {
        UserInfoFragment userFragment = new UserInfoFragment();
        replaceFragment(activityContextOwner.getActivity(), userFragment, "UserInfoFragment", true);
    }

    public void addUserPassFragment() {
        UserPassFragment passwordFragment = new UserPassFragment();
        replaceFragment(activityContextOwner.getActivity(), passwordFragment, "UserPasswordFragment", true);
    }

    /***
     * Generates an intent to open a new mail activity with an email parsed as uri
     * @param mail email address in string format
     */
    public void intentMail(String mail) {
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse("mailto:" + mail));
        // When no installed app handles the intent, resolveActivity returns null and the call does
        // nothing, which avoids an ActivityNotFoundException.
        if (intent.resolveActivity(activityContextOwner.get().getPackageManager()) != null) {
            startActivity(intent, false);
        }
    }

    /***
     * This intent is used to launch dialer with a passed phone number
     * @param phoneNumber String containing number
     */
    public void intentDialer(String phoneNumber) {
        Intent dialerIntent = new Intent(Intent.ACTION_DIAL);
        dialerIntent.setData(Uri.parse("tel:" + phoneNumber));
        // Same guard as intentMail: without a dialer app, nothing happens.
        if (dialerIntent.resolveActivity(activityContextOwner.get().getPackageManager()) != null) {
            startActivity(dialerIntent, false);
        }
    }

    public void intentWebExplorer(String url) {
        intentWebExplorer(url, false);
    }

    /**
     * Opens the url in Chrome Tabs, or only warms up the connection for it
     * @param url the url to open
     * @param warmup whether to only warm up the connection instead of opening the url
     */
    public void intentWebExplorer(final String url, boolean warmup) {
        try {
            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
            // The colour is read from the held activity. A missing activity therefore throws here,
            // and the catch below swallows it along with any other failure.
            builder.setToolbarColor(getActivityContextOwner().getActivity().getResources().getColor(R.color.colorAccent));

            if (!warmup) {

                CustomTabsIntent customTabsIntent = builder.build();

                Bundle headers = new Bundle();
                headers.putString("Project", "");

                customTabsIntent.intent.putExtra("com.android.browser.headers", headers);
                // Opens the url directly in a Custom Tab over the held activity, with the headers
                // bundle attached as an intent extra.
                customTabsIntent.launchUrl(activityContextOwner.getActivity(), Uri.parse(url));

            } else {

                // Binding is asynchronous, so warming up, creating the session and hinting the url
                // all wait until the service connects. The session callback keeps this connection
                // so it can unbind it once warm-up completes.
                CustomTabsServiceConnection customTabsServiceConnection = new CustomTabsServiceConnection() {
                    @Override
                    public void onCustomTabsServiceConnected(ComponentName componentName, CustomTabsClient customTabsClient) {

                        // Warm up the Chrome Custom Tabs connection
                        customTabsClient.warmup(0L);

                        // Create a new customTabsSession
                        CustomTabsSession currentSession = customTabsClient.newSession(new ChromeTabsNavigationCallback(this));

                        // Pass the customTabsSession
                        currentSession.mayLaunchUrl(Uri.parse(url), null, null);
                    }

                    @Override
                    public void onServiceDisconnected(ComponentName componentName) {

                    }
                };

                // Binding targets one fixed browser package and its boolean result is ignored.
                // When that package is absent, the warm-up silently does not happen.
                CustomTabsClient.bindCustomTabsService(activityContextOwner.get(), "com.android.chrome", customTabsServiceConnection);
            }
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Image detail opens over the caller, which stays on the stack.
     */
    public void gotoImageDetail(int questionId, String url) {
        Timber.i(TAG + " Showing Image Detail");

        Intent imageDetailActivityIntent = ImageDetailActivityAutoBundle
                .builder(questionId, url)
                .build(activityContextOwner.get());

        startActivity(imageDetailActivityIntent, false);
    }

    /**
     * The finish screen replaces the current activity, while gotoTemplateActivity below keeps its
     * caller on the stack.
     */
    public void gotoFinishTemplate(String senderTemplateId, boolean isDeepLink) {
        Intent intent = TemplateFinishedActivityAutoBundle
                .builder(senderTemplateId, isDeepLink)
                .build(activityContextOwner.get());
        startActivity(intent, true);
    }

    public void gotoTemplateActivity(String senderTemplateId, boolean isDeepLink) {
        Intent templatedActivityIntent = TemplateActivityAutoBundle
                .builder(senderTemplateId, isDeepLink)
                .build(activityContextOwner.get());

        startActivity(templatedActivityIntent, false);
    }

    /**
     * Template fragments replace each other without back-stack entries, so Back leaves the host
     * activity rather than stepping through earlier fragments.
     */
    public void addTemplate(Fragment fragment) {
        replaceFragment(activityContextOwner.getActivity(), fragment, "Template Fragment", false);
    }

    // actionId: 0 = camera, 1 = gallery, 2 = choose between camera and gallery
    public void checkPermissionsAndIntentImagePicker(final int photoNumber, final int actionId) {
        // When the permissions are already granted the picker opens at once; otherwise they are
        // requested and the listener opens it. An actionId outside the three constants does
        // nothing: with storage granted no branch matches, and without it no request is made.
        // photoNumber is forwarded unchanged to EasyImage.
        if (!areAllNecessaryPermissionGranted(actionId)) {
            requestNecessaryPermissions(photoNumber, actionId);
        } else {
            if (areAllNecessaryPermissionGranted(actionId)) {
                if (actionId == EventImagePickerIntent.ACTION_OPEN_CAMERA) {
                    openCamera(photoNumber);
                } else if (actionId == EventImagePickerIntent.ACTION_OPEN_GALLERY) {
                    openGallery(photoNumber);
                } else if (actionId == EventImagePickerIntent.ACTION_OPEN_OPTIONS) {
                    openChooseImagePickerOption(photoNumber);
                }
            }
        }
    }

    /**
     * Camera and chooser actions need read storage, write storage and camera, while any other
     * actionId needs only the two storage permissions. For example, the camera action with just
     * storage granted returns false.
     */
    private boolean areAllNecessaryPermissionGranted(int actionId) {
        AppCompatActivity context = getActivityContextOwner().getActivity();

        boolean allNecessaryPermissionsGranted = true;

        if (actionId == EventImagePickerIntent.ACTION_OPEN_CAMERA || actionId == EventImagePickerIntent.ACTION_OPEN_OPTIONS) {
            if (!PermissionsUtils.checkExternalPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE)
                    || !PermissionsUtils.checkExternalPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    || !PermissionsUtils.checkExternalPermission(context, Manifest.permission.CAMERA)) {
                allNecessaryPermissionsGranted =  false;
            }
        } else {

            if (!PermissionsUtils.checkExternalPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE)
                    || !PermissionsUtils.checkExternalPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

                allNecessaryPermissionsGranted =  false;
            }
        }

        return allNecessaryPermissionsGranted;
    }

    private void requestNecessaryPermissions(final int photoNumber, final int actionId) {

        if (actionId == EventImagePickerIntent.ACTION_OPEN_CAMERA || actionId == EventImagePickerIntent.ACTION_OPEN_OPTIONS) {

            // If any permission is denied, nothing opens and the caller gets no feedback. Given
            // the outer condition, the else branch below is only reached for the options action.
            PermissionsUtils.requestCameraReadWritePermissions(getActivityContextOwner().getActivity(), new MultiplePermissionsListener() {
                @Override
                public void onPermissionsChecked(MultiplePermissionsReport report) {
                    if (report.areAllPermissionsGranted()) {
                        if (actionId == EventImagePickerIntent.ACTION_OPEN_CAMERA) {
                            openCamera(photoNumber);
                        } else {
                            openChooseImagePickerOption(photoNumber);
                        }
                    }
                }

                @Override
                public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                    // Continuing without showing a rationale lets the system permission prompt
                    // appear straight away.
                    token.continuePermissionRequest();
                }
            });
        } else if (actionId == EventImagePickerIntent.ACTION_OPEN_GALLERY) {

            PermissionsUtils.requestReadWritePermissions(getActivityContextOwner().getActivity(), new MultiplePermissionsListener() {
                @Override
                public void onPermissionsChecked(MultiplePermissionsReport report) {
                    if (report.areAllPermissionsGranted()) {
                        openGallery(photoNumber);
                    }
                }

                @Override
                public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                    token.continuePermissionRequest();
                }
            });
        }
    }

    /**
     * Clearing before configuring means each camera open starts from the same settings, whatever
     * an earlier pick set.
     */
    private void openCamera(int photoNumber) {
        // Clear any configuration that was done previously
        EasyImage.clearConfiguration(getActivityContextOwner().getActivity());

        // Setup configuration
        EasyImage.configuration(getActivityContextOwner().getActivity())
                .setImagesFolderName("images") // images folder name, default = "EasyImage"
                .saveInAppExternalFilesDir(); // if this is enabled, images will be stored in getExternalFilesDir(DIRECTORY_PICTURES)

        EasyImage.openCamera(activityContextOwner.getActivity(), photoNumber);
    }

    private void openGallery(int photoNumber) {
        // Clear any configuration that was done previously
        EasyImage.clearConfiguration(getActivityContextOwner().getActivity());

        // Setup configuration
        EasyImage.configuration(getActivityContextOwner().getActivity())
                .setImagesFolderName("images") // images folder name, default = "EasyImage"
                .saveInAppExternalFilesDir(); // if this is enabled, images will be stored in getExternalFilesDir(DIRECTORY_PICTURES)

        EasyImage.openGallery(activityContextOwner.getActivity(), photoNumber);
    }

    /**
     * Unlike openCamera and openGallery, the chooser does not reset EasyImage configuration, so
     * whichever configuration was last set stays in effect.
     */
    private void openChooseImagePickerOption(int photoNumber) {
        EasyImage.openChooserWithGallery(getActivityContextOwner().getActivity(), "Escoja una opción", photoNumber);
    }

    /**
     * The notifications guide opens over the caller, which stays on the stack.
     */
    public void goToNotificationsGuideScreen() {
        Intent notificationsGuideIntent = new Intent (activityContextOwner.get(), NotificationsGuideActivity.class);
        startActivity(notificationsGuideIntent, false);
    }

    public void goToLastVersionInfoScreen() {
        LastVersionFragment lastVersionFragment = new LastVersionFragment();
        // Pushed on the back stack, so Back returns to the fragment it replaced.
        replaceFragment(activityContextOwner.getActivity(), lastVersionFragment, "LastVersionFragment", true);
    }

    /**
     * Receives extra callbacks from the Custom Tabs session and unbinds the service connection
     * once warm-up completes, so the binding does not outlive the warm-up.
     */
    private class ChromeTabsNavigationCallback extends CustomTabsCallback {

        private CustomTabsServiceConnection serviceConnection;

        public ChromeTabsNavigationCallback(CustomTabsServiceConnection serviceConnection) {
            this.serviceConnection = serviceConnection;
        }

        @Override
        public void extraCallback(String callbackName, Bundle args) {
            super.extraCallback(callbackName, args);
            if ("onWarmupCompleted".equals(callbackName)) {
                try {
                    // Unbinding goes through whichever activity is held now, not necessarily the
                    // context used to bind. Any failure, including having no attached activity, is
                    // swallowed.
                    activityContextOwner.getActivity().unbindService(serviceConnection);
                } catch (Exception e) {
                }
            }
        }
    }
}
