package com.jaldaria.pahx.messenger.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.jaldaria.pahx.messenger.utils.Constant;
import com.jaldaria.pahx.messenger.utils.SpUtils;
import com.jaldaria.pahx.messenger.utils.Urls;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 后台定位服务：持续定位，上传当前位置，并保存当前地址（my_location）
 */
public class LocationService extends Service {
    private AMapLocationClient mLocationClient;
    private AMapLocationClientOption mLocationOption;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // 启动定位
        mLocationClient = new AMapLocationClient(getApplicationContext());
        mLocationClient.setLocationListener(mLocationListener);
        // 相关配置
        mLocationOption = new AMapLocationClientOption();
        // 设置高精度定位模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // 设置是否只定位一次
        mLocationOption.setOnceLocation(false);
        mLocationOption.setOnceLocationLatest(true);
        //获取地址信息
        mLocationOption.setNeedAddress(true);
        //禁止模拟位置
        mLocationOption.setMockEnable(false);
        //关闭缓存机制
        mLocationOption.setLocationCacheEnable(false);
        mLocationClient.setLocationOption(mLocationOption);
        mLocationClient.startLocation();
    }

    @Override
    public void onDestroy() {
        mLocationClient.stopLocation();
        mLocationClient.onDestroy();
        super.onDestroy();
    }

    // 声明定位回调监听器
    private AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation location) {
            if (location != null) {
                if (location.getErrorCode() == 0) {
                    String address = location.getCity() + location.getDistrict() + location.getStreet() + location.getStreetNum();
                    SpUtils.setString(LocationService.this, Constant.MY_LOCATION, address);
                    uploadLocation(location, address);
                } else {
                    Log.e("AmapError", "location Error, ErrCode:"
                            + location.getErrorCode() + ", errInfo:"
                            + location.getErrorInfo());
                }
            }
        }
    };

    private void uploadLocation(AMapLocation location, String address) {
        HttpParams params = new HttpParams();
        params.put("userId", SpUtils.getUserId(this));
        params.put("longitude", "" + location.getLongitude());
        params.put("latitude", "" + location.getLatitude());
        params.put("address", address);
        OkGo.post(Urls.UPLOAD_LOCATION)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Log.e("位置上传", s);
                    }
                });
    }
}
