package com.jaldaria.pahx.messenger;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jaldaria.pahx.messenger.activity.CarAddressActivity;
import com.jaldaria.pahx.messenger.activity.GoldPointActivity;
import com.jaldaria.pahx.messenger.activity.RentHouseActivity;
import com.jaldaria.pahx.messenger.activity.SharedBikeActivity;
import com.jaldaria.pahx.messenger.activity.UploadCommonActivity;
import com.jaldaria.pahx.messenger.view.PublishPopupWindow;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class UploadTest extends AppTestBase {

    /**
     * Runs before every test. refusedUploadStaysOpen logs in again as "nobody" on top of this.
     */
    @Before
    public void login() {
        loggedIn("u3", "13800000003", "05", "000004");
    }

    @Test
    public void infoTransferWithPictureAndVoice() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.CAMERA);
        // The form is started with the exact intent that the popup entry builds, so its extras are
        // the same as on the real path.
        UploadCommonActivity a = start(UploadCommonActivity.class, fromPopup(R.id.ll_message_trans));
        fillCommon(a, "路灯损坏");
        // a recording stopped just before the submit, before its MP3 is ready, goes as it was recorded
        click(a.findViewById(R.id.iv_recordvoice));
        Dialog recorder = ShadowDialog.getLatestDialog();
        recorder.findViewById(R.id.btn_recorder_start).performClick();
        recorder.findViewById(R.id.btn_recorder_stop).performClick();
        submit(a, R.id.tv_submit, "上传成功");
        JsonObject rec = last("infos");
        // The info-transfer entry stores parent "1", and the report entry stores "2".
        assertEquals("1", rec.get("parent").getAsString());
        assertEquals("路灯损坏", rec.get("title").getAsString());
        assertStoredPicture(rec);
        assertEquals(1, rec.getAsJsonArray("voicePath").size());
        // On success the form reports RESULT_OK to its caller.
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
    }

    @Test
    public void reportWithPicture() throws Exception {
        UploadCommonActivity a = start(UploadCommonActivity.class, fromPopup(R.id.ll_illegal_report));
        fillCommon(a, "非法占道");
        click(a.findViewById(R.id.tv_submit));
        // Submitting before a type is chosen is refused with a toast. Choosing tv_1 later stores
        // child "10".
        assertEquals("请选择提交类型", ShadowToast.getTextOfLatestToast());
        click(a.findViewById(R.id.tv_1));
        submit(a, R.id.tv_submit, "上传成功");
        JsonObject rec = last("infos");
        assertEquals("2", rec.get("parent").getAsString());
        assertEquals("10", rec.get("child").getAsString());
        assertStoredPicture(rec);
    }

    @Test
    public void sharedBikeWithPicture() throws Exception {
        SharedBikeActivity a = start(SharedBikeActivity.class);
        type(a, R.id.et_bikecompany, "青桔");
        type(a, R.id.et_bikebroke, "车锁坏了");
        type(a, R.id.et_findadd, "建设路12号");
        click(a.findViewById(R.id.tv_submit_bike));
        // A report without a picture is refused. addItem then finds the add cell in the picture
        // grid.
        assertEquals("请选择上传的图片", ShadowToast.getTextOfLatestToast());
        pick(a, addItem(a));
        submit(a, R.id.tv_submit_bike, "上传成功");
        JsonObject rec = last("gathers");
        assertEquals("sharebike", rec.get("scoreType").getAsString());
        // Form fields sit under the nested "f" object, and their names differ per form: company
        // here, Car_Iocation, carFindTime, lesseeList and Title in the others.
        assertEquals("青桔", rec.getAsJsonObject("f").get("company").getAsString());
        assertStoredPicture(rec);
    }

    @Test
    public void carWithPicture() throws Exception {
        CarAddressActivity a = start(CarAddressActivity.class);
        type(a, R.id.et_findadd, "人民广场东侧");
        pick(a, addItem(a));
        submit(a, R.id.tv_submit_car, "上传成功");
        JsonObject rec = last("gathers");
        assertEquals("careLand", rec.get("scoreType").getAsString());
        assertEquals("人民广场东侧", rec.getAsJsonObject("f").get("Car_Iocation").getAsString());
        // The find time sent must equal the text the form shows in tv_findtime.
        assertEquals(((TextView) a.findViewById(R.id.tv_findtime)).getText().toString(),
                rec.getAsJsonObject("f").get("carFindTime").getAsString());
        assertStoredPicture(rec);
    }

    @Test
    public void rentHouseWithLesseeAndPicture() throws Exception {
        RentHouseActivity a = start(RentHouseActivity.class);
        type(a, R.id.et_houseadd, "幸福小区3栋");
        type(a, R.id.et_house_owner, "李四");
        type(a, R.id.et_house_owner_idcard, "110101199001011234");
        type(a, R.id.et_house_owner_phone, "13900000000");
        click(a.findViewById(R.id.tv_submit_house));
        // Submitting with no lessee is refused, and adding a lessee with only a name is refused
        // too. The lessee is accepted once the id card and phone are filled, and the name then
        // appears in the lessee list.
        assertEquals("请添加租户信息", ShadowToast.getTextOfLatestToast());
        type(a, R.id.et_lessee_name, "王五");
        click(a.findViewById(R.id.tv_add_lessee));
        assertEquals("请填写完整的租户信息", ShadowToast.getTextOfLatestToast());
        type(a, R.id.et_lessee_idcard, "110101199202021234");
        type(a, R.id.et_lessee_phone, "13700000000");
        click(a.findViewById(R.id.tv_add_lessee));
        assertTrue(((TextView) a.findViewById(R.id.tv_lessee_list)).getText().toString().contains("王五"));
        pick(a, addItem(a));
        submit(a, R.id.tv_submit_house, "上传成功");
        JsonObject rec = last("gathers");
        assertEquals("househire", rec.get("scoreType").getAsString());
        JsonObject lessee = rec.getAsJsonObject("f").getAsJsonArray("lesseeList").get(0).getAsJsonObject();
        assertEquals("王五", lessee.get("Houses_Lessee").getAsString());
        assertEquals("13700000000", lessee.get("Houses_Lessee_Tel").getAsString());
        assertStoredPicture(rec);
    }

    @Test
    public void goldIdeaWithPicture() throws Exception {
        GoldPointActivity a = start(GoldPointActivity.class);
        type(a, R.id.et_goldtitle, "增设监控");
        type(a, R.id.et_goldcontent, "建议在小区后门增设监控");
        pick(a, addItem(a));
        submit(a, R.id.tv_submit_gold, "上传成功");
        JsonObject rec = last("gathers");
        assertEquals("idea", rec.get("scoreType").getAsString());
        assertEquals("增设监控", rec.getAsJsonObject("f").get("Title").getAsString());
        assertStoredPicture(rec);
    }

    @Test
    public void refusedUploadStaysOpen() {
        loggedIn("nobody", "13800000009", "05", "000004");
        GoldPointActivity a = start(GoldPointActivity.class);
        type(a, R.id.et_goldtitle, "一二三四五六七八九十一二三四五六七八九");
        type(a, R.id.et_goldcontent, "内容");
        click(a.findViewById(R.id.tv_submit_gold));
        assertEquals("标题不能超过18个字符", ShadowToast.getTextOfLatestToast());
        type(a, R.id.et_goldtitle, "标题");
        click(a.findViewById(R.id.tv_submit_gold));
        waitFor(() -> "上传失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(a.isFinishing());
    }

    /** The intent that the publish popup's entry starts. */
    private static Intent fromPopup(int entry) {
        // A bare Activity hosts the popup, so the entry's intent is captured from that host
        // without MainActivity.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        click(new PublishPopupWindow(host).getContentView().findViewById(entry));
        return shadowOf(host).getNextStartedActivity();
    }

    private static void fillCommon(Activity a, String title) throws Exception {
        type(a, R.id.et_submit_title, title);
        type(a, R.id.et_submit_content, "详情：" + title);
        type(a, R.id.et_findadd, "建设路");
        pick(a, a.findViewById(R.id.iv_addimg));
    }

    private static android.view.View addItem(Activity a) {
        // Idles first so the picture grid has been laid out. The last child is taken as the add
        // cell, after any chosen pictures.
        idle();
        RecyclerView rv = (RecyclerView) a.findViewById(R.id.recyclerView);
        return rv.getChildAt(rv.getChildCount() - 1);
    }

    /** Clicks the add-picture view and answers the picker's request with a real small image. */
    private static void pick(Activity a, android.view.View add) throws Exception {
        click(add);
        // The click must request ImageGridActivity for a result. The reply is fed back with
        // ImagePicker's result code and a one-item list.
        ShadowActivity.IntentForResult req = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(ImageGridActivity.class.getName(), req.intent.getComponent().getClassName());
        File img = new File(RuntimeEnvironment.getApplication().getFilesDir(), "pick.png");
        // A blank image is enough, since later checks only require the stored file to be
        // non-empty.
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "png", img);
        ImageItem item = new ImageItem();
        item.path = img.getPath();
        ArrayList<ImageItem> items = new ArrayList<>();
        items.add(item);
        shadowOf(a).receiveResult(req.intent, ImagePicker.RESULT_CODE_ITEMS,
                new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items));
        // Idles so the activity handles the result before the caller continues.
        idle();
    }

    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    private static void submit(Activity a, int id, String toast) {
        click(a.findViewById(id));
        // Waits for the form to finish, then requires the latest toast to be the given text.
        waitFor(a::isFinishing);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    /** The newest row of a stand-in table (read as JSON: the server's classes live outside the sandbox). */
    static JsonObject last(String table) throws Exception {
        // The last row is taken as the newest. An empty table throws IndexOutOfBoundsException.
        List<Object> rows = rows(table);
        return new JsonParser().parse(rows.get(rows.size() - 1).toString()).getAsJsonObject();
    }

    private static void assertStoredPicture(JsonObject rec) throws Exception {
        assertEquals(1, rec.getAsJsonArray("images").size());
        File f = new File((File) serverField("root"), rec.getAsJsonArray("images").get(0).getAsString());
        assertTrue(f.length() > 0);
    }
}
