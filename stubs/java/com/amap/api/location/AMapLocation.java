// Stand-in for AMap location SDK: AMapLocation, an Android Location with address parts and an error code.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    String city = "";
    String district = "";
    String street = "";
    String streetNum = "";
    int errorCode;
    String errorInfo = "success";

    AMapLocation(Location location) {
        super(location);
    }

    AMapLocation(int errorCode, String errorInfo) {
        super("");
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getStreet() {
        return street;
    }

    public String getStreetNum() {
        return streetNum;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }
}
