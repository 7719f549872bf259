/*
 * Lists the cities returned by the server in a sorted list with a letter bar for jumping, and
 * saves the tapped city name to preferences before closing. Setup builds the header, the picker
 * view, the overlay link and the adapter. The events step connects the letter bar and item taps to
 * the adapter, and the data step fetches the list. The fetched JSON array becomes CityBean
 * objects, which are sorted by their own ordering and given to the adapter in one update.
 */
package com.alvivio.ken.volunteers.UI.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alvivio.ken.pickcitymodule.bean.CityBean;
import com.alvivio.ken.pickcitymodule.style.citypickerview.CityPickerView;
import com.alvivio.ken.pickcitymodule.utils.PinYinUtils;
import com.alvivio.ken.volunteers.R;
import com.alvivio.ken.volunteers.UI.adapter.CityAdapter;
import com.alvivio.ken.volunteers.UI.base.BaseActivity;
import com.alvivio.ken.volunteers.UI.base.ToolHeader;
import com.alvivio.ken.volunteers.constant.InterfaceUrl;
import com.alvivio.ken.volunteers.utils.SharedPreferencesUtil;
import com.alvivio.ken.volunteers.utils.network.NetWorkUtil;
import com.alvivio.ken.volunteers.utils.network.NetWorkUtilTwo;
import com.alvivio.ken.volunteers.widget.customview.QuickLocationBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class SelectLocationCityActivity extends BaseActivity {
    CityPickerView mCityPickerView;
    @Bind(R.id.city_list)
    ListView mCityLit;
    @Bind(R.id.city_loactionbar)
    QuickLocationBar mQuicLocationBar;
    @Bind(R.id.city_dialog)
    TextView overlay;
    CityAdapter adapter;

    String mSelectedCity = "";
    ToolHeader toolHeader = null;

    @Override
    protected void setMainLayout() {
        setContentView(R.layout.activity_select_location_city);
        ButterKnife.bind(this);
    }

    @Override
    protected void initBeforeData() {
        toolHeader = new ToolHeader(this, "城市选择");
        mCityPickerView = new CityPickerView("");
        mCityPickerView.init(this);
        //设置快速定位栏的提示框
        mQuicLocationBar.setTextDialog(overlay);
        adapter = new CityAdapter(this);
        mCityLit.setAdapter(adapter);
    }

    @Override
    protected void initEvents() {
        //快速定位功能
        mQuicLocationBar.setOnTouchLitterChangedListener(new QuickLocationBar.OnTouchLetterChangedListener() {
            @Override
            public void touchLetterChanged(String letter) {
                // Scans the adapter from the top and jumps to the first city whose pinyin-first
                // string ends with the touched letter. If nothing matches, the list does not move.
                // A new PinYinUtils is made on every touch.
                PinYinUtils utils = new PinYinUtils();
                for (int i = 0; i < adapter.getCount(); i++) {
                    String cityName = adapter.getItem(i).getName();
                    String str = utils.getPinYinFirst(cityName);
                    if (str.endsWith(letter)) {
                        mCityLit.setSelection(i);
                        break;
                    }
                }
            }
        });
        //选择城市
        adapter.setItemClickListener(new CityAdapter.OnCityItemClickListener() {
            @Override
            public void onClick(int position) {
                mSelectedCity = adapter.getItem(position).getName();
                showShortToast("您选择了" + mSelectedCity);
                SharedPreferencesUtil.saveCity(SelectLocationCityActivity.this, mSelectedCity);
                SelectLocationCityActivity.this.finish();
            }
        });
    }

    @Override
    protected void initAfterData() {
        getCityList();
    }

    private void getCityList() {
        // No params are sent, and only the success code is acted on; any other message leaves the
        // list as it was.
        NetWorkUtil.getDataCode("获取首页的城市列表", this, InterfaceUrl.getOrgCitys, null, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case NetWorkUtilTwo.CODE_SUCCESS:
                        List<CityBean> mCitylist = new ArrayList<CityBean>();
                        try {
                            JSONArray jsonArray = new JSONArray((String) msg.obj);
                            for (int i = 0; i < jsonArray.length(); i++) {
                                // Each array element is passed to CityBean in its string form.
                                CityBean cityBean = new CityBean(jsonArray.get(i).toString());
                                mCitylist.add(cityBean);
                            }
                            // An empty array skips the update, and a parse error is only printed,
                            // so in both cases the adapter keeps what it had.
                            if (mCitylist.size() > 0) {
                                setData(mCitylist);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                }
                super.handleMessage(msg);
            }
        });
    }

    private void setData(List<CityBean> mCitylist) {
        // The sort uses CityBean's natural ordering, which also decides which row the letter bar
        // reaches first.
        Collections.sort(mCitylist);
        adapter.updateData(mCitylist);
    }
}
