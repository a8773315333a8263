/*
 * Records a patrol. Start turns on continuous high-accuracy location updates, and each good fix is
 * stored as a point row for the current user. Stop collects that user's rows since the start time,
 * adds up the distance between consecutive points and posts the trip. isPartol controls both the
 * button toggle and the listener, so fixes that arrive after stop are ignored. Point rows are
 * deleted only when the server answers with resultCode 200, so a failed upload leaves them in the
 * local database. The location client is released in onDestroy.
 */
package com.jaldaria.pahx.messenger.activity;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.jaldaria.pahx.messenger.R;
import com.jaldaria.pahx.messenger.app.App;
import com.jaldaria.pahx.messenger.base.BaseActivity;
import com.jaldaria.pahx.messenger.bean.MineGroundPointBean;
import com.jaldaria.pahx.messenger.callback.StringDialogCallback;
import com.jaldaria.pahx.messenger.greendao.MineGroundPointBeanDao;
import com.jaldaria.pahx.messenger.utils.ActivityUtil;
import com.jaldaria.pahx.messenger.utils.MyUtils;
import com.jaldaria.pahx.messenger.utils.SpUtils;
import com.jaldaria.pahx.messenger.utils.Urls;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;

import java.util.List;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 我的巡逻：开始后记录定位点，结束时上传巡逻记录
 */
public class MinePartolActivity extends BaseActivity {
    @Bind(R.id.tv_partol_state)
    TextView tvPartolState;
    @Bind(R.id.tv_partol_start)
    TextView tvPartolStart;
    /**
     * Obtained in initData; used by the listener, by the stop query and by the delete after
     * upload.
     */
    private MineGroundPointBeanDao pointDao;
    private AMapLocationClient mLocationClient;
    private AMapLocationClientOption mLocationOption;
    /**
     * Set by start and cleared by stop; while it is false the listener drops every fix.
     */
    private boolean isPartol = false;
    /**
     * Set at start; it is the lower time bound of the stop query and the start of the duration.
     */
    private long startTime;
    /**
     * Counts only the fixes stored since the current start, for the status text.
     */
    private int pointCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_partol);
        initView();
        initData();
        initEvent();
    }

    @Override
    protected void initView() {
        super.initView();
        tvTitle.setText("我的巡逻");
    }

    @Override
    protected void initData() {
        pointDao = App.getApplication().getDaoSession().getMineGroundPointBeanDao();
    }

    @OnClick({R.id.tv_partol_start, R.id.tv_partol_history})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_partol_start:
                // The same button starts or stops the patrol, depending on isPartol.
                if (isPartol) {
                    stopPartol();
                } else {
                    startPartol();
                }
                break;
            case R.id.tv_partol_history://巡逻历史
                ActivityUtil.StartActivity(mContext, new Intent(mContext, MineRecordPathActivity.class));
                break;
            default:
                break;
        }
    }

    private void startPartol() {
        // A true result shows the GPS dialog and returns early, leaving the patrol stopped.
        if (MyUtils.initGPS(this)) {// 判断定位或GPS是否开启
            MyUtils.showGpsDialog(this);
            return;
        }
        isPartol = true;
        startTime = System.currentTimeMillis();
        pointCount = 0;
        tvPartolStart.setText(R.string.partol_stop);
        tvPartolState.setText("巡逻中，已记录0个位置");
        // A client is created on each start, and the listener is attached before the options are
        // set and startLocation is called.
        mLocationClient = new AMapLocationClient(App.getContext());
        mLocationClient.setLocationListener(mLocationListener);
        mLocationOption = new AMapLocationClientOption();
        // 设置高精度定位模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // 持续定位
        mLocationOption.setOnceLocation(false);
        // 只需要坐标
        mLocationOption.setNeedAddress(false);
        //关闭缓存机制
        mLocationOption.setLocationCacheEnable(false);
        mLocationClient.setLocationOption(mLocationOption);
        mLocationClient.startLocation();
    }

    /**
     * Runs once per fix. A nonzero error code stores nothing and shows a permission toast instead.
     */
    private AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation location) {
            if (location != null && isPartol) {
                if (location.getErrorCode() == 0) {
                    // The null first argument leaves the row id to the database. The stored time
                    // is the device time when the fix arrives, which the stop query compares with
                    // startTime.
                    pointDao.insert(new MineGroundPointBean(null, SpUtils.getUserId(mContext),
                            location.getLatitude(), location.getLongitude(), System.currentTimeMillis()));
                    pointCount++;
                    tvPartolState.setText("巡逻中，已记录" + pointCount + "个位置");
                } else {
                    showToast("请开启定位权限");
                }
            }
        }
    };

    /**
     * isPartol is cleared first so that late callbacks store nothing. The client is not null here,
     * because stop is reachable only after start has set isPartol.
     */
    private void stopPartol() {
        isPartol = false;
        mLocationClient.stopLocation();
        tvPartolStart.setText(R.string.partol_start);
        tvPartolState.setText(R.string.partol_idle);
        // Only this user's rows since this start qualify, sorted by time so that consecutive pairs
        // form the path.
        List<MineGroundPointBean> points = pointDao.queryBuilder()
                .where(MineGroundPointBeanDao.Properties.UserId.eq(SpUtils.getUserId(mContext)),
                        MineGroundPointBeanDao.Properties.Time.ge(startTime))
                .orderAsc(MineGroundPointBeanDao.Properties.Time)
                .list();
        // With no rows, nothing is sent and nothing is deleted.
        if (points.size() == 0) {
            showToast("没有记录到巡逻位置");
        } else {
            uploadPartol(points, System.currentTimeMillis());
        }
    }

    /**
     * 上传巡逻记录：距离（米）、时长（秒）、平均速度（米/秒）和轨迹坐标
     */
    private void uploadPartol(final List<MineGroundPointBean> points, long endTime) {
        // For each consecutive pair, distanceBetween writes the distance in metres into
        // results[0], and these values are added up. Example: three points 40 m and 60 m apart
        // give a distance of 100.
        float distance = 0;
        float[] results = new float[1];
        JSONArray coordinate = new JSONArray();
        for (int i = 0; i < points.size(); i++) {
            MineGroundPointBean point = points.get(i);
            if (i > 0) {
                MineGroundPointBean prev = points.get(i - 1);
                Location.distanceBetween(prev.getLatitude(), prev.getLongitude(),
                        point.getLatitude(), point.getLongitude(), results);
                distance += results[0];
            }
            // Each coordinate is sent as two string fields, longitude and latitude.
            JSONObject item = new JSONObject();
            item.put("longitude", "" + point.getLongitude());
            item.put("latitude", "" + point.getLatitude());
            coordinate.add(item);
        }
        long meters = Math.round(distance);
        // Whole seconds, truncated. Example: 125400 ms gives 125.
        long duration = (endTime - startTime) / 1000;
        MineGroundPointBean first = points.get(0);
        MineGroundPointBean last = points.get(points.size() - 1);
        HttpParams params = new HttpParams();
        params.put("userId", SpUtils.getUserId(mContext));
        params.put("startTime", "" + startTime);
        params.put("endTime", "" + endTime);
        // Start and end points are written longitude first, then latitude.
        params.put("startPoint", first.getLongitude() + "," + first.getLatitude());
        params.put("endPoint", last.getLongitude() + "," + last.getLatitude());
        params.put("distance", "" + meters);
        params.put("duration", "" + duration);
        // Speed is metres divided by seconds, to two decimals, with a US locale so the decimal
        // mark is a dot. Example: 100 m in 125 s gives "0.80". A zero duration sends "0" instead
        // of dividing.
        params.put("avgSpeed", duration > 0 ? String.format(Locale.US, "%.2f", (double) meters / duration) : "0");
        params.put("coordinate", coordinate.toJSONString());
        OkGo.post(Urls.UPLOAD_PARTOL)
                .params(params)
                .execute(new StringDialogCallback(mContext) {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (JSON.parseObject(s).getIntValue("resultCode") == 200) {
                            // Deletes exactly the uploaded rows so a later stop does not send them
                            // again; on failure they stay stored.
                            pointDao.deleteInTx(points);
                            showToast("上传成功");
                        } else {
                            showToast("上传失败");
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // The client is null if no patrol was ever started.
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }
        super.onDestroy();
    }
}
