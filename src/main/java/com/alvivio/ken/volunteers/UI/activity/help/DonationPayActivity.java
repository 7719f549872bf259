/*
 * Donation screen where the user picks an amount from two radio groups of presets or types one,
 * chooses a payment method and toggles agreement before pay() reports the amount. The field money
 * holds the last preset picked, and each group's listener reads its old value to decide whether to
 * clear the other group, so the two groups act as a single choice. onClick drives the method and
 * agreement toggles and starts pay(). Views are bound in setMainLayout, so the init methods that
 * touch them depend on it having run first.
 */
package com.alvivio.ken.volunteers.UI.activity.help;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alvivio.ken.volunteers.R;
import com.alvivio.ken.volunteers.UI.base.BaseActivity;
import com.alvivio.ken.volunteers.UI.base.ToolHeader;
import com.alvivio.ken.volunteers.bean.HelpPriBean;
import com.alvivio.ken.volunteers.utils.SharedPreferencesUtil;
import com.alvivio.ken.volunteers.widget.HWEditText;

public class DonationPayActivity extends BaseActivity {


    @Bind(R.id.rg_select_money)
    RadioGroup rgSelectMoney;
    @Bind(R.id.rg_select_money2)
    RadioGroup rgSelectMoney2;
    @Bind(R.id.edt_pay_money)
    HWEditText edtPayMoney;
    @Bind(R.id.check_zhifubao)
    ImageView checkZhifubao;
    @Bind(R.id.btn_zhifubaopay)
    LinearLayout btnZhifubaopay;
    @Bind(R.id.check_wx)
    ImageView checkWx;
    @Bind(R.id.check_xieyi)
    ImageView checkXieyi;
    @Bind(R.id.btn_wxpay)
    LinearLayout btnWxpay;
    /**
     * Built in initBeforeData with the screen title.
     */
    ToolHeader toolHeader = null;

    /**
     * Presets 1, 5, 10 and 20 come from rgSelectMoney and 50 to 500 from rgSelectMoney2, so a
     * value of 20 or less means the first group was used last.
     */
    private int money=1;//支付金额
    /**
     * Changed only by the two method buttons in onClick.
     */
    private int payType =1;//支付方式 0支付宝 1微信
    /**
     * Flipped by the agreement row; pay() stops with a toast while it is false.
     */
    private boolean agreed =false;
    private HelpPriBean mHelpBean =null;
    @Override
    protected void initBeforeData() {
        // Starts with an empty stored id; pay() later overwrites it with the bean's values.
        SharedPreferencesUtil.saveSharedId(this,"");
        // The bean comes from the "bean" extra, and pay() dereferences it, so this screen needs
        // that extra to be present.
        mHelpBean = (HelpPriBean) getBundles().getSerializable("bean");
        toolHeader = new ToolHeader(this,"捐赠信息");
        // With this row hidden, only btnWxpay can be picked on screen, matching payType's starting
        // value of 1.
        btnZhifubaopay.setVisibility(View.GONE);
    }

    @Override
    protected void initAfterData() {

    }

    @Override
    protected void initEvents() {
        rgSelectMoney.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Clearing the typed text makes pay() fall back to the preset.
                edtPayMoney.setText("");
                // Example: with 100 chosen, tapping 5 clears rgSelectMoney2, whose listener fires
                // with -1 and changes nothing, and then money becomes 5.
                if(money>20){
                    rgSelectMoney2.clearCheck();
                }
                // Ids without a case, including -1 from clearCheck, leave money unchanged.
                switch (i){
                    case R.id.btn_1:
                        money=1;
                        break;
                    case R.id.btn_5:
                        money=5;
                        break;
                    case R.id.btn_10:
                        money=10;
                        break;
                    case R.id.btn_20:
                        money=20;
                        break;
                }
            }
        });

        rgSelectMoney2.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                edtPayMoney.setText("");
                // Mirror of the first group: with 5 chosen, tapping 50 clears rgSelectMoney, whose
                // listener sees 5 and -1 and does nothing, and then money becomes 50.
                if(money<=20){
                    rgSelectMoney.clearCheck();
                }
                switch (i){
                    case R.id.btn_50:
                        money=50;
                        break;
                    case R.id.btn_100:
                        money=100;
                        break;
                    case R.id.btn_200:
                        money=200;
                        break;
                    case R.id.btn_500:
                        money=500;
                        break;
                }
            }
        });
    }

    @Override
    protected void setMainLayout() {
        setContentView(R.layout.activity_pay);
        // Binding follows setContentView so the views it looks up already exist.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.btn_pay,R.id.lin_donation_agreement,R.id.btn_wxpay,R.id.btn_zhifubaopay})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_pay:
                pay();
                break;
            case R.id.lin_donation_agreement:
                // The image is swapped along with the flag so the row shows the current agreement
                // state.
                if(agreed){
                    agreed=false;
                    checkXieyi.setImageResource(R.drawable.check_xieyi_no);
                }else{
                    agreed=true;
                    checkXieyi.setImageResource(R.drawable.check_xieyi_selected);

                }
                break;
            case R.id.btn_wxpay:
                // Each method button sets payType and swaps both check images, so exactly one
                // shows as selected.
                payType=1;
                checkZhifubao.setImageResource(R.drawable.check_no);
                checkWx.setImageResource(R.drawable.check_sure);
               break;
            case R.id.btn_zhifubaopay:
                payType=0;
                checkZhifubao.setImageResource(R.drawable.check_sure);
                checkWx.setImageResource(R.drawable.check_no);
                break;

        }

    }
    /**
     * Requires agreement, stores "pstate,id", then takes the typed amount if any, without
     * touching money, which tells which preset group was used last. Only the upper bound is
     * checked, so 0 or a negative typed value reaches the second toast.
     */
    private void pay(){
        if(!agreed){
            showShortToast("请先同意莫娟这协议");
            return;
        }
        SharedPreferencesUtil.saveSharedId(DonationPayActivity.this,mHelpBean.getPstate()+","+mHelpBean.getId());
        String edtMoney = edtPayMoney.getText().toString();
        int amount = money;
        if(!TextUtils.isEmpty(edtMoney)){
           try{
               // Text that does not parse, including numbers beyond int range, stops the payment.
               amount = Integer.valueOf(edtMoney);
           }catch (Exception e){
               showShortToast("金额异常");
               return;
           }
        }
        // Presets top out at 500, so only a typed value can exceed the limit; typing 6000 gives
        // the limit toast.
        if(amount>5000){
            showShortToast("支付金额不能超过5000");
        }else{
            showShortToast("支付金额"+amount);
        }
    }
}
