/*
 * Helpers that classify HTTP status codes and show an error message in a Snackbar on the current
 * activity. The handleApiError overloads take either a raw error body, parsed through
 * ApiErrorUtils, or an ApiResponse that is already parsed. Both read its message and pass it to
 * showErrorSnackbar, as does handleNoNetworkAvailable with a ready message. isCallSuccess also
 * decides which responses ApiModule resends.
 */
package apploading.android.app.api;

import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import apploading.android.R;
import apploading.android.app.api.error.ApiErrorUtils;
import apploading.android.app.api.error.ApiResponse;
import apploading.android.director.ActivityContextOwner;

import com.google.android.material.snackbar.Snackbar;

import okhttp3.Response;
import okhttp3.ResponseBody;

public class ApiUtils {

    public static boolean isResponseUnauthorized(Response response) {
        int userNotAuthorizedCode = 401;
        return response.code() == userNotAuthorizedCode;
    }

    public static void handleApiError(ResponseBody errorBody, ActivityContextOwner activityContextOwner) {
        ApiResponse error = ApiErrorUtils.parseError(errorBody);
        String message = null;
        // If the parsed error is null or getMessage throws, message stays null and the snackbar is
        // still attempted.
        try {
            message = error.getMessage();
        } catch (Exception exp) {
        }
        showErrorSnackbar(activityContextOwner, message, true);
    }

    public static void handleApiError(ApiResponse error, ActivityContextOwner activityContextOwner) {
        String message = null;
        try {
            message = error.getMessage();
        } catch (Exception exp) {
        }
        showErrorSnackbar(activityContextOwner, message, true);
    }

    public static void handleNoNetworkAvailable(ActivityContextOwner activityContextOwner, String noInternetErrorMsg) {
        showErrorSnackbar(activityContextOwner, noInternetErrorMsg, false);
    }

    private static void showErrorSnackbar(ActivityContextOwner activityContextOwner, String message, boolean showSuspectProblemDialog) {
        // With no live activity the method returns quietly, so callers get neither UI nor an
        // error.
        if (activityContextOwner != null && activityContextOwner.getActivity() != null && !activityContextOwner.getActivity().isFinishing()) {
            Resources res = activityContextOwner.get().getResources();

            // Anchored to the activity's content root view, so it appears over the current layout.
            final Snackbar snackbar = Snackbar.make(activityContextOwner.getActivity().findViewById(android.R.id.content), message, Snackbar.LENGTH_SHORT);
            View snackbarView = snackbar.getView();
            snackbarView.setBackgroundColor(res.getColor(R.color.primaryDarkGray));
            TextView textView = snackbarView.findViewById(R.id.snackbar_text);
            textView.setTextColor(res.getColor(R.color.primaryWhite));

            // The "Ok" action only dismisses the snackbar.
            snackbar.setAction("Ok", v -> {
                snackbar.dismiss();
            });

            snackbar.setActionTextColor(res.getColor(R.color.primaryWhite));
            snackbar.show();
        }
    }

    /**
     * The range 200 to 399 makes both 2xx and 3xx successes. For example, 302 returns true, while
     * 199 and 400 return false.
     */
    public static boolean isCallSuccess(int responseCode) {
        int MIN_SUCCESS_CODE = 200;
        int MAX_SUCCESS_CODE = 400;
        return responseCode >= MIN_SUCCESS_CODE && responseCode < MAX_SUCCESS_CODE;
    }

    /**
     * 300 to 399 lies inside the isCallSuccess range, so any code true here is also true there.
     */
    public static boolean isRedirectionResponse(int responseCode) {
        int MIN_REDIRECTION_CODE = 300;
        int MAX_REDIRECTION_CODE = 400;
        return responseCode >= MIN_REDIRECTION_CODE && responseCode < MAX_REDIRECTION_CODE;
    }
}
