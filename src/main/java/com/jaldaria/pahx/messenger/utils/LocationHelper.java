package com.jaldaria.pahx.messenger.utils;

import android.location.GpsStatus;
import android.location.Location;
import android.os.Bundle;

public interface LocationHelper {
    /**
     * 更新定位提供者状态信息
     *
     * @param provider 定位提供者
     * @param status   状态
     * @param extras   附加信息
     */
    void UpdateStatus(String provider, int status, Bundle extras);

    /**
     * 更新GPS状态信息
     *
     * @param status 当前GPS状态
     */

    void UpdateGPSStatus(GpsStatus status);

    /**
     * 更新位置信息
     *
     * @param loc 当前位置对象
     */
    void UpdateLocation(Location loc);

    /**
     * 更新最新位置信息
     *
     * @param prevLoc 最新的位置
     */
    void UpdateLastLocation(Location prevLoc);
}
