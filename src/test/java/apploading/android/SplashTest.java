package apploading.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import apploading.android.app.screens.home.HomeActivity;
import apploading.android.app.screens.splash.SplashActivity;
import apploading.android.app.screens.welcome.WelcomeActivity;
import apploading.android.app.screens.welcome.login.LoginFragment;

import org.junit.Test;

public class SplashTest extends AppTestBase {

    @Test
    public void freshInstallGoesToLogin() {
        launch(SplashActivity.class);
        idleFor(1000);
        WelcomeActivity welcome = nextActivity(WelcomeActivity.class);
        assertNotNull(welcome.getSupportFragmentManager().findFragmentByTag("LoginFragment"));
        assertEquals(LoginFragment.class, welcome.getSupportFragmentManager().findFragmentByTag("LoginFragment").getClass());
    }
}
