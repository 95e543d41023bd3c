/*
 * Wraps runtime permission work: a direct grant check, Dexter requests for single permissions,
 * storage, camera plus storage and location, a blocking dialog about write permission, and an
 * intent to the app's system settings page. Dexter results reach the caller only through the
 * listener it passes in.
 */
package apploading.android.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import apploading.android.app.literals.LiteralsDatasource;
import apploading.android.app.screens.home.PermissionsDialog;
import apploading.android.director.ActivityContextOwner;
import apploading.android.director.ScreenDirector;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.karumi.dexter.listener.single.PermissionListener;

public class PermissionsUtils {

    public static boolean checkExternalPermission(Context context, String permission) {
        int res = context.checkCallingOrSelfPermission(permission);
        // checkCallingOrSelfPermission returns PERMISSION_GRANTED or PERMISSION_DENIED, so any
        // other result means false.
        return (res == PackageManager.PERMISSION_GRANTED);
    }

    public static void requestRuntimePermission(Activity activity, String permission, PermissionListener permissionListener) {
        // Dexter asks only if needed and reports the grant or denial to permissionListener; the
        // caller's flow continues there.
        Dexter.withActivity(activity).
                withPermission(permission).withListener(permissionListener).check();
    }

    public static void requestReadWritePermissions(Activity activity, MultiplePermissionsListener permissionListener) {
        // Both storage permissions are asked for together; the multiple-permissions listener gets
        // one report covering both.
        Dexter.withActivity(activity)
                .withPermissions(
                        android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        android.Manifest.permission.READ_EXTERNAL_STORAGE)
                .withListener(permissionListener).check();
    }

    public static void requestCameraReadWritePermissions(Activity activity, MultiplePermissionsListener permissionListener) {
        // Camera, write storage and read storage are asked for in a single request.
        Dexter.withActivity(activity)
                .withPermissions(
                        android.Manifest.permission.CAMERA,
                        android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        android.Manifest.permission.READ_EXTERNAL_STORAGE)
                .withListener(permissionListener).check();
    }

    public static void requestGPSPermissions(Context context, Activity activity, MultiplePermissionsListener permissionListener) {
        // Coarse and fine location are requested together through the given activity.
        Dexter.withActivity(activity)
                .withPermissions(
                        android.Manifest.permission.ACCESS_COARSE_LOCATION,
                        android.Manifest.permission.ACCESS_FINE_LOCATION)
                .withListener(permissionListener).check();
    }

    public static PermissionsDialog showWritePermissionsDialog(ActivityContextOwner activityContextOwner, LiteralsDatasource literalsDatasource, ScreenDirector screenDirector,
                                                               PermissionsDialog.Listener permissionDialogListener) {

        // Returns null when there is no activity or it is finishing, so callers must check for
        // null before using the dialog.
        if (activityContextOwner == null || activityContextOwner.getActivity() == null || activityContextOwner.getActivity().isFinishing()) {
            return null;
        }

        // The dialog is not cancelable, so the user has to act on it, and its texts come from the
        // loaded literals.
        PermissionsDialog permissionsDialog = new PermissionsDialog.Builder(activityContextOwner.get())
                .setupAsWritePermission(literalsDatasource)
                .withScreenDirector(screenDirector)
                .cancelable(false)
                .literals(literalsDatasource.load())
                .build();

        permissionsDialog.setListener(permissionDialogListener);

        permissionsDialog.show();

        return permissionsDialog;
    }

    public  static void openAppSettings(Activity activity) {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The "package" URI with this app's package name opens this app's own detail page in
        // system settings.
        Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
        intent.setData(uri);
        activity.startActivity(intent);
    }
}
