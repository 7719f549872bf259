/*
 * Stand-in for the zaaach CityPicker library (not served by any registry): the located (current)
 * city shown at the top of the picker.
 */
package com.zaaach.citypicker.model;

public class LocatedCity extends City {
    public LocatedCity(String name, String province, String code) {
        super(name, province, code);
    }
}
