package launcher;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jaldaria.pahx.messenger.activity.SplashActivity;
import com.jaldaria.pahx.messenger.utils.SpUtils;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start on its host here, Robolectric: starts the application and the launcher activity as Android would,
 * lets the main looper run so that the app moves on by itself, starts each screen that the app asks for, and prints
 * each screen it reaches (activity and visible texts).
 * Options: -Dlauncher.credentials=account:password:userId stores a user's credentials on the device first, as an
 * earlier login would have left them; -Dlauncher.seconds=N how long to follow the app (default 15).
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class AppLauncher {

    public static void main(String[] args) {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        Result result = JUnitCore.runClasses(AppLauncher.class);
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void launch() throws Exception {
        // frames follow the clock, so that an endless view animation (the sign-in icon) lets the looper idle
        ShadowChoreographer.setPaused(true);
        String credentials = System.getProperty("launcher.credentials", "");
        if (!credentials.isEmpty()) {
            String[] c = credentials.split(":");
            SharedPreferences.Editor sp = RuntimeEnvironment.getApplication()
                    .getSharedPreferences(SpUtils.PREF_NAME, 0).edit();
            sp.putBoolean("user_guide", true).putBoolean("auto_login", true)
                    .putString("user_account", c[0]).putString("password", c[1]).putString("user_id", c[2]).commit();
        }
        Intent start = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), SplashActivity.class);
        Activity current = Robolectric.buildActivity(SplashActivity.class, start).setup().get();
        String shown = print(current, null);
        long end = System.currentTimeMillis() + 1000L * Integer.getInteger("launcher.seconds", 15);
        while (System.currentTimeMillis() < end) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                current = Robolectric.buildActivity(type, next).setup().get();
                shown = null;
            }
            shown = print(current, shown);
        }
    }

    private static String print(Activity activity, String before) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        String toast = ShadowToast.getTextOfLatestToast();
        String now = activity.getClass().getSimpleName() + ": " + texts + (toast == null ? "" : "  toast: " + toast);
        if (!now.equals(before)) {
            System.out.println("[screen] " + now);
        }
        return now;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
