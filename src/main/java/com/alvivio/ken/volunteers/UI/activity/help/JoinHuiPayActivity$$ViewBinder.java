/*
 * Connects JoinHuiPayActivity's annotated fields to the views of its layout and routes five
 * clickable views to its onClick(View). bind finds each id through the ButterKnife Finder, which
 * fails on a missing required view, casts it into the target field, and wraps click handling in a
 * debouncing listener. Two of the bound views, check_xieyi and img_pay, only fill fields, while
 * btn_pay, btn_agreement_detail and lin_donation_agreement only get listeners. unbind nulls the
 * eight fields again.
 */
package com.alvivio.ken.volunteers.UI.activity.help;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alvivio.ken.volunteers.R;

public class JoinHuiPayActivity$$ViewBinder<T extends com.alvivio.ken.volunteers.UI.activity.help.JoinHuiPayActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused; each listener attaches to the view found in the line just before it.
    View view;
    // The quoted text appears only in the error when btn_30 is absent from the layout.
    view = finder.findRequiredView(source, R.id.btn_30, "field 'btn_30'");
    target.btn_30 = finder.castView(view, R.id.btn_30, "field 'btn_30'");
    view = finder.findRequiredView(source, R.id.edt_pay_money, "field 'edtPayMoney'");
    target.edtPayMoney = finder.castView(view, R.id.edt_pay_money, "field 'edtPayMoney'");
    view = finder.findRequiredView(source, R.id.check_zhifubao, "field 'checkZhifubao'");
    target.checkZhifubao = finder.castView(view, R.id.check_zhifubao, "field 'checkZhifubao'");
    view = finder.findRequiredView(source, R.id.btn_zhifubaopay, "field 'btnZhifubaopay' and method 'onClick'");
    target.btnZhifubaopay = finder.castView(view, R.id.btn_zhifubaopay, "field 'btnZhifubaopay'");
    // Clicks in quick succession are dropped, so a double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.check_wx, "field 'checkWx'");
    target.checkWx = finder.castView(view, R.id.check_wx, "field 'checkWx'");
    view = finder.findRequiredView(source, R.id.btn_wxpay, "field 'btnWxpay' and method 'onClick'");
    target.btnWxpay = finder.castView(view, R.id.btn_wxpay, "field 'btnWxpay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.check_xieyi, "field 'check_xieyi'");
    target.check_xieyi = finder.castView(view, R.id.check_xieyi, "field 'check_xieyi'");
    view = finder.findRequiredView(source, R.id.img_pay, "field 'img_pay'");
    target.img_pay = finder.castView(view, R.id.img_pay, "field 'img_pay'");
    // These three ids have listeners but no field, so unbind skips them.
    view = finder.findRequiredView(source, R.id.btn_pay, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_agreement_detail, "method 'onClick'");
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
    // unbind clears exactly the eight fields set in bind; a new bound field must be added in both.
    target.btn_30 = null;
    target.edtPayMoney = null;
    target.checkZhifubao = null;
    target.btnZhifubaopay = null;
    target.checkWx = null;
    target.btnWxpay = null;
    target.check_xieyi = null;
    target.img_pay = null;
  }
}
