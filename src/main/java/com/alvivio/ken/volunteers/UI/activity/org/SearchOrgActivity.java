/*
 * Searches organisations by the text the user types. initBeforeData attaches an OrgAdapter to the
 * list. initEvents listens for the keyboard's search action, sends the typed text as a query and
 * hides the keyboard. The Handler reply parses the JSON "list" array into OrgListBean objects and
 * replaces the adapter's data with them. The cancel button just closes the screen.
 */
package com.alvivio.ken.volunteers.UI.activity.org;

import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alvivio.ken.pickcitymodule.style.citylist.widget.CleanableEditView;
import com.alvivio.ken.volunteers.R;
import com.alvivio.ken.volunteers.UI.adapter.OrgAdapter;
import com.alvivio.ken.volunteers.UI.base.BaseActivity;
import com.alvivio.ken.volunteers.bean.OrgListBean;
import com.alvivio.ken.volunteers.constant.InterfaceUrl;
import com.alvivio.ken.volunteers.utils.JsonUtils;
import com.alvivio.ken.volunteers.utils.network.NetWorkUtil;
import com.alvivio.ken.volunteers.utils.network.NetWorkUtilTwo;
import com.alvivio.ken.volunteers.widget.refreshlistview.RefreshLayout;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 搜索服务团队
 *
 */
public class SearchOrgActivity extends BaseActivity {
    @Bind(R.id.edt_string)
    CleanableEditView edtString;
    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.refresh_view)
    RefreshLayout refreshView;
    OrgAdapter orgAdapter = null;

    @Override
    protected void setMainLayout() {
        setContentView(R.layout.activity_select_org);
        ButterKnife.bind(this);
    }

    @Override
    protected void initBeforeData() {
        // The adapter is created before any search runs, so the list starts empty until the first
        // successful reply.
        orgAdapter = new OrgAdapter(this);
        listview.setAdapter(orgAdapter);
    }

    @Override
    protected void initAfterData() {

    }

    @Override
    protected void initEvents() {
        // A search runs only from the keyboard's search action. Typing alone sends no request.
        edtString.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning true consumes the action, so other
                // IME actions fall through to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    getOrg(v.getText().toString());
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    // Toggling closes the keyboard that
                    // was open for typing.
                    imm.toggleSoftInput(
                            0, InputMethodManager.HIDE_NOT_ALWAYS);
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * The typed text is sent under the "city" key. Paging is fixed at iDisplayStart "1" and
     * iDisplayLength "20", so every search asks for the same single slice of results.
     */
    private void getOrg(String city) {
        HashMap<String, String> params = new HashMap<>();
        params.put("city", city);
        params.put("iDisplayStart", "1");
        params.put("iDisplayLength", "20");
        NetWorkUtil.getDataCode("获取组织列表", this, InterfaceUrl.getOrgList, params, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Only a success code updates the list. Any other code leaves the previous results
                // on screen with no message. If the body is not valid JSON, the exception is
                // printed and the list also stays as it was.
                if (msg.what == NetWorkUtilTwo.CODE_SUCCESS) {
                    try {
                        JSONObject object = new JSONObject((String) msg.obj);
                        List<OrgListBean> orgListBeen = JsonUtils.getInstance(OrgListBean.class, object.optJSONArray("list"));
                        orgAdapter.updateData(orgListBeen);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                super.handleMessage(msg);
            }
        });
    }

    @OnClick(R.id.btn_cancle)
    public void onClick() {
        finish();
    }
}
