/*
 * Carries a list reply of patrol records: a result message and code plus ResultDataBean entries.
 * Each entry holds start and end points and times, distance, duration, average speed, a score, and
 * a list of longitude/latitude points. Every level down to CoordinateBean implements Serializable,
 * so a full reply can be written with Java object streams if the lists assigned are serializable.
 * Nothing is computed here: duration, distance and speed are stored as given, not derived from the
 * times or points.
 */
package com.jaldaria.pahx.messenger.bean;

import java.io.Serializable;
import java.util.List;

public class PartolListBean implements Serializable {

    private String resultMsg;
    private String resultCode;
    private List<ResultDataBean> resultData;

    public String getResultMsg() {
        return resultMsg;
    }

    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public List<ResultDataBean> getResultData() {
        return resultData;
    }

    public void setResultData(List<ResultDataBean> resultData) {
        this.resultData = resultData;
    }

    public static class ResultDataBean implements Serializable {
        private String AvgSpeed;
        private String Distance;
        /**
         * Create_Time, Start_Time and End_Time are primitive longs that read 0 when never set.
         */
        private long Create_Time;
        private String patrolID;
        private String Android_Coordinate;
        /**
         * Duration, Distance and AvgSpeed are Strings. Nothing in this class relates Duration to
         * End_Time minus Start_Time, so the two can disagree if they are set separately.
         */
        private String Duration;
        private String Create_UserID;
        private String End_Point;
        /**
         * Info_Score is an int here, not a String, and it reads 0 when unset.
         */
        private int Info_Score;
        private String Start_Point;
        private long Start_Time;
        private long End_Time;
        /**
         * This list is null until set and is stored and returned by reference, so edits to the
         * returned list change this record. Android_Coordinate is a separate String and is not
         * kept in step with it.
         */
        private List<CoordinateBean> Coordinate;

        public String getAvgSpeed() {
            return AvgSpeed;
        }

        public void setAvgSpeed(String avgSpeed) {
            AvgSpeed = avgSpeed;
        }
        public String getPatrolID() {
            return patrolID;
        }

        public void setPatrolID(String patrolID) {
            this.patrolID = patrolID;
        }

        public long getCreate_Time() {
            return Create_Time;
        }

        public void setCreate_Time(long create_Time) {
            Create_Time = create_Time;
        }

        public String getDistance() {
            return Distance;
        }

        public void setDistance(String distance) {
            Distance = distance;
        }

        public String getAndroid_Coordinate() {
            return Android_Coordinate;
        }

        public void setAndroid_Coordinate(String android_Coordinate) {
            Android_Coordinate = android_Coordinate;
        }

        public int getInfo_Score() {
            return Info_Score;
        }

        public void setInfo_Score(int info_Score) {
            Info_Score = info_Score;
        }

        public String getDuration() {
            return Duration;
        }

        public void setDuration(String duration) {
            Duration = duration;
        }

        public String getCreate_UserID() {
            return Create_UserID;
        }

        public void setCreate_UserID(String create_UserID) {
            Create_UserID = create_UserID;
        }

        public String getEnd_Point() {
            return End_Point;
        }

        public void setEnd_Point(String end_Point) {
            End_Point = end_Point;
        }

        public String getStart_Point() {
            return Start_Point;
        }

        public void setStart_Point(String start_Point) {
            Start_Point = start_Point;
        }

        public long getStart_Time() {
            return Start_Time;
        }

        public void setStart_Time(long start_Time) {
            Start_Time = start_Time;
        }

        public long getEnd_Time() {
            return End_Time;
        }

        public void setEnd_Time(long end_Time) {
            End_Time = end_Time;
        }

        public List<CoordinateBean> getCoordinate() {
            return Coordinate;
        }

        public void setCoordinate(List<CoordinateBean> coordinate) {
            this.Coordinate = coordinate;
        }

        /**
         * Longitude and latitude are kept as Strings, so callers must parse them before any
         * arithmetic. An unset value is null, not 0.
         */
        public static class CoordinateBean implements Serializable {

            private String longitude;
            private String latitude;

            public String getLongitude() {
                return longitude;
            }

            public void setLongitude(String longitude) {
                this.longitude = longitude;
            }

            public String getLatitude() {
                return latitude;
            }

            public void setLatitude(String latitude) {
                this.latitude = latitude;
            }
        }
    }
}
