/*
 * Holds the lessee details for a rented house as four plain strings: name, ID card, phone and
 * time. The values can be set all at once through the four-argument constructor, or one by one
 * through the setters after using the empty constructor. Nothing is checked or converted, so the
 * strings are stored exactly as given.
 */
package com.jaldaria.pahx.messenger.bean;

public class AddRentHouseBean {
    private String housesLessee;
    private String housesLesseeIdcard;
    private String housesLesseeTel;
    private String housesLesseeTime;

    /**
     * Takes its arguments in the same order as the fields are declared. Swapping two arguments
     * compiles without error, because all four are strings.
     */
    public AddRentHouseBean(String housesLessee, String housesLesseeIdcard, String housesLesseeTel, String housesLesseeTime) {
        this.housesLessee = housesLessee;
        this.housesLesseeIdcard = housesLesseeIdcard;
        this.housesLesseeTel = housesLesseeTel;
        this.housesLesseeTime = housesLesseeTime;
    }

    /**
     * Leaves all four fields null until the setters are called.
     */
    public AddRentHouseBean() {
    }

    public String getHousesLessee() {
        return housesLessee;
    }

    public void setHousesLessee(String housesLessee) {
        this.housesLessee = housesLessee;
    }

    public String getHousesLesseeIdcard() {
        return housesLesseeIdcard;
    }

    public void setHousesLesseeIdcard(String housesLesseeIdcard) {
        this.housesLesseeIdcard = housesLesseeIdcard;
    }

    public String getHousesLesseeTel() {
        return housesLesseeTel;
    }

    public void setHousesLesseeTel(String housesLesseeTel) {
        this.housesLesseeTel = housesLesseeTel;
    }

    public String getHousesLesseeTime() {
        return housesLesseeTime;
    }

    public void setHousesLesseeTime(String housesLesseeTime) {
        this.housesLesseeTime = housesLesseeTime;
    }

    /**
     * Prints each field in single quotes, for example AddRentHouseBean{housesLessee='a',
     * housesLesseeIdcard='b', housesLesseeTel='c', housesLesseeTime='d'}. A null field prints as
     * 'null', so it looks the same as the literal string "null".
     */
    @Override
    public String toString() {
        return "AddRentHouseBean{" +
                "housesLessee='" + housesLessee + '\'' +
                ", housesLesseeIdcard='" + housesLesseeIdcard + '\'' +
                ", housesLesseeTel='" + housesLesseeTel + '\'' +
                ", housesLesseeTime='" + housesLesseeTime + '\'' +
                '}';
    }
}
