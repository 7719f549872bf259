/*
 * Copies views from the inflated layout into the fields of MyOrgDetailActivity by resource id and
 * sends the clicks of five of those views to its single onClick method. bind runs once the layout
 * is in place: each view is found through the Finder from the given source and then cast to the
 * field's type. unbind clears the sixteen fields again.
 */
package com.alvivio.ken.volunteers.UI.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alvivio.ken.volunteers.R;
import com.alvivio.ken.volunteers.widget.scrollview.StickyScrollView;

public class MyOrgDetailActivity$$ViewBinder<T extends com.alvivio.ken.volunteers.UI.activity.mine.MyOrgDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvt_org_detail, "field 'tvtOrgDetail'");
    target.tvtOrgDetail = finder.castView(view, R.id.tvt_org_detail, "field 'tvtOrgDetail'");
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
    // The description names both the field and the method because this view gets a click listener
    // as well as a field.
    view = finder.findRequiredView(source, R.id.img_cancle, "field 'imgCancle' and method 'onClick'");
    target.imgCancle = finder.castView(view, R.id.img_cancle, "field 'imgCancle'");
    // ButterKnife's DebouncingOnClickListener drops rapid repeated clicks before calling doClick,
    // so a quick double tap reaches onClick once. The activity then tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.line_bottom, "field 'lineBottom'");
    target.lineBottom = finder.castView(view, R.id.line_bottom, "field 'lineBottom'");
    view = finder.findRequiredView(source, R.id.rel_top, "field 'relTop'");
    target.relTop = finder.castView(view, R.id.rel_top, "field 'relTop'");
    // The view with id btn_pay is stored in btnQuit. The activity's switch still matches on
    // R.id.btn_pay.
    view = finder.findRequiredView(source, R.id.btn_pay, "field 'btnQuit' and method 'onClick'");
    target.btnQuit = finder.castView(view, R.id.btn_pay, "field 'btnQuit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvt_org_name, "field 'tvtOrgName'");
    target.tvtOrgName = finder.castView(view, R.id.tvt_org_name, "field 'tvtOrgName'");
    view = finder.findRequiredView(source, R.id.tvt_org_slogan, "field 'tvtOrgSlogan'");
    target.tvtOrgSlogan = finder.castView(view, R.id.tvt_org_slogan, "field 'tvtOrgSlogan'");
    view = finder.findRequiredView(source, R.id.tvt_org_city, "field 'tvtOrgCity'");
    target.tvtOrgCity = finder.castView(view, R.id.tvt_org_city, "field 'tvtOrgCity'");
    view = finder.findRequiredView(source, R.id.tvt_org_area, "field 'tvtOrgArea'");
    target.tvtOrgArea = finder.castView(view, R.id.tvt_org_area, "field 'tvtOrgArea'");
    view = finder.findRequiredView(source, R.id.tvt_org_days, "field 'tvtOrgDays'");
    target.tvtOrgDays = finder.castView(view, R.id.tvt_org_days, "field 'tvtOrgDays'");
    view = finder.findRequiredView(source, R.id.tvt_org_nums, "field 'tvtOrgNums'");
    target.tvtOrgNums = finder.castView(view, R.id.tvt_org_nums, "field 'tvtOrgNums'");
    view = finder.findRequiredView(source, R.id.lin_nodata, "field 'linNodata' and method 'onClick'");
    target.linNodata = finder.castView(view, R.id.lin_nodata, "field 'linNodata'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_org_cover, "field 'imgOrgCover'");
    target.imgOrgCover = finder.castView(view, R.id.img_org_cover, "field 'imgOrgCover'");
    view = finder.findRequiredView(source, R.id.img_loading, "field 'imgLoading'");
    target.imgLoading = finder.castView(view, R.id.img_loading, "field 'imgLoading'");
    view = finder.findRequiredView(source, R.id.btn_join_zuzhi, "field 'btnJoinZuzhi' and method 'onClick'");
    target.btnJoinZuzhi = finder.castView(view, R.id.btn_join_zuzhi, "field 'btnJoinZuzhi'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // img_left has no field; it is looked up only to attach the click listener, but it is still
    // required.
    view = finder.findRequiredView(source, R.id.img_left, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tvtOrgDetail = null;
    target.scrollView = null;
    target.imgCancle = null;
    target.lineBottom = null;
    target.relTop = null;
    target.btnQuit = null;
    target.tvtOrgName = null;
    target.tvtOrgSlogan = null;
    target.tvtOrgCity = null;
    target.tvtOrgArea = null;
    target.tvtOrgDays = null;
    target.tvtOrgNums = null;
    target.linNodata = null;
    target.imgOrgCover = null;
    target.imgLoading = null;
    target.btnJoinZuzhi = null;
  }
}
