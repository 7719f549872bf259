/*
 * Stand-in for the zaaach CityPicker library (not served by any registry): a city of the picker's
 * hot-city section.
 */
package com.zaaach.citypicker.model;

public class HotCity extends City {
    public HotCity(String name, String province, String code) {
        super(name, province, code);
    }
}
