/*
 * Keeps one location as text coordinates plus a city name, with a no-argument constructor and one
 * that sets only the coordinates.
 */
package com.telmenix.bigfish.meshwork.bean.entity;

/**
 * Last known location, stored as JSON under LOCATION_BEAN.
 */
public class LocationItem {
    private String lat;
    private String lgt;
    private String city;

    public LocationItem() {
    }

    /**
     * Leaves city null; call setCity afterwards when a city name is known.
     */
    public LocationItem(String lat, String lgt) {
        this.lat = lat;
        this.lgt = lgt;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLgt() {
        return lgt;
    }

    public void setLgt(String lgt) {
        this.lgt = lgt;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }
}
