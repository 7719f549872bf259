/*
 * Stand-in for the zaaach CityPicker library (not served by any registry): what the picker reports
 * (a picked city with its row, a request to locate again, or cancel).
 */
package com.zaaach.citypicker.adapter;

import com.zaaach.citypicker.model.City;

public interface OnPickListener {
    void onPick(int position, City data);

    void onLocate();

    void onCancel();
}
