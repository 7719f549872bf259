/*
 * Opens the library's city picker and stores the chosen city name in preferences before closing.
 * The picker gets five fixed hot cities and a located-city entry built from the city saved
 * earlier. Picking saves and shows the name, and cancelling shows a notice; either way the screen
 * finishes. A locate request does nothing.
 */
package com.alvivio.ken.volunteers.UI.activity;

import android.widget.Toast;

import butterknife.ButterKnife;

import com.alvivio.ken.volunteers.R;
import com.alvivio.ken.volunteers.UI.base.BaseActivity;
import com.alvivio.ken.volunteers.utils.SharedPreferencesUtil;
import com.zaaach.citypicker.CityPicker;
import com.zaaach.citypicker.adapter.OnPickListener;
import com.zaaach.citypicker.model.City;
import com.zaaach.citypicker.model.HotCity;
import com.zaaach.citypicker.model.LocatedCity;

import java.util.ArrayList;
import java.util.List;

public class SelectCityActivity extends BaseActivity {
    private String city;

    @Override
    protected void setMainLayout() {
        setContentView(R.layout.activity_select_city);
        ButterKnife.bind(this);
    }

    @Override
    protected void initBeforeData() {

    }

    @Override
    protected void initEvents() {
        // The saved name serves as both the located city's name and its province. Its code is the
        // same fixed one given to the last hot city entry.
        city = SharedPreferencesUtil.getCity(this);
        final List<HotCity> hotCities = new ArrayList<>();
        hotCities.add(new HotCity("北京", "北京", "101010100"));
        hotCities.add(new HotCity("上海", "上海", "101020100"));
        hotCities.add(new HotCity("广州", "广东", "101280101"));
        hotCities.add(new HotCity("深圳", "广东", "101280601"));
        hotCities.add(new HotCity("杭州", "浙江", "101210101"));
        LocatedCity locatedCity = new LocatedCity(city, city, "101210101");
        // The picker reports back only through the listener below. The caller gets no result other
        // than the saved preference.
        CityPicker.from(this) //activity或者fragment
                .enableAnimation(true)    //启用动画效果
                .setLocatedCity(locatedCity)
                .setHotCities(hotCities)
                .setOnPickListener(new OnPickListener() {
                    @Override
                    public void onPick(int position, City data) {
                        SharedPreferencesUtil.saveCity(SelectCityActivity.this, data.getName());
                        Toast.makeText(getApplicationContext(), data.getName(), Toast.LENGTH_SHORT).show();
                        finish();
                    }

                    @Override
                    public void onCancel() {
                        Toast.makeText(getApplicationContext(), "取消选择", Toast.LENGTH_SHORT).show();
                        finish();
                    }

                    @Override
                    public void onLocate() {
                    }
                })
                .show();
    }

    @Override
    protected void initAfterData() {

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }
}
