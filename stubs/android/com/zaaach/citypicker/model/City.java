/*
 * Stand-in for the zaaach CityPicker library (not served by any registry): a city shown in the
 * picker (name, province, city code).
 */
package com.zaaach.citypicker.model;

public class City {
    private final String name;
    private final String province;
    private final String code;

    public City(String name, String province, String code) {
        this.name = name;
        this.province = province;
        this.code = code;
    }

    public String getName() {
        return name;
    }
}
