package com.jaldaria.pahx.messenger;

import com.jaldaria.pahx.messenger.activity.GuideActivity;
import com.jaldaria.pahx.messenger.activity.MainActivity;
import com.jaldaria.pahx.messenger.activity.SplashActivity;

import org.junit.Test;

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
}
