/*
 * Robolectric tests that drive the update library end to end: StandInServer.setRelease sets the
 * release the check finds, UpdateUtils.checkUpdate runs the check, and each test asserts the
 * status, the dialog shown, the DownloadManager request or the install intent that follows. Before
 * each test every static, non-final, non-primitive field of six library classes is cleared and a
 * new activity is built, so the singletons are rebuilt around the new context. The DeviceDownloads
 * shadow adds the download-row column the library reads and performs the device's side of a
 * download: it copies the file, sends the progress notifications and sends the completion
 * broadcast. Private helpers for version comparison and FTP URL parsing are reached through
 * reflection.
 */
package com.jaldaria.update.utils;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import com.jaldaria.pahx.messenger.AppTestBase;
import com.jaldaria.pahx.messenger.R;
import com.jaldaria.update.utils.bean.FtpBean;
import com.jaldaria.update.utils.bean.ResultDownloadUrl;
import com.jaldaria.update.utils.dialog.UpdateDialog;
import com.jaldaria.update.utils.dialog.UpdateProgressDialog;
import com.jaldaria.update.utils.ftp.FTPDownloadUtils;
import com.jaldaria.update.utils.ftp.FTPUtils;
import com.jaldaria.update.utils.http.HttpClientUtils;
import com.jaldaria.update.utils.http.HttpDownloadUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The bundled update library: check, update dialog, forced update, HTTP and FTP download to the install intent. */
@Config(shadows = UpdateTest.DeviceDownloads.class)
public class UpdateTest extends AppTestBase {

    /**
     * MIME type an install intent must carry for the package installer to accept the file.
     */
    private static final String APK = "application/vnd.android.package-archive";
    private Activity activity;

    @Before
    public void freshLibrary() throws Exception {
        // the library's singletons would keep the previous test's context
        for (Class<?> c : new Class<?>[]{UpdateUtils.class, HttpDownloadUtils.class, FTPDownloadUtils.class,
                HttpClientUtils.class, ConnectionUtils.class, UniqueIdUtils.class}) {
            // Only static, non-final, reference-typed fields are cleared: a static final field
            // rejects set, and setting a primitive field to null throws IllegalArgumentException.
            for (Field f : c.getDeclaredFields()) {
                int m = f.getModifiers();
                if (Modifier.isStatic(m) && !Modifier.isFinal(m) && !f.getType().isPrimitive()) {
                    f.setAccessible(true);
                    f.set(null, null);
                }
            }
        }
        // A resumed activity, passed to the library as the context that shows its dialogs.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Without this, the download counter would carry on from the previous test and from
        // Robolectric's starting value.
        DeviceDownloads.idsFromOne();
    }

    @Test
    public void upToDateReportsStatus2() {
        // The third argument picks the download route: 1 leads to the HTTP test path and 2 to the
        // FTP one below.
        StandInServer.setRelease("1.0", "1.0", 1);
        // A one-element array, because the listener lambda can't assign a local variable but can
        // write into an array.
        int[] status = {0};
        UpdateUtils.getInstance(activity).setUpdateListener((s, r) -> status[0] = s);
        UpdateUtils.getInstance(activity).checkUpdate(activity);
        // The listener may be called off the test thread, so the test polls until it has been
        // called at all.
        waitFor(() -> status[0] != 0);
        // Here the offered version equals the installed one, and the library reports that as
        // status 2.
        assertEquals(2, status[0]);
    }

    @Test
    public void offeredUpdateDownloadsOverHttpToInstall() throws Exception {
        StandInServer.setRelease("1.2", "1.0", 1);
        Dialog dialog = offered();
        // The update button starts the download, and the library replaces the offer with a
        // progress dialog.
        click(dialog.findViewById(R.id.bt_esintupdate_updateDialog_update));
        assertTrue(ShadowDialog.getLatestDialog() instanceof UpdateProgressDialog);
        // The library only queues the request, so the test completes it here and keeps the
        // destination file to check the install intent.
        File file = DeviceDownloads.finish();
        // Lets the library handle the progress notifications and the completion broadcast before
        // the install intent is checked.
        idle();
        assertInstalls(file);
        // The progress dialog is closed once the download has finished.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void belowLowerVersionDownloadsWithoutCancel() {
        // The lowest allowed version is now 1.1, so the check skips the offer dialog and goes
        // straight to a forced download.
        StandInServer.setRelease("1.2", "1.1", 1);
        UpdateUtils.getInstance(activity).checkUpdate(activity);
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof UpdateProgressDialog);
        // A forced update hides the cancel button, so the download can't be abandoned.
        assertEquals(View.GONE, progress.findViewById(R.id.bt_esintupdate_progressDialog_cancel).getVisibility());
        // Exactly one request is queued, which shows the forced path starts the download itself
        // instead of waiting for a click.
        assertEquals(1, shadowOf(downloads()).getRequestCount());
    }

    @Test
    public void offeredUpdateDownloadsOverFtpToInstall() throws Exception {
        // Over FTP the file doesn't pass through DownloadManager, so no finish() call is needed
        // before the install intent is checked.
        StandInServer.setRelease("1.2", "1.0", 2);
        click(offered().findViewById(R.id.bt_esintupdate_updateDialog_update));
        assertInstalls(new File(Environment.getExternalStorageDirectory(), "esintdownload/messenger.apk"));
    }

    @Test
    public void versionComparisonIsNumericPerPartWithPadding() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Sets the installed versionName that isVersionUpdate compares against.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.9";
        Method newer = UpdateUtils.class.getDeclaredMethod("isVersionUpdate", String.class);
        newer.setAccessible(true);
        UpdateUtils u = UpdateUtils.getInstance(app);
        // Parts compare as numbers: 10 > 9 makes 1.10 newer than 1.9, where a plain string
        // comparison would rank "1.10" below "1.9".
        assertEquals(true, newer.invoke(u, "1.10"));
        // 2 against 1.9: the first part, 2 > 1, already decides the result.
        assertEquals(true, newer.invoke(u, "2"));
        // The shorter version is padded with zeros: 1.9 becomes 1.9.0, and the final 1 > 0 makes
        // 1.9.1 newer.
        assertEquals(true, newer.invoke(u, "1.9.1"));
        // 1.9.0 equals the padded 1.9.0, and an equal version is not an update.
        assertEquals(false, newer.invoke(u, "1.9.0"));
        assertEquals(false, newer.invoke(u, "1.8.12"));
        // 1 is padded to 1.0, which is below 1.9.
        assertEquals(false, newer.invoke(u, "1"));
    }

    @Test
    public void ftpUrlGivesHostPortAndDirectory() throws Exception {
        FtpBean b = ftp("ftp://127.0.0.1/apk/messenger.apk");
        // With no port in the URL the port is 21, the remote path is the directory between the
        // host and the file name with no leading slash and with a trailing slash, and the user
        // name and password come from the download record.
        assertEquals("127.0.0.1|21|apk/|update|pw", b.getHost() + "|" + b.getPort() + "|" + b.getRemotePath()
                + "|" + b.getUsername() + "|" + b.getPassword());
        b = ftp("ftp://ftp.pahx.test/pkg/app/messenger.apk");
        assertEquals("ftp.pahx.test|21|pkg/app/", b.getHost() + "|" + b.getPort() + "|" + b.getRemotePath());
        b = ftp("ftp://127.0.0.1:2121/messenger.apk");
        // A file at the root gives an empty remote path, and an explicit port such as 2121 is
        // kept.
        assertEquals("127.0.0.1|2121|", b.getHost() + "|" + b.getPort() + "|" + b.getRemotePath());
        b = ftp("ftp://127.0.0.1/apk/messenger-1.2.0.apk");
        // Dashes and dots in the file name don't change where the directory ends.
        assertEquals("127.0.0.1|21|apk/", b.getHost() + "|" + b.getPort() + "|" + b.getRemotePath());
    }

    @Test
    public void ftpListsAndDownloadsADirectoryThenCloses() throws Exception {
        // Builds pkg/a.txt, pkg/sub/b.txt and pkg/z.txt under the FTP server's root, each holding
        // its own relative name as content, so the downloaded bytes can be checked against their
        // names.
        File pkg = new File((File) serverField("root"), "pkg");
        for (String name : new String[]{"a.txt", "sub/b.txt", "z.txt"}) {
            new File(pkg, name).getParentFile().mkdirs();
            Files.write(new File(pkg, name).toPath(), name.getBytes("UTF-8"));
        }
        File save = Files.createTempDirectory("ftp").toFile();
        FTPUtils ftp = new FTPUtils();
        // The port comes from the standin.ftp system property, or 21 when that is not set.
        ftp.initFtp("127.0.0.1", Integer.getInteger("standin.ftp", 21), "update", "update123");
        ftp.openConnect();
        // pkg holds three entries: a.txt, the sub directory and z.txt.
        assertEquals(3, ftp.listFiles("/pkg").size());
        assertEquals(3, ftp.listFiles("/pkg").size()); // again, not added to the first
        // the entry after the subdirectory comes from the directory itself
        assertTrue(ftp.download("", "pkg", save.getPath() + "/", null).isSucceed());
        for (String name : new String[]{"a.txt", "sub/b.txt", "z.txt"}) {
            // The directory is recreated under save/pkg, subdirectory included, with the same
            // content in each file.
            assertEquals(name, new String(Files.readAllBytes(new File(save, "pkg/" + name).toPath()), "UTF-8"));
        }
        // no transfer is pending, so closing waits for no reply
        FutureTask<Void> close = new FutureTask<>(() -> {
            ftp.closeConnect();
            return null;
        });
        new Thread(close).start();
        close.get(5, TimeUnit.SECONDS);
        assertFalse(ftp.isConnected());
    }

    private Dialog offered() {
        UpdateUtils.getInstance(activity).checkUpdate(activity);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The offer dialog shows the newest version passed to setRelease, here 1.2.
        assertEquals("最新版本：1.2",
                ((TextView) dialog.findViewById(R.id.tv_esintupdate_updateDialog_updatevVrsion)).getText().toString());
        return dialog;
    }

    private static FtpBean ftp(String url) throws Exception {
        ResultDownloadUrl d = new ResultDownloadUrl();
        d.setUrl(url);
        d.setUser("update");
        d.setPwd("pw");
        // getFtpBean is private, so it is called through reflection on the singleton.
        Method m = UpdateUtils.class.getDeclaredMethod("getFtpBean", ResultDownloadUrl.class);
        m.setAccessible(true);
        return (FtpBean) m.invoke(UpdateUtils.getInstance(RuntimeEnvironment.getApplication()), d);
    }

    static DownloadManager downloads() {
        return (DownloadManager) RuntimeEnvironment.getApplication().getSystemService(Context.DOWNLOAD_SERVICE);
    }

    private static void assertInstalls(File file) throws Exception {
        Intent install = waitForStarted();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals(APK, install.getType());
        // The intent must point at the downloaded file itself through a file: Uri.
        assertEquals(Uri.fromFile(file), install.getData());
        byte[] head = Files.readAllBytes(file.toPath());
        // An APK is a ZIP archive, and a ZIP file begins with the bytes "PK"; ISO-8859-1 maps each
        // byte to one character, so this checks that real content arrived.
        assertEquals("PK", new String(head, 0, 2, "ISO-8859-1"));
    }

    /** The device's download rows: Robolectric's cursor lacks the local file name, which the library reads. */
    @Implements(DownloadManager.class)
    public static class DeviceDownloads extends ShadowDownloadManager {
        @Implementation
        @Override
        protected Cursor query(DownloadManager.Query query) {
            Cursor c = super.query(query);
            MatrixCursor rows = new MatrixCursor(new String[]{DownloadManager.COLUMN_ID, DownloadManager.COLUMN_STATUS,
                    DownloadManager.COLUMN_LOCAL_URI, DownloadManager.COLUMN_LOCAL_FILENAME,
                    DownloadManager.COLUMN_LAST_MODIFIED_TIMESTAMP, DownloadManager.COLUMN_TOTAL_SIZE_BYTES,
                    DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR});
            for (boolean more = c.moveToFirst(); more; more = c.moveToNext()) {
                String local = c.getString(c.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
                rows.addRow(new Object[]{c.getLong(c.getColumnIndex(DownloadManager.COLUMN_ID)),
                        c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS)), local, Uri.parse(local).getPath(),
                        System.currentTimeMillis(), c.getLong(c.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES)),
                        c.getLong(c.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR))});
            }
            // The values have been copied, so the source cursor is closed and only the new one
            // goes back to the caller.
            c.close();
            return rows;
        }

        /** A device's download ids start at 1 (Robolectric's at 0, which the library takes for a failed enqueue). */
        public static void idsFromOne() throws Exception {
            Field ids = ShadowDownloadManager.class.getDeclaredField("queueCounter");
            ids.setAccessible(true);
            // The counter is static, so it survives between tests unless it is reset here in each
            // setup.
            ids.set(null, 0L);
        }

        /** Does the device's part: fetches the queued request, reports it running, then successful, then broadcasts. */
        public static File finish() throws Exception {
            // Takes the first queued request, the one the library has just enqueued.
            Cursor c = downloads().query(new DownloadManager.Query());
            assertTrue(c.moveToFirst());
            long id = c.getLong(c.getColumnIndex(DownloadManager.COLUMN_ID));
            ShadowDownloadManager.ShadowRequest r = shadowOf(shadowOf(downloads()).getRequest(id));
            File file = new File(r.getDestination().getPath());
            file.getParentFile().mkdirs();
            // Fetches the request's URL from the HTTP server into the destination the library
            // chose, replacing any file left there.
            try (InputStream in = new URL(r.getUri().toString()).openStream()) {
                Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
            Application app = RuntimeEnvironment.getApplication();
            r.setTotalSize(file.length());
            // A half-finished running state comes first (a 1000-byte file reports 500 bytes), so
            // the progress path runs before completion.
            r.setBytesSoFar(file.length() / 2);
            r.setStatus(DownloadManager.STATUS_RUNNING);
            // Each state change is followed by a change notification on the library's CONTENT_URI,
            // which is how the library learns about progress.
            app.getContentResolver().notifyChange(HttpDownloadUtils.CONTENT_URI, null);
            r.setBytesSoFar(file.length());
            r.setStatus(DownloadManager.STATUS_SUCCESSFUL);
            app.getContentResolver().notifyChange(HttpDownloadUtils.CONTENT_URI, null);
            // The completion broadcast carries the request's id, which the library uses to match
            // the download it started.
            app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
            return file;
        }
    }
}
