/*
 * Runs the update library's check, dialog, download and install steps inside Robolectric against
 * the local StandInServer that main starts and stops. Each library call answers asynchronously
 * through a listener that writes the fields status, offered and downloaded. The test then pumps
 * the main looper with until() until the field it waits on changes. The order matters: the update
 * listener is set before any check, and each pass's check must fill offered before
 * checkUpdateDialog and startDownload read it. The loop makes two passes, with release mode pro 1
 * and then pro 2.
 */
package launcher;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jaldaria.pahx.messenger.StandInRunner;
import com.jaldaria.update.utils.UpdateTest;
import com.jaldaria.update.utils.UpdateUtils;
import com.jaldaria.update.utils.bean.UpdateResult;
import com.jaldaria.update.utils.data.UpdateValues;
import com.jaldaria.update.utils.listener.DownloadListener;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The update library's caller, on Robolectric: checks for an update at the server stand-in's update endpoint, shows
 * the library's update dialog, and downloads the package over HTTP (DownloadManager) and over FTP up to the install
 * intent, printing the statuses it gets. Starts the stand-in in-process itself: HTTP on the port of
 * -Djaldaria.update.url (default http://127.0.0.1:18081/interface/Update), FTP on -Dstandin.ftp (default 21).
 * The device's download manager is UpdateTest.DeviceDownloads, which completes the queued request.
 */
@RunWith(StandInRunner.class)
@Config(sdk = 35, shadows = UpdateTest.DeviceDownloads.class)
public class UpdateExample {

    /**
     * Resolves the update URL and takes the HTTP port from it, 18081 for the default. The URL
     * needs an explicit port, because URL.getPort() returns -1 when there is none. Test failures
     * are printed, and the server is stopped before the exit code is set from the JUnit result.
     */
    public static void main(String[] args) throws Exception {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        String url = System.getProperty("jaldaria.update.url", "http://127.0.0.1:18081/interface/Update");
        // Writes the resolved URL back, so the property holds the default value during the test
        // run even when it was not given on the command line.
        System.setProperty("jaldaria.update.url", url);
        StandInServer.start(new URL(url).getPort(), Integer.getInteger("standin.ftp", 21));
        Result result = JUnitCore.runClasses(UpdateExample.class);
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        StandInServer.stop();
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /**
     * Zero means no answer yet: check() resets it to 0 and waits for any other value. A listener
     * status of 0 therefore looks the same as no answer, and until() would run its full 10
     * seconds.
     */
    private int status;
    private UpdateResult offered;
    /**
     * Null until onDownloadEnd reports a file. It is reset before each download so that the wait
     * in that pass only ends on that pass's result.
     */
    private File downloaded;

    @Test
    public void update() throws Exception {
        // Frames only advance with the looper clock that idleFor moves, so pending frame callbacks
        // do not keep the main looper busy.
        ShadowChoreographer.setPaused(true);
        UpdateTest.DeviceDownloads.idsFromOne();
        // The library is initialised with the application before getInstance is called with the
        // activity.
        UpdateUtils.init(RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UpdateUtils updates = UpdateUtils.getInstance(activity);
        updates.setUpdateListener((s, r) -> {
            status = s;
            offered = r;
            System.out.println("[check] status " + s + (r == null ? "" : ": version " + r.getVersionName() + " at " + r.getDownloadUrl()));
        });
        // Publishes version "1.0", the same as the second argument to setRelease. This first check
        // only prints what the library answers in that case, and its result is not used further.
        check(updates, activity, "1.0", 1);
        for (int pro = 1; pro <= 2; pro++) {
            check(updates, activity, "1.2", pro);
            updates.checkUpdateDialog(offered);
            // Reads the dialog that checkUpdateDialog has just shown. Dismissing it before the
            // download leaves the window free for the install step.
            Dialog dialog = ShadowDialog.getLatestDialog();
            List<String> texts = new ArrayList<>();
            collect(dialog.getWindow().getDecorView(), texts);
            System.out.println("[dialog] " + texts);
            dialog.dismiss();
            downloaded = null;
            updates.startDownload(offered, new DownloadListener() {
                public void onDownloadStart() {
                    System.out.println("[download] started");
                }

                public void OnDownloadUpdate(int progress) {
                    System.out.println("[download] " + progress + "%");
                }

                public void onDownloadEnd(int extra, File file) {
                    System.out.println("[download] end " + extra + " " + file);
                    downloaded = file;
                    // Only a successful download leads to installUpdate. For any other extra
                    // value, the install lookup below finds no started activity and prints null.
                    if (extra == UpdateValues.DOWNLOAD_SUCCESSFUL) {
                        updates.installUpdate(file);
                    }
                }
            });
            // Only the pro 1 pass calls DeviceDownloads.finish(), which completes the request that
            // the device download manager holds queued. The pro 2 pass ends without it.
            if (pro == 1) {
                UpdateTest.DeviceDownloads.finish();
            }
            // until() gives up silently after 10 seconds, so a download that never ends also
            // reaches this lookup, which then prints null.
            until(() -> downloaded != null);
            Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            System.out.println("[install] " + install + " " + (install == null ? "" : install.getData()));
        }
    }

    /**
     * Sets the release on the server before asking for it, so that the check reads the new
     * version. status is cleared first so that the wait ends on this check's answer, not the
     * previous one.
     */
    private void check(UpdateUtils updates, Activity activity, String version, int pro) {
        StandInServer.setRelease(version, "1.0", pro);
        status = 0;
        updates.checkUpdate(activity);
        until(() -> status != 0);
    }

    /**
     * Polls for up to 10,000 ms of wall-clock time. Each round advances the main looper by 100 ms
     * of virtual time and sleeps 30 ms of real time, so network threads can post their results.
     * After the timeout it returns without failing.
     */
    private static void until(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * Adds the text of every non-empty TextView, depth-first in child order. It does not check
     * visibility, so hidden views are included.
     */
    private static void collect(View view, List<String> texts) {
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
