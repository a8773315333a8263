/*
 * Lets the user pick an address and returns it to the calling activity. initData fills the field
 * with the last saved MY_LOCATION. initEvent then starts a single high-accuracy location request
 * that asks for address details. A successful fix overwrites the field, and the locate button asks
 * for a new fix. Confirm returns the non-empty text under MAP_ADDRESS, and onDestroy releases the
 * location client.
 */
package com.jaldaria.pahx.messenger.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.jaldaria.pahx.messenger.R;
import com.jaldaria.pahx.messenger.app.App;
import com.jaldaria.pahx.messenger.base.BaseActivity;
import com.jaldaria.pahx.messenger.utils.Constant;
import com.jaldaria.pahx.messenger.utils.SpUtils;

/**
 * 选择地点：以当前位置的地址开始，用户确认或修改后返回
 */
public class GetMapActivity extends BaseActivity {
    /**
     * Result extra key that callers read from the returned Intent when the result is RESULT_OK.
     */
    public static final String MAP_ADDRESS = "get_map_addresss";
    @Bind(R.id.et_map_address)
    EditText etMapAddress;
    private AMapLocationClient mLocationClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_map);
        initView();
        initData();
        initEvent();
    }

    @Override
    protected void initView() {
        super.initView();
        tvTitle.setText("选择地点");
    }

    @Override
    protected void initData() {
        etMapAddress.setText(SpUtils.getString(mContext, Constant.MY_LOCATION, ""));
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        // The client is created in initEvent, which onCreate runs, so onClick and onDestroy can
        // use it.
        mLocationClient = new AMapLocationClient(App.getContext());
        mLocationClient.setLocationListener(mLocationListener);
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // 只定位一次
        option.setOnceLocation(true);
        option.setNeedAddress(true);
        mLocationClient.setLocationOption(option);
        mLocationClient.startLocation();
    }

    @OnClick({R.id.tv_map_location, R.id.tv_map_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_map_location://重新定位
                // Reuses the one-shot client, so each press asks for exactly one more fix.
                mLocationClient.startLocation();
                break;
            case R.id.tv_map_confirm:
                String address = etMapAddress.getText().toString().trim();
                if (TextUtils.isEmpty(address)) {
                    showToast("请输入地点");
                } else {
                    // Only a non-empty trimmed address is returned. An empty one keeps the screen
                    // open with a prompt.
                    setResult(RESULT_OK, new Intent().putExtra(MAP_ADDRESS, address));
                    finish();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Assigned by a field initializer, which runs before onCreate, so it is already set when
     * initEvent registers it.
     */
    private AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation location) {
            if (location != null) {
                // Error code 0 means success. Every other code gets the same permission prompt,
                // and the field keeps its current text.
                if (location.getErrorCode() == 0) {
                    etMapAddress.setText(location.getCity() + location.getDistrict() + location.getStreet() + location.getStreetNum());
                } else {
                    showToast("请开启定位权限");
                }
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Releases the location client before the base class's teardown.
        mLocationClient.onDestroy();
        super.onDestroy();
    }
}
