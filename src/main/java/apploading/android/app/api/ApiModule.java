/*
 * Builds, through Dagger provider methods, the single OkHttpClient, the Retrofit instance and the
 * ApiService used for network calls. Each request first passes the shared ApiHeaders interceptor.
 * It then passes an inline interceptor that adds a timezone header to schedule URLs, sends the
 * request, and resends it while the status is outside 200 to 399, up to RETRY_COUNT attempts. A
 * socket timeout is turned into an IOException. The Retrofit instance is also kept in a static
 * field when it is provided.
 */
package apploading.android.app.api;

import android.content.Context;

import androidx.annotation.NonNull;

import apploading.android.app.api.header.ApiHeaders;
import apploading.android.app.api.header.AuthHeader;
import apploading.android.app.api.header.LanguageHeader;
import apploading.android.app.api.header.ProjectHeader;
import apploading.android.app.api.header.UserAgentHeader;
import apploading.android.app.api.mock.MockResponse;
import apploading.android.app.literals.LiteralsDatasource;
import apploading.android.app.store.Datastore;
import apploading.android.director.ActivityContextOwner;
import apploading.android.utils.ConnectionManager;
import apploading.android.utils.DateUtils;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import dagger.Provides;

import io.realm.RealmObject;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import timber.log.Timber;

@dagger.Module
public class ApiModule {

    /**
     * Assigned by provideRetrofitApi and null until the graph first resolves the Retrofit binding.
     */
    public static Retrofit retrofit;

    @Provides
    @Singleton
    OkHttpClient provideOkHttpClient(final Context context, final MockResponse mockResponse, final Datastore datastore, final ActivityContextOwner activityContextOwner,
                                     final ConnectionManager connectionManager, final LiteralsDatasource literals, ApiHeaders headers) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(ApiConstants.TIMEOUT, TimeUnit.SECONDS);
        builder.readTimeout(ApiConstants.TIMEOUT, TimeUnit.SECONDS);
        // Application interceptors run in the order added, so headers are applied before the
        // timezone check, and resends from the inline interceptor reuse the request with those
        // headers already set.
        builder.addInterceptor(headers);
        builder.interceptors().add(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                try {
                    Request request = chain.request();
                    Request.Builder requestBuilder = request.newBuilder();
                    // The builder starts from the incoming request, so all headers already on it
                    // are kept.
                    addGMTHeaderToSchedulesRequest(request, requestBuilder);
                    Request updatedRequest = requestBuilder.build();
                    Response response = chain.proceed(updatedRequest);
                    return getOriginalResponse(chain, updatedRequest, response, activityContextOwner);
                } catch (SocketTimeoutException e) {
                    // This call always throws, so the caller sees the timeout as a generic
                    // IOException and no Response comes from this branch.
                    return handleNetworkError(activityContextOwner, literals);
                }
            }
        });

        return builder.build();
    }

    private void addGMTHeaderToSchedulesRequest(Request request, Request.Builder requestBuilder) {
        // Stripping the base means "schedule" is matched only in the path and query. For example,
        // ".../ApplicationUsers/7/schedule" becomes "ApplicationUsers/7/schedule" and gets the
        // header. The test is a substring match, so any path containing the word qualifies.
        String url = request.url().toString().replace(ApiConstants.BASE_URL, "");
        if(url.contains("schedule")) {
            // addHeader appends rather than replaces, so it adds a value even when a timezone
            // header is already present.
            requestBuilder.addHeader("timezone", DateUtils.getTimeZone());
        }
    }

    private Response handleNetworkError(ActivityContextOwner activityContextOwner, final LiteralsDatasource literals) throws IOException {
        try {
            final String noInternetErrorMsg = literals.load().connectivityError;
        } catch (Exception e) {
        }
        throw new IOException("No network available");
    }

    @NonNull
    private Response getOriginalResponse(Interceptor.Chain chain, Request request, Response response, ActivityContextOwner activityContextOwner) throws IOException {
        response = doAutoRetryPolicy(chain, request, response);
        return response;
    }

    @NonNull
    private Response doAutoRetryPolicy(Interceptor.Chain chain, Request request, Response response) throws IOException {
        // tryCount counts attempts already sent. With three 500 responses, the first raises it to
        // 2 and resends, the second raises it to 3 and resends, and then the loop stops and the
        // third 500 is returned. A 3xx counts as success and is never resent.
        int tryCount = 1;
        while ((!ApiUtils.isCallSuccess(response.code()) && tryCount < ApiConstants.RETRY_COUNT )) {
            Timber.d("Request is not successful - " + tryCount);
            tryCount++;
            // The answer given up is closed, so its connection goes back to the pool.
            response.close();
            // The same built request is sent again, with the same headers and body.
            response = chain.proceed(request);
        }
        return response;
    }

    @Provides
    @Singleton
    UserAgentHeader provideUserAgentHeader() {
        return new UserAgentHeader();
    }

    @Provides
    @Singleton
    AuthHeader provideAuthHeader() {
        return new AuthHeader();
    }

    @Provides
    @Singleton
    ProjectHeader provideProjectHeader() {
        return new ProjectHeader();
    }

    @Provides
    @Singleton
    LanguageHeader provideLanguageHeader() {
        return new LanguageHeader();
    }

    @Provides
    @Singleton
    ApiHeaders provideApiHeaders(AuthHeader authHeader, LanguageHeader languageHeader,
                                 UserAgentHeader userAgentHeader, Datastore datastore, ProjectHeader projectHeader) {
        return new ApiHeaders(authHeader, languageHeader, userAgentHeader, datastore, projectHeader);
    }

    @RetrofitApi
    @Provides
    @Singleton
    Retrofit provideRetrofitApi(OkHttpClient okHttpClient) {
        // Besides returning it, this keeps the instance in the static field; the @Singleton scope
        // means this runs once per component.
        retrofit = buildRetrofit(okHttpClient);
        return retrofit;
    }

    private Retrofit buildRetrofit(OkHttpClient client) {
        // Skips only fields declared directly on RealmObject itself; fields of its subclasses are
        // still serialised and parsed.
        Gson gson = new GsonBuilder()
                .setExclusionStrategies(new ExclusionStrategy() {
                    public boolean shouldSkipClass(Class<?> clazz) {
                        return false;
                    }

                    public boolean shouldSkipField(FieldAttributes f) {
                        return f.getDeclaringClass().equals(RealmObject.class);
                    }
                }).create();
        // The converter uses this Gson both to write @Body values and to read response bodies.
        return new Retrofit.Builder()
                .baseUrl(ApiConstants.BASE_URL)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
    }

    @Provides
    @Singleton
    public ApiService provideApiService(@RetrofitApi Retrofit retrofit) {
        // Retrofit builds an implementation of the interface from its method annotations.
        return retrofit.create(ApiService.class);
    }

}
