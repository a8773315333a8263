package com.jaldaria.pahx.messenger;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jaldaria.pahx.messenger.utils.Urls;

import org.junit.Test;

import java.util.HashSet;
import java.util.Set;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The server stand-in's rules that the lists and the apps' result checks rest on, over HTTP. */
public class ServerTest extends AppTestBase {

    private final OkHttpClient client = new OkHttpClient();

    @Test
    public void pagesSliceNewestFirstAndEndEmpty() throws Exception {
        Set<String> seen = new HashSet<>();
        long last = Long.MAX_VALUE;
        int[] sizes = {4, 4, 1, 0};
        for (int page = 1; page <= 4; page++) {
            JSONObject r = JSON.parseObject(post(Urls.HOME_LIST, "typeId", "1", "page", "" + page, "pageSize", "4"));
            assertEquals(200, r.getIntValue("resultCode"));
            JSONArray a = r.getJSONArray("resultdata");
            assertEquals("page " + page, sizes[page - 1], a.size());
            for (int i = 0; i < a.size(); i++) {
                assertTrue(seen.add(a.getJSONObject(i).getString("id")));
                long t = a.getJSONObject(i).getLongValue("creteTime");
                assertTrue(t <= last);
                last = t;
            }
        }
        // without paging parameters a list gives its first ten
        assertEquals(9, JSON.parseObject(post(Urls.HOME_LIST, "typeId", "1")).getJSONArray("resultdata").size());
        JSONObject gathers = JSON.parseObject(post(Urls.MINE_GATHER, "userID", "u1", "status", "1", "page", "2", "pageSize", "1"));
        assertEquals("g2", gathers.getJSONArray("resultData").getJSONObject(0).getString("infoID"));
    }

    @Test
    public void errorsAre7xxAndNeverContain200() throws Exception {
        String[][] calls = {
                {"701", Urls.USER_LOGIN, "loginname", "13800000001", "userPwd", "wrong"},
                {"701", Urls.HOME_LIST, "typeId", "1", "page", "x"},
                {"702", Urls.CONFIRM_IDENTITY, "telphone", "13800000002", "idCard", "110101200001010000"},
                {"703", Urls.FIND_PWD, "phoneNum", "13900000200", "newPwd", "200200"},
                {"704", Urls.MODIFY_PWD, "userId", "u1", "pwd", "200000", "newPwd", "200200"},
                {"711", Urls.BIND_USER, "userId", "u1", "registerUserId", "u1"},
                {"703", Urls.SERVER + "noSuchCall.do"},
        };
        for (String[] c : calls) {
            String[] kv = new String[c.length - 2];
            System.arraycopy(c, 2, kv, 0, kv.length);
            String s = post(c[1], kv);
            assertEquals(s, c[0], JSON.parseObject(s).getString("resultCode"));
            assertFalse(s, s.contains("200"));
        }
        // a second binding of the same new user is refused with 710
        assertTrue(post(Urls.BIND_USER, "userId", "u1", "registerUserId", "u2").contains("\"resultCode\":200"));
        String again = post(Urls.BIND_USER, "userId", "u4", "registerUserId", "u2");
        assertTrue(again, again.contains("710") && !again.contains("200"));
    }

    private String post(String url, String... kv) throws Exception {
        FormBody.Builder b = new FormBody.Builder();
        for (int i = 0; i < kv.length; i += 2) {
            b.add(kv[i], kv[i + 1]);
        }
        return client.newCall(new Request.Builder().url(url).post(b.build()).build()).execute().body().string();
    }
}
