/*
 * Connects DetailHelpPriActivity to its inflated layout. bind looks up each required view by id
 * and casts it into the matching field, and gives each clickable view a listener that forwards to
 * the activity's single onClick method, which branches on the view id. Five buttons get a listener
 * but no field: call, share, the two share targets and share cancel. unbind reverses only the
 * field assignments by setting each bound field back to null; the listeners set in bind stay on
 * their views.
 */
package com.alvivio.ken.volunteers.UI.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alvivio.ken.volunteers.R;

/**
 * The type bound T lets one binder serve DetailHelpPriActivity and any subclass, because it only
 * touches fields and the onClick method declared there.
 */
public class DetailHelpPriActivity$$ViewBinder<T extends DetailHelpPriActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for every view that needs both a field and a listener, so one lookup feeds both the
    // cast and the setOnClickListener call.
    View view;
    // findRequiredView fails with the given description when the id is absent from source, and
    // castView fails with it when the view is not of the field's type, so a layout change surfaces
    // here at bind time.
    target.webNewsContent = finder.castView(finder.findRequiredView(source, R.id.web_news_content, "field 'webNewsContent'"), R.id.web_news_content, "field 'webNewsContent'");
    target.scrollView = finder.castView(finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'"), R.id.scrollView, "field 'scrollView'");
    // The description names both the field and the method because this one lookup serves both; the
    // text only appears in a failure message.
    view = finder.findRequiredView(source, R.id.img_cancle, "field 'imgCancle' and method 'onClick'");
    target.imgCancle = finder.castView(view, R.id.img_cancle, "field 'imgCancle'");
    // The debouncing listener ignores further clicks until its posted re-enable step has run on
    // the main thread, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvtTitleTop = finder.castView(finder.findRequiredView(source, R.id.tvt_title_top, "field 'tvtTitleTop'"), R.id.tvt_title_top, "field 'tvtTitleTop'");
    view = finder.findRequiredView(source, R.id.img_right, "field 'imgRight' and method 'onClick'");
    target.imgRight = finder.castView(view, R.id.img_right, "field 'imgRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.lineBottom = finder.castView(finder.findRequiredView(source, R.id.line_bottom, "field 'lineBottom'"), R.id.line_bottom, "field 'lineBottom'");
    target.relTop = finder.castView(finder.findRequiredView(source, R.id.rel_top, "field 'relTop'"), R.id.rel_top, "field 'relTop'");
    target.imgHelpCover = finder.castView(finder.findRequiredView(source, R.id.img_help_cover, "field 'imgHelpCover'"), R.id.img_help_cover, "field 'imgHelpCover'");
    // The field imgHelpStatus is filled from the view with id tvt_help_status, so that view must
    // be castable to the field's ImageView type.
    target.imgHelpStatus = finder.castView(finder.findRequiredView(source, R.id.tvt_help_status, "field 'imgHelpStatus'"), R.id.tvt_help_status, "field 'imgHelpStatus'");
    target.tvtHelpTitle = finder.castView(finder.findRequiredView(source, R.id.tvt_help_title, "field 'tvtHelpTitle'"), R.id.tvt_help_title, "field 'tvtHelpTitle'");
    target.horizontalProgress01 = finder.castView(finder.findRequiredView(source, R.id.horizontalProgress01, "field 'horizontalProgress01'"), R.id.horizontalProgress01, "field 'horizontalProgress01'");
    target.tvtProgressNum = finder.castView(finder.findRequiredView(source, R.id.tvt_progress_num, "field 'tvtProgressNum'"), R.id.tvt_progress_num, "field 'tvtProgressNum'");
    target.tvtNeededMoney = finder.castView(finder.findRequiredView(source, R.id.tvt_needed_money, "field 'tvtNeededMoney'"), R.id.tvt_needed_money, "field 'tvtNeededMoney'");
    target.tvtHavedMoney = finder.castView(finder.findRequiredView(source, R.id.tvt_haved_money, "field 'tvtHavedMoney'"), R.id.tvt_haved_money, "field 'tvtHavedMoney'");
    target.tvtPayedNum = finder.castView(finder.findRequiredView(source, R.id.tvt_payed_num, "field 'tvtPayedNum'"), R.id.tvt_payed_num, "field 'tvtPayedNum'");
    target.tvtOrgName = finder.castView(finder.findRequiredView(source, R.id.tvt_org_name, "field 'tvtOrgName'"), R.id.tvt_org_name, "field 'tvtOrgName'");
    view = finder.findRequiredView(source, R.id.btn_pay, "field 'btnPay' and method 'onClick'");
    target.btnPay = finder.castView(view, R.id.btn_pay, "field 'btnPay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rel_share, "field 'relShare' and method 'onClick'");
    target.relShare = finder.castView(view, R.id.rel_share, "field 'relShare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound for its click only; the activity keeps no reference to this button, so unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.btn_call, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_share, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_share_wxq, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_share_wx, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_share_cancle, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Drops the activity's references to the bound views; after this the fields must not be used,
   * while the click listeners still point at target.
   */
  @Override public void unbind(T target) {
    target.webNewsContent = null;
    target.scrollView = null;
    target.imgCancle = null;
    target.tvtTitleTop = null;
    target.imgRight = null;
    target.lineBottom = null;
    target.relTop = null;
    target.imgHelpCover = null;
    target.imgHelpStatus = null;
    target.tvtHelpTitle = null;
    target.horizontalProgress01 = null;
    target.tvtProgressNum = null;
    target.tvtNeededMoney = null;
    target.tvtHavedMoney = null;
    target.tvtPayedNum = null;
    target.tvtOrgName = null;
    target.btnPay = null;
    target.relShare = null;
  }
}
