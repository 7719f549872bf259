/*
 * Province and city picker with two wheels. init sets the context and parses the asset's JSON into
 * ProvinceBean objects with Gson, so it must run before showCityPicker, which builds a new dialog
 * on each call. Changing the province wheel refills the city wheel from that province's cityList.
 * The OK button reads both wheels back into the filtered province list, so wheel indices always
 * refer to that list and not to the full one. A listener must be set before any button is pressed.
 */
package com.alvivio.ken.pickcitymodule.style.citypickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.alvivio.ken.pickcitymodule.Interface.OnCityItemClickListener;
import com.alvivio.ken.pickcitymodule.bean.CityBean;
import com.alvivio.ken.pickcitymodule.bean.ProvinceBean;
import com.alvivio.ken.pickcitymodule.citywheel.CityConfig;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 省市两级选择器。init 从 assets 读 JSON：
 * [{"id":"11","name":"北京市","cityList":[{"id":"06","name":"丰台区"}, ...]}, ...]
 * showCityPicker 弹出左省右市两个滚轮，确定回调 onSelected(省, 市, null)，取消回调 onCancel()。
 */
public class CityPickerView {
    /** 港澳台的省级 id */
    private static final List<String> GAT_IDS = Arrays.asList("71", "81", "82");

    private final String assetFileName;
    private Context context;
    /**
     * Replaced wholesale by init; if the asset can't be read, it keeps its earlier value, which
     * starts as an empty list.
     */
    private List<ProvinceBean> provinces = new ArrayList<>();
    /**
     * Holds the builder defaults until setConfig is called, so showCityPicker has settings even
     * without a setConfig call.
     */
    private CityConfig config = new CityConfig.Builder().build();
    private OnCityItemClickListener listener;

    public CityPickerView(String assetFileName) {
        this.assetFileName = assetFileName;
    }

    /**
     * 读数据；文件读不到时数据为空
     */
    public void init(Context context) {
        this.context = context;
        try {
            // Decodes the asset explicitly as UTF-8, so the Chinese names don't depend on the
            // platform's default charset.
            Reader reader = new InputStreamReader(context.getAssets().open(assetFileName), "UTF-8");
            // Arrays.asList returns a fixed-size list backed by the parsed array.
            provinces = Arrays.asList(new Gson().fromJson(reader, ProvinceBean[].class));
            reader.close();
        } catch (IOException e) {
            Log.e("CityPickerView", "cannot read asset '" + assetFileName + "'", e);
        }
    }

    public void setConfig(CityConfig config) {
        this.config = config;
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        this.listener = listener;
    }

    public void showCityPicker() {
        // A filtered copy is built on every call; a province is kept when GAT is enabled or when
        // its id is not in GAT_IDS.
        final List<ProvinceBean> shown = new ArrayList<>();
        for (ProvinceBean province : provinces) {
            if (config.isShowGAT() || !GAT_IDS.contains(province.getId())) shown.add(province);
        }
        String[] provinceNames = new String[shown.size()];
        int provinceIndex = 0;
        for (int i = 0; i < shown.size(); i++) {
            provinceNames[i] = shown.get(i).getName();
            // Exact name match: the last match wins, and no match leaves row 0 selected.
            if (provinceNames[i].equals(config.getDefaultProvinceName())) provinceIndex = i;
        }
        final NumberPicker provincePicker = picker();
        final NumberPicker cityPicker = picker();
        setValues(provincePicker, provinceNames, provinceIndex);
        // Only this first fill uses the configured city name.
        showCities(cityPicker, shown.get(provinceIndex), config.getDefaultCityName());
        provincePicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // Passing an empty name sends the city wheel back to its first row after every
                // province change.
                showCities(cityPicker, shown.get(newVal), "");
            }
        });

        LinearLayout wheels = new LinearLayout(context);
        // Zero width with weight 1 on both wheels splits the row evenly between them.
        wheels.addView(provincePicker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        wheels.addView(cityPicker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(config.getTitle())
                .setView(wheels)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Reads both wheels at the moment of the press; the city index fits this
                        // province because the city wheel is refilled on every province change.
                        ProvinceBean province = shown.get(provincePicker.getValue());
                        // The district is always null, because the dialog has only two wheels.
                        listener.onSelected(province, province.getCityList().get(cityPicker.getValue()), null);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onCancel();
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        // A dialog cancelled without a button, for example with the back key, also
                        // reports onCancel.
                        listener.onCancel();
                    }
                })
                .show();
        // Clearing FLAG_DIM_BEHIND on the dialog's window leaves the screen behind it undimmed.
        if (!config.isShowBackground()) {
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
    }

    private NumberPicker picker() {
        NumberPicker picker = new NumberPicker(context);
        // 只滚动选择，不弹键盘
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        return picker;
    }

    /**
     * 换成这个省的城市，选中名字为 cityName 的那个（没有就选第一个）
     */
    private void showCities(NumberPicker cityPicker, ProvinceBean province, String cityName) {
        List<CityBean> cities = province.getCityList();
        String[] names = new String[cities.size()];
        int index = 0;
        for (int i = 0; i < cities.size(); i++) {
            names[i] = cities.get(i).getName();
            // Same rule as for provinces: the last exact match wins, and no match keeps index 0.
            if (names[i].equals(cityName)) index = i;
        }
        setValues(cityPicker, names, index);
    }

    private void setValues(NumberPicker picker, String[] names, int index) {
        // 先清掉旧的显示值，否则新的范围比旧数组长时会越界
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        // For example, 16 cities give the range 0 to 15, which the names array then fills row for
        // row.
        picker.setMaxValue(names.length - 1);
        picker.setDisplayedValues(names);
        // setValue comes last, so the index is checked against the new range.
        picker.setValue(index);
    }
}
