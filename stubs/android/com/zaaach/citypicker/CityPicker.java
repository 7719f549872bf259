/*
 * Stand-in for the zaaach CityPicker library (not served by any registry): a small city-picker
 * dialog, its views built in code. It lists the located city (row 0) and the hot cities (rows 1..n);
 * a tap on a row dismisses it and reports onPick(row, city), "重新定位" reports onLocate, and
 * cancelling (the 取消 row, back or a touch outside) reports onCancel.
 */
package com.zaaach.citypicker;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zaaach.citypicker.adapter.OnPickListener;
import com.zaaach.citypicker.model.City;
import com.zaaach.citypicker.model.HotCity;
import com.zaaach.citypicker.model.LocatedCity;

import java.util.ArrayList;
import java.util.List;

public class CityPicker {
    private final Activity activity;
    private boolean enableAnim;
    private LocatedCity locatedCity;
    private List<HotCity> hotCities = new ArrayList<>();
    private OnPickListener onPickListener;
    private Dialog dialog;

    private CityPicker(Activity activity) {
        this.activity = activity;
    }

    public static CityPicker from(Activity activity) {
        return new CityPicker(activity);
    }

    public CityPicker enableAnimation(boolean enable) {
        this.enableAnim = enable;
        return this;
    }

    public CityPicker setLocatedCity(LocatedCity locatedCity) {
        this.locatedCity = locatedCity;
        return this;
    }

    public CityPicker setHotCities(List<HotCity> hotCities) {
        this.hotCities = hotCities;
        return this;
    }

    public CityPicker setOnPickListener(OnPickListener listener) {
        this.onPickListener = listener;
        return this;
    }

    /**
     * This stub lists only the located city and the hot cities in a plain Dialog. The zaaach
     * picker also shows every city, with a search box and an index bar.
     */
    public void show() {
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        if (locatedCity != null) {
            content.addView(label("当前定位"));
            LinearLayout row = new LinearLayout(activity);
            row.addView(cityRow(0, locatedCity), new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            TextView locate = row("重新定位");
            locate.setTextColor(Color.parseColor("#EE6B39"));
            locate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onPickListener.onLocate();
                }
            });
            row.addView(locate);
            content.addView(row);
        }
        content.addView(label("热门城市"));
        for (int i = 0; i < hotCities.size(); i++) {
            content.addView(cityRow(i + 1, hotCities.get(i)));
        }
        TextView cancel = row("取消");
        cancel.setTextColor(Color.GRAY);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        content.addView(cancel);

        ScrollView scrollView = new ScrollView(activity);
        scrollView.addView(content);
        dialog = new Dialog(activity);
        dialog.setTitle("选择城市");
        dialog.setContentView(scrollView);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                onPickListener.onCancel();
            }
        });
        dialog.getWindow().setWindowAnimations(enableAnim ? android.R.style.Animation_Dialog : 0);
        dialog.show();
    }

    private TextView cityRow(final int position, final City city) {
        TextView view = row(city.getName());
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                onPickListener.onPick(position, city);
            }
        });
        return view;
    }

    private TextView row(String text) {
        int pad = dp(12);
        TextView view = new TextView(activity);
        view.setText(text);
        view.setTextSize(16);
        view.setTextColor(Color.BLACK);
        view.setPadding(dp(16), pad, dp(16), pad);
        return view;
    }

    private TextView label(String text) {
        TextView view = row(text);
        view.setTextSize(13);
        view.setTextColor(Color.GRAY);
        view.setBackgroundColor(Color.parseColor("#F0F0F0"));
        return view;
    }

    private int dp(int value) {
        return (int) (value * activity.getResources().getDisplayMetrics().density + 0.5f);
    }
}
