/*
 * Declares the Dagger component that builds its graph from AppModule and ApiModule and fills the
 * @Inject members of the listed activities and fragments. Each inject method takes an already
 * created instance and sets its injected members. A screen type left out of this list cannot be
 * injected through this component.
 */
package apploading.android.app.di;

import apploading.android.app.api.ApiModule;
import apploading.android.app.screens.home.HomeActivity;
import apploading.android.app.screens.home.calendar.CalendarFragment;
import apploading.android.app.screens.home.mindfield.MindfieldFragment;
import apploading.android.app.screens.home.notification.NotificationFragment;
import apploading.android.app.screens.notificationsguide.NotificationsGuideActivity;
import apploading.android.app.screens.profile.ProfileActivity;
import apploading.android.app.screens.profile.lastversion.LastVersionFragment;
import apploading.android.app.screens.profile.mainprofile.MainProfileFragment;
import apploading.android.app.screens.profile.userinfo.UserInfoFragment;
import apploading.android.app.screens.profile.userpass.UserPassFragment;
import apploading.android.app.screens.quickguide.QuickguideActivity;
import apploading.android.app.screens.splash.SplashActivity;
import apploading.android.app.screens.template.TemplateActivity;
import apploading.android.app.screens.template.finishscreen.TemplateFinishedActivity;
import apploading.android.app.screens.template.type.TemplateBaseFragment;
import apploading.android.app.screens.template.views.image.imagedetail.ImageDetailActivity;
import apploading.android.app.screens.welcome.WelcomeActivity;
import apploading.android.app.screens.welcome.login.LoginFragment;
import apploading.android.app.screens.welcome.recovery.RecoverFragment;
import apploading.android.app.screens.welcome.recovery.deeplink.ChangePasswordFragment;
import apploading.android.di.AppModule;

import dagger.Component;

import javax.inject.Singleton;

@Component(modules = {AppModule.class, ApiModule.class})
@Singleton
public interface ActivityComponent {


    void inject(HomeActivity activity);

    void inject(NotificationsGuideActivity activity);

    void inject(ProfileActivity activity);

    void inject(LastVersionFragment fragment);

    void inject(MainProfileFragment fragment);

    void inject(UserInfoFragment fragment);

    void inject(UserPassFragment fragment);

    void inject(QuickguideActivity activity);

    void inject(SplashActivity activity);

    void inject(TemplateActivity activity);

    void inject(TemplateFinishedActivity activity);

    // Dagger injects only the members visible on the declared parameter type, so fields that a
    // subclass of TemplateBaseFragment adds itself are not set through this method.
    void inject(TemplateBaseFragment fragment);

    void inject(ImageDetailActivity activity);

    void inject(WelcomeActivity activity);

    void inject(LoginFragment fragment);

    void inject(RecoverFragment fragment);

    void inject(ChangePasswordFragment fragment);


    // Like every method here, these match by the exact static type of the argument, so a fragment
    // of another class needs its own entry.
    void inject(CalendarFragment fragment);

    void inject(MindfieldFragment fragment);

    void inject(NotificationFragment fragment);





}
