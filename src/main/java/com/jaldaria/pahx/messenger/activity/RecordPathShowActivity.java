/*
 * Displays one patrol record passed in the intent under MineRecordPathActivity.RECORD_BEAN: its
 * times, distance, duration, speed, end points and a numbered list of path points. The record must
 * already be in the intent when the screen is created, because initData reads it straight away.
 */
package com.jaldaria.pahx.messenger.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;

import com.jaldaria.pahx.messenger.R;
import com.jaldaria.pahx.messenger.base.BaseActivity;
import com.jaldaria.pahx.messenger.bean.PartolListBean;
import com.jaldaria.pahx.messenger.utils.TimeUtils;

/**
 * 巡逻详情：时间、距离、时长和轨迹坐标
 */
public class RecordPathShowActivity extends BaseActivity {
    @Bind(R.id.tv_record_time)
    TextView tvRecordTime;
    @Bind(R.id.tv_record_distance)
    TextView tvRecordDistance;
    @Bind(R.id.tv_record_point)
    TextView tvRecordPoint;
    @Bind(R.id.tv_record_path)
    TextView tvRecordPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record_path_show);
        initView();
        initData();
        initEvent();
    }

    @Override
    protected void initView() {
        super.initView();
        tvTitle.setText("巡逻详情");
    }

    @Override
    protected void initData() {
        PartolListBean.ResultDataBean bean = (PartolListBean.ResultDataBean) getIntent()
                .getSerializableExtra(MineRecordPathActivity.RECORD_BEAN);
        tvRecordTime.setText("开始时间: " + TimeUtils.formatTime(bean.getStart_Time())
                + "\n结束时间: " + TimeUtils.formatTime(bean.getEnd_Time()));
        // Units are added here as text: metres, seconds and metres per second.
        tvRecordDistance.setText("距离: " + bean.getDistance() + "M, 花费时间: " + bean.getDuration()
                + "S, 平均速度: " + bean.getAvgSpeed() + "M/S");
        tvRecordPoint.setText("起点: " + bean.getStart_Point() + "\n终点: " + bean.getEnd_Point());
        StringBuilder path = new StringBuilder();
        // The coordinate list is used first. Only when it is null is the android coordinate value
        // shown as it stands, and if both are null the path text is empty.
        if (bean.getCoordinate() != null) {
            for (int i = 0; i < bean.getCoordinate().size(); i++) {
                PartolListBean.ResultDataBean.CoordinateBean point = bean.getCoordinate().get(i);
                // Numbering starts at 1, so the first point prints as "1. " followed by its
                // longitude, a comma and its latitude.
                path.append(i + 1).append(". ").append(point.getLongitude()).append(", ")
                        .append(point.getLatitude()).append("\n");
            }
        } else if (bean.getAndroid_Coordinate() != null) {
            path.append(bean.getAndroid_Coordinate());
        }
        tvRecordPath.setText(path.toString());
    }
}
