/*
 * Declares the REST calls as a Retrofit interface, which ApiModule turns into a working client
 * whose paths come from ApiConstants relative to BASE_URL. Each method returns an unstarted Call
 * that the caller runs with execute or enqueue. Every request passes through the client's header,
 * timezone and retry interceptors. Form methods send fields url-encoded in the body, @Body methods
 * send JSON through the Gson converter, and postImage sends a multipart body.
 */
package apploading.android.app.api;

import apploading.android.app.fitbit.FitbitAppData;
import apploading.domain.ScreeningResponse;
import apploading.domain.containers.ContainerResponse;
import apploading.domain.events.AppEvent;
import apploading.domain.profile.UserResponse;
import apploading.domain.quickguide.QuickguideData;
import apploading.domain.report.request.ReportRequest;
import apploading.domain.schedule.Schedule;
import apploading.domain.template.Template;
import apploading.domain.welcome.login.LoginResponse;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ApiService {

    /**
     * The LOGIN path already carries its own query string, while the four fields travel in the
     * form body, not the URL.
     */
    @FormUrlEncoded
    @POST(ApiConstants.LOGIN)
    Call<LoginResponse> postLogin(
            @Field("email") String email,
            @Field("password") String password,
            @Field("timezone") String timezone,
            @Field("language") String language);

    @GET(ApiConstants.USER)
    Call<UserResponse> getUser(
            @Path("id") String id);

    @GET(ApiConstants.SCREENINGS)
    Call<List<ScreeningResponse>> getScreenings(
            @Path("id") String id);

    /**
     * The id is an int here but a String in getUser and getScreenings; Retrofit writes either as
     * text in the path. This URL contains "schedule", so ApiModule adds the timezone header.
     */
    @GET(ApiConstants.GET_SCHEDULE)
    Call<List<Schedule>> getSchedule(
            @Path("id") int id);

    /**
     * A Call of Void means any response body is not converted.
     */
    @PATCH(ApiConstants.UPDATE_USER)
    Call<Void> patchUser(
             @Body UserResponse userResponse);

    @POST(ApiConstants.RESET_PASS_WITH_EMAIL)
    @FormUrlEncoded
    Call<Void> postResetPasswordWithEmail(
            @Field("email") String email,
            @Field("project") String project);

    @POST(ApiConstants.CHANGE_PASSWORD)
    @FormUrlEncoded
    Call<Void> postChangePassword(
            @Field("newPassword") String newPassword,
            @Field("oldPassword") String oldPassword);

    @POST(ApiConstants.UPDATE_PASSWORD)
    @FormUrlEncoded
    Call<Void> postResetPassword(
            @Field("newPassword") String newPassword);

    /**
     * There is no parameter, so Retrofit sends an empty body with this POST.
     */
    @POST(ApiConstants.USER_LOGOUT)
    Call<Void> postLogoutUser();

    @FormUrlEncoded
    @POST(ApiConstants.SUBSCRIBE_DEVICE)
    Call<Void> postSubscribeDevice(
            @Field("userId") int userId,
            @Field("token") String token,
            @Field("platform") String platform,
            @Field("appVersion") String appVersion,
            @Field("language") String language,
            @Field("topicName") String topicName);

    @GET(ApiConstants.GET_FULL_TEMPLATE)
    Call<Template> getFullTemplateById(
            @Query("templateId") Integer templateId,
            @Query("updatedAt") String updatedAt);

    @POST(ApiConstants.POST_REPORT_ENDPOINT)
    Call<Void> postReport(
            @Body ReportRequest reportRequest);

    @Multipart
    @POST(ApiConstants.UPLOAD_IMAGE)
    Call<ContainerResponse> postImage(
            @Part MultipartBody.Part body);

    @POST(ApiConstants.APP_EVENT)
    Call<Void> postAppEvent(
            @Body AppEvent appEvent);

    /**
     * This path has no resource prefix, unlike the other endpoints.
     */
    @GET(ApiConstants.GET_QUICKGUIDE)
    Call<List<QuickguideData>> getQuickguide();

    // fitbit

    @FormUrlEncoded
    @POST(ApiConstants.FITBIT)
    Call<Void> postFitbitToken(
        @Field("token") String authorisationToken,
        @Field("fitbitToken") String fitbitToken,
        @Field("userId") String userId,
        @Field("platform") String platform
    );

    /**
     * The "id" placeholder is filled from userId.
     */
    @GET(ApiConstants.FITBIT_APP_DATA)
    Call<FitbitAppData> getFitbitAppData(
        @Path("id") String userId
    );

    /**
     * Takes the same fields as postFitbitToken except platform.
     */
    @FormUrlEncoded
    @POST(ApiConstants.LOGOUT_FITBIT)
    Call<Void> revokeFitbitToken(
        @Field("token") String authorisationToken,
        @Field("fitbitToken") String fitbitToken,
        @Field("userId") String userId
    );

}
