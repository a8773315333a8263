/*
 * One stored track point: a nullable Long id, a user id, latitude and longitude as doubles, and a
 * long time. It has a full constructor and an empty one for filling through setters.
 */
package com.jaldaria.pahx.messenger.bean;

/**
 * 巡逻轨迹点（greenDAO 实体，表 MINE_GROUND_POINT_BEAN）
 */
public class MineGroundPointBean {

    /**
     * Boxed so it can stay null before a row id exists.
     */
    private Long id;
    private String userId;
    /**
     * Doubles default to 0.0, so an empty-constructed point sits at 0,0 until both coordinates are
     * set.
     */
    private double latitude;
    private double longitude;
    private long time;

    public MineGroundPointBean(Long id, String userId, double latitude, double longitude, long time) {
        this.id = id;
        this.userId = userId;
        this.latitude = latitude;
        this.longitude = longitude;
        this.time = time;
    }

    public MineGroundPointBean() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
