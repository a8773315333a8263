/*
 * Robolectric tests of the location and camera features. They cover a patrol that records GPS
 * fixes and uploads a path, its history list and detail, the prompt shown when location is off,
 * and location listeners being removed when the bike report screen is destroyed. They also cover
 * LocationService storing and uploading the user's address, picking a map address for the car
 * form, and scanning a QR code from MainActivity. Before each test u1 logs in and the location and
 * camera permissions are granted. The helpers push timed fixes into the LocationManager shadow,
 * make a private Geocoder return one fixed address, build a QR camera frame, and search the view
 * tree for shown texts or a web-detail row.
 */
package com.jaldaria.pahx.messenger;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.support.v7.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.jaldaria.pahx.messenger.activity.CarAddressActivity;
import com.jaldaria.pahx.messenger.bean.HomeInfoBean;
import com.jaldaria.pahx.messenger.activity.GetMapActivity;
import com.jaldaria.pahx.messenger.activity.MainActivity;
import com.jaldaria.pahx.messenger.activity.MinePartolActivity;
import com.jaldaria.pahx.messenger.activity.MineRecordPathActivity;
import com.jaldaria.pahx.messenger.activity.RecordPathShowActivity;
import com.jaldaria.pahx.messenger.activity.SharedBikeActivity;
import com.jaldaria.pahx.messenger.activity.WebViewActivity;
import com.jaldaria.pahx.messenger.qrcodeview.CaptureActivity;
import com.jaldaria.pahx.messenger.service.LocationService;
import com.jaldaria.pahx.messenger.utils.SpUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LocationTest extends AppTestBase {

    @Before
    public void grant() {
        loggedIn("u1", "13800000001", "01", "");
        // The permissions are granted on the application, so the runtime permission checks in
        // every activity and service under test pass.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA);
    }

    @Test
    public void patrolIsUploadedAndShownInHistory() throws Exception {
        MinePartolActivity a = start(MinePartolActivity.class);
        TextView state = (TextView) a.findViewById(R.id.tv_partol_state);
        click(a.findViewById(R.id.tv_partol_start));
        // Stopping straight after starting, with no fixes, must toast that no position was
        // recorded and upload nothing.
        click(a.findViewById(R.id.tv_partol_start));
        assertEquals("没有记录到巡逻位置", ShadowToast.getTextOfLatestToast());
        click(a.findViewById(R.id.tv_partol_start));
        fix(39.9000, 116.4000);
        fix(39.9010, 116.4000);
        // Each fix while patrolling is counted in the state text.
        assertEquals("巡逻中，已记录2个位置", state.getText().toString());
        click(a.findViewById(R.id.tv_partol_start));
        waitFor(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject f = UploadTest.last("gathers").getAsJsonObject("f");
        assertEquals(2, f.getAsJsonArray("Coordinate").size());
        // The start point is written longitude first, as the doubles 116.4 and 39.9.
        assertEquals("116.4,39.9", f.get("Start_Point").getAsString());
        long meters = Long.parseLong(f.get("Distance").getAsString());
        // The two fixes differ by 0.001° of latitude. At about 111,000 m per degree that is
        // roughly 111 m, hence the 100 to 120 range.
        assertTrue(meters > 100 && meters < 120);

        click(a.findViewById(R.id.tv_partol_history));
        MineRecordPathActivity list = start(MineRecordPathActivity.class, waitForStarted());
        RecyclerView rv = (RecyclerView) list.findViewById(R.id.recycler_mine_path);
        waitFor(() -> rv.getAdapter().getItemCount() > 0 && rv.getChildCount() > 0);
        // The history row must show the uploaded distance followed by "M".
        assertTrue(((TextView) rv.getChildAt(0).findViewById(R.id.tv_record)).getText().toString().contains(meters + "M"));
        tap(rv, rv.getChildAt(0));
        Intent show = waitForStarted();
        assertEquals(RecordPathShowActivity.class.getName(), show.getComponent().getClassName());
        RecordPathShowActivity detail = start(RecordPathShowActivity.class, show);
        String path = ((TextView) detail.findViewById(R.id.tv_record_path)).getText().toString();
        // The detail lists the points numbered from 1, each as longitude then latitude.
        assertTrue(path, path.contains("1. 116.4, 39.9") && path.contains("2. 116.4, 39.901"));
    }

    @Test
    public void patrolNeedsLocationOn() {
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // With both providers off, starting a patrol must show the location-off dialog and leave
        // the button text unchanged.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        MinePartolActivity a = start(MinePartolActivity.class);
        click(a.findViewById(R.id.tv_partol_start));
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("定位服务未开启，请打开定位"));
        assertEquals("开始巡逻", ((TextView) a.findViewById(R.id.tv_partol_start)).getText().toString());
    }

    @Test
    public void bikeReportStopsLocatingWhenClosed() {
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        ActivityController<SharedBikeActivity> bike = Robolectric.buildActivity(SharedBikeActivity.class).setup();
        // setup runs onCreate through onResume, which must register a location listener.
        // Destroying the activity must remove every listener.
        assertFalse(shadowOf(lm).getLocationUpdateListeners().isEmpty());
        bike.pause().stop().destroy();
        assertTrue(shadowOf(lm).getLocationUpdateListeners().isEmpty());
    }

    @Test
    public void patrolHistoryNextPageAfterLostNetwork() throws Exception {
        copies("gathers", 1, 10);
        MineRecordPathActivity list = start(MineRecordPathActivity.class);
        nextPageFailsThenRetries((RecyclerView) list.findViewById(R.id.recycler_mine_path), list);
    }

    @Test
    public void serviceWritesMyLocationAndUploadsIt() throws Exception {
        LocationService service = Robolectric.buildService(LocationService.class).create().get();
        // The geocoder is primed before the fix arrives, so the service's reverse lookup returns
        // the fixed address.
        answerAddress(field(service, "mLocationClient"));
        fix(39.9000, 116.4000);
        Context c = RuntimeEnvironment.getApplication();
        assertEquals("北京市东城区长安街1号", SpUtils.getString(c, "my_location", ""));
        // The check returns false instead of throwing while no position has been uploaded yet, so
        // waitFor keeps polling.
        waitFor(() -> {
            try {
                return UploadTest.last("positions").get("userId").getAsString().equals("u1");
            } catch (Exception e) {
                return false;
            }
        });
        assertEquals("北京市东城区长安街1号", UploadTest.last("positions").get("address").getAsString());
    }

    @Test
    public void pickedPlaceFillsCarAddress() throws Exception {
        CarAddressActivity car = start(CarAddressActivity.class);
        click(car.findViewById(R.id.iv_car_location));
        ShadowActivity.IntentForResult req = shadowOf(car).getNextStartedActivityForResult();
        GetMapActivity map = start(GetMapActivity.class, req.intent);
        TextView address = (TextView) map.findViewById(R.id.et_map_address);
        // The field is cleared so that confirming must fail with the empty-place toast.
        address.setText("");
        click(map.findViewById(R.id.tv_map_confirm));
        assertEquals("请输入地点", ShadowToast.getTextOfLatestToast());
        answerAddress(field(map, "mLocationClient"));
        fix(39.9000, 116.4000);
        // The address text is the locality, sub-locality, thoroughfare and sub-thoroughfare joined
        // without spaces.
        assertEquals("北京市东城区长安街1号", address.getText().toString());
        click(map.findViewById(R.id.tv_map_confirm));
        assertTrue(map.isFinishing());
        // The map's result code and intent are handed back by hand, since Robolectric does not
        // route results between activities.
        shadowOf(car).receiveResult(req.intent, shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
        assertEquals("北京市东城区长安街1号", ((TextView) car.findViewById(R.id.et_findadd)).getText().toString());
    }

    @Test
    public void scanResultIsShownOnlyForTheScan() throws Exception {
        MainActivity main = start(MainActivity.class);
        idle();
        click(main.findViewById(R.id.iv_rightfra_two));
        ShadowActivity.IntentForResult req = shadowOf(main).getNextStartedActivityForResult();
        CaptureActivity capture = start(CaptureActivity.class, req.intent);
        SurfaceView sv = (SurfaceView) capture.findViewById(R.id.sv_capture);
        // Firing surfaceCreated on the holder's callbacks makes the capture screen open its
        // camera.
        shadowOf(sv).getFakeSurfaceHolder().getCallbacks().forEach(cb -> cb.surfaceCreated(sv.getHolder()));
        Camera camera = (Camera) field(capture, "mCamera");
        Camera.Size size = camera.getParameters().getPreviewSize();
        // A preview frame needs w*h*3/2 bytes; for a 640x480 preview that is 460800. An all-zero
        // frame holds no code, so the screen must stay open.
        shadowOf(camera).invokePreviewCallback(new byte[size.width * size.height * 3 / 2]);
        assertTrue(!capture.isFinishing());
        shadowOf(camera).invokePreviewCallback(qrFrame("PAHX-20260101", size.width, size.height));
        assertTrue(capture.isFinishing());
        shadowOf(main).receiveResult(req.intent, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog must show exactly the title and the scanned text.
        assertEquals("扫描结果|PAHX-20260101|", texts(dialog.getWindow().getDecorView()));

        View[] row = new View[1];
        // The one-element array lets the lambda store the row it found.
        waitFor(() -> (row[0] = webRow(main.getWindow().getDecorView())) != null);
        tap((RecyclerView) row[0].getParent(), row[0]);
        ShadowActivity.IntentForResult web = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(WebViewActivity.class.getName(), web.intent.getComponent().getClassName());
        // The web screen's result is returned to MainActivity, and only one AlertDialog may have
        // been shown in total, so the scan dialog is not shown a second time.
        shadowOf(main).callOnActivityResult(web.requestCode, Activity.RESULT_OK, null);
        idle();
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof AlertDialog).count());
    }

    /** A shown home list row that opens the web detail (not a "tasktype" one). */
    private static View webRow(View v) {
        // Only a shown recycler_newtab list with an adapter is searched. Child positions are
        // checked against the data size, because views being removed report -1.
        if (v instanceof RecyclerView && v.getId() == R.id.recycler_newtab && v.isShown() && ((RecyclerView) v).getAdapter() != null) {
            RecyclerView rv = (RecyclerView) v;
            List<?> data = ((BaseQuickAdapter) rv.getAdapter()).getData();
            for (int i = 0; i < rv.getChildCount(); i++) {
                int p = rv.getChildAdapterPosition(rv.getChildAt(i));
                if (p >= 0 && p < data.size() && !"tasktype".equals(((HomeInfoBean.ResultdataBean) data.get(p)).getType())) {
                    return rv.getChildAt(i);
                }
            }
        }
        // The search is depth-first over the children, and the first match wins.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View r = webRow(((ViewGroup) v).getChildAt(i));
            if (r != null) {
                return r;
            }
        }
        return null;
    }

    /** The shown texts under a view, each followed by '|'. */
    private static String texts(View v) {
        // Buttons, hidden views and empty texts are left out, so the result holds only the content
        // a user would read.
        if (v instanceof TextView && v.isShown() && ((TextView) v).getText().length() > 0 && !(v instanceof android.widget.Button)) {
            return ((TextView) v).getText() + "|";
        }
        StringBuilder b = new StringBuilder();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            b.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return b.toString();
    }

    /** A luminance frame (NV21's Y plane first) showing the text's QR code. */
    private static byte[] qrFrame(String text, int w, int h) throws Exception {
        // The QR code is square, with side min(w, h), and is drawn at the top-left; a 640x480
        // preview gives a 480x480 code.
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, Math.min(w, h), Math.min(w, h));
        byte[] frame = new byte[w * h * 3 / 2];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                // Dark modules become luminance 0 and everything else 255. The chroma bytes after
                // the Y plane stay 0.
                frame[y * w + x] = (byte) (x < m.getWidth() && y < m.getHeight() && m.get(x, y) ? 0 : 255);
            }
        }
        return frame;
    }

    /** A GPS fix, 3 s after the previous one (the location manager drops faster fixes). */
    private static void fix(double lat, double lng) {
        // idleFor advances the main looper's clock, so each fix's time and elapsed realtime are 3
        // s after the previous one.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lng);
        l.setAccuracy(5);
        l.setTime(System.currentTimeMillis());
        l.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // simulateLocation delivers the fix to the registered listeners, and idle runs whatever
        // work they posted.
        shadowOf(lm).simulateLocation(l);
        idle();
    }

    private static void answerAddress(Object client) throws Exception {
        Address a = new Address(Locale.CHINA);
        a.setLocality("北京市");
        a.setSubLocality("东城区");
        a.setThoroughfare("长安街");
        a.setSubThoroughfare("1号");
        // The Geocoder is read out of the client's private field, and every reverse lookup on it
        // then returns this single address.
        shadowOf((Geocoder) field(client, "geocoder")).setFromLocation(Collections.singletonList(a));
    }

    private static Object field(Object o, String name) throws Exception {
        // getDeclaredField searches only the object's own class, not its superclasses, and throws
        // NoSuchFieldException when the field is absent.
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }
}
