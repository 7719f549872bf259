/*
 * Connects DonationPayActivity's annotated fields to the views of its layout and routes four
 * clickable views to its onClick(View). bind looks up each id through the ButterKnife Finder,
 * which fails when a required view is absent, casts the view into the target field, and attaches a
 * debouncing click listener where a handler is declared. unbind clears the same eight fields so
 * the activity stops holding its views. bind needs the content view to be set first, which the
 * activity does in setMainLayout.
 */
package com.alvivio.ken.volunteers.UI.activity.help;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alvivio.ken.volunteers.R;

public class DonationPayActivity$$ViewBinder<T extends com.alvivio.ken.volunteers.UI.activity.help.DonationPayActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup and reassigned before each cast or listener, so each
    // listener lands on the view found just before it.
    View view;
    // The description string is used only in the error raised when the id is missing from the
    // layout.
    view = finder.findRequiredView(source, R.id.rg_select_money, "field 'rgSelectMoney'");
    target.rgSelectMoney = finder.castView(view, R.id.rg_select_money, "field 'rgSelectMoney'");
    view = finder.findRequiredView(source, R.id.rg_select_money2, "field 'rgSelectMoney2'");
    target.rgSelectMoney2 = finder.castView(view, R.id.rg_select_money2, "field 'rgSelectMoney2'");
    view = finder.findRequiredView(source, R.id.edt_pay_money, "field 'edtPayMoney'");
    target.edtPayMoney = finder.castView(view, R.id.edt_pay_money, "field 'edtPayMoney'");
    view = finder.findRequiredView(source, R.id.check_zhifubao, "field 'checkZhifubao'");
    target.checkZhifubao = finder.castView(view, R.id.check_zhifubao, "field 'checkZhifubao'");
    view = finder.findRequiredView(source, R.id.btn_zhifubaopay, "field 'btnZhifubaopay' and method 'onClick'");
    target.btnZhifubaopay = finder.castView(view, R.id.btn_zhifubaopay, "field 'btnZhifubaopay'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.check_wx, "field 'checkWx'");
    target.checkWx = finder.castView(view, R.id.check_wx, "field 'checkWx'");
    view = finder.findRequiredView(source, R.id.check_xieyi, "field 'checkXieyi'");
    target.checkXieyi = finder.castView(view, R.id.check_xieyi, "field 'checkXieyi'");
    view = finder.findRequiredView(source, R.id.btn_wxpay, "field 'btnWxpay' and method 'onClick'");
    target.btnWxpay = finder.castView(view, R.id.btn_wxpay, "field 'btnWxpay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // btn_pay and lin_donation_agreement get listeners but no field, so unbind has nothing to
    // clear for them.
    view = finder.findRequiredView(source, R.id.btn_pay, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.lin_donation_agreement, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // unbind nulls exactly the eight fields set in bind; a new bound field must be added in both
    // places.
    target.rgSelectMoney = null;
    target.rgSelectMoney2 = null;
    target.edtPayMoney = null;
    target.checkZhifubao = null;
    target.btnZhifubaopay = null;
    target.checkWx = null;
    target.checkXieyi = null;
    target.btnWxpay = null;
  }
}
