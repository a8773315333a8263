package com.jaldaria.pahx.messenger;

import com.jaldaria.pahx.messenger.activity.GuideActivity;
import com.jaldaria.pahx.messenger.activity.LoginActivity;
import com.jaldaria.pahx.messenger.activity.MainActivity;
import com.jaldaria.pahx.messenger.activity.SplashActivity;
import com.jaldaria.pahx.messenger.utils.SpUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

public class SplashTest extends AppTestBase {

    @Test
    public void firstRunGoesToGuide() {
        start(SplashActivity.class);
        assertEquals(GuideActivity.class.getName(), waitForStarted().getComponent().getClassName());
    }

    @Test
    public void storedCredentialsGoToMain() {
        loggedIn("u1", "13800000001", "01", "");
        start(SplashActivity.class);
        assertEquals(MainActivity.class.getName(), waitForStarted().getComponent().getClassName());
    }

    @Test
    public void refusedStoredPasswordGoesToLogin() throws Exception {
        loggedIn("u1", "13800000001", "01", "");
        SpUtils.setString(RuntimeEnvironment.getApplication(), "password", "654321");
        start(SplashActivity.class);
        awaitReplies();
        assertEquals(LoginActivity.class.getName(), waitForStarted().getComponent().getClassName());
    }
}
