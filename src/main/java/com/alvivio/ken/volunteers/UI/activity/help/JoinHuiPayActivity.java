/*
 * Payment screen with one preset radio button of 30, a free amount field, a method toggle, an
 * agreement toggle and a link to the agreement page. The btn_30 listener and the text watcher keep
 * the preset and a typed amount exclusive by unchecking or clearing each other. With the agreement
 * on, btn_pay goes through toPay to a WebActivity page; pay() holds the amount parsing and the
 * 5000 limit check.
 */
package com.alvivio.ken.volunteers.UI.activity.help;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alvivio.ken.volunteers.R;
import com.alvivio.ken.volunteers.UI.activity.WebActivity;
import com.alvivio.ken.volunteers.UI.base.BaseActivity;
import com.alvivio.ken.volunteers.UI.base.ToolHeader;
import com.alvivio.ken.volunteers.constant.InterfaceUrl;
import com.alvivio.ken.volunteers.utils.SharedPreferencesUtil;
import com.alvivio.ken.volunteers.widget.HWEditText;

public class JoinHuiPayActivity extends BaseActivity {

    @Bind(R.id.btn_30)
    RadioButton btn_30;
    @Bind(R.id.edt_pay_money)
    HWEditText edtPayMoney;
    @Bind(R.id.check_zhifubao)
    ImageView checkZhifubao;
    @Bind(R.id.btn_zhifubaopay)
    LinearLayout btnZhifubaopay;
    @Bind(R.id.check_wx)
    ImageView checkWx;
    @Bind(R.id.btn_wxpay)
    LinearLayout btnWxpay;
    @Bind(R.id.check_xieyi)
    ImageView check_xieyi;
    @Bind(R.id.img_pay)
    ImageView img_pay;

    ToolHeader toolHeader = null;

    /**
     * 30 while btn_30 is checked, 0 once it is unchecked, or the typed value after pay() parses
     * it.
     */
    private int money=30;//支付金额
    private int payType =1;//支付方式 0支付宝 1微信
    /**
     * Flipped by the agreement row; btn_pay proceeds only while it is true.
     */
    private boolean agree = false;
    String url = "http://api.donate-app.example/index/index/protocol?id=3";

    @Override
    protected void initBeforeData() {
        // Resets the stored id to empty when the screen opens.
        SharedPreferencesUtil.saveSharedId(this,"");
        toolHeader = new ToolHeader(this,"捐赠信息");
        // Only btnWxpay stays visible, matching payType's starting value of 1.
        btnZhifubaopay.setVisibility(View.GONE);

    }

    @Override
    protected void initAfterData() {

    }

    @Override
    protected void initEvents() {

        btn_30.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Checking 30 clears the typed text; unchecking sets money to 0 so a stale preset
                // is not reused.
                if(b){
                    // Setting empty text fires afterTextChanged with an empty string, which leaves
                    // btn_30 alone, so the two listeners do not loop.
                    edtPayMoney.setText("");
                    money=30;
                }else{
                    money=0;
                }
            }
        });

        edtPayMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Example: typing 50 unchecks btn_30, whose listener sets money to 0 until pay()
                // parses the 50.
                if (!TextUtils.isEmpty(s.toString())) {
                    btn_30.setChecked(false);
                }
            }
        });
    }

    @Override
    protected void setMainLayout() {
        setContentView(R.layout.activity_joinhui_pay);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.btn_pay,R.id.lin_donation_agreement,R.id.btn_wxpay,R.id.btn_zhifubaopay,R.id.btn_agreement_detail})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_pay:
                // The agreement gates only the step into toPay.
                if (agree) {
                    toPay();
                } else {
                    showShortToast("请先同意募捐着协议");
                }
                break;
            case R.id.lin_donation_agreement:
                if (agree) {
                    agree = false;
                    check_xieyi.setImageResource(R.drawable.check_xieyi_no);
                } else {
                    agree = true;
                    check_xieyi.setImageResource(R.drawable.check_xieyi_selected);
                }
                break;
            case R.id.btn_wxpay:
                payType=1;
                checkZhifubao.setImageResource(R.drawable.check_no);
                checkWx.setImageResource(R.drawable.check_sure);
                break;
            case R.id.btn_zhifubaopay:
                payType=0;
                checkZhifubao.setImageResource(R.drawable.check_sure);
                checkWx.setImageResource(R.drawable.check_no);
                break;
            // Opens the agreement page in WebActivity with its title.
            case R.id.btn_agreement_detail:
                WebActivity.startWebActivity(this, "募捐者协议", InterfaceUrl.htmlDonationAgreement);
                break;

        }

    }
    private void pay() {

        String edtMoney = edtPayMoney.getText().toString();
        if(!TextUtils.isEmpty(edtMoney)){
           try {
               money = Integer.valueOf(edtMoney);
           }catch (Exception e){
               showShortToast("金额异常");
           }
        }else{
            // Empty text with btn_30 unchecked means no amount was chosen, so money is zeroed and
            // the limit check is skipped.
            if(!btn_30.isChecked()){
                money=0;
                showShortToast("请选择支付金额");
                return;
            }
        }
        // Only a typed amount can pass 5000, since the preset is 30.
        if(money > 5000){
            showShortToast("支付金额不能超过5000");
        }else{
            showShortToast("支付金额"+money);
        }

    }

    private void toPay() {
        // The page opens with an empty title and is given no amount or method from this screen.
        WebActivity.startWebActivity(this, "", InterfaceUrl.htmlDonation);
    }
}
