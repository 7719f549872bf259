/*
 * Connects DetailOrgActivity's annotated view fields and its onClick handler to the views in the
 * inflated layout. bind looks up each view by id in the given source, casts it to the field's
 * declared type and stores it on the target. Two of those views also get click listeners that
 * forward to target.onClick. unbind later clears every field bind set. bind must run after the
 * content view exists, because each lookup is a required one.
 */
package com.alvivio.ken.volunteers.UI.activity.org;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alvivio.ken.volunteers.R;
import com.alvivio.ken.volunteers.widget.scrollview.StickyScrollView;

public class DetailOrgActivity$$ViewBinder<T extends DetailOrgActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call fails with the quoted description if the id is absent from source,
   * and castView fails with the same text if the view's type does not match the field. So a layout
   * change that drops or retypes a view stops binding right at that field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvt_org_detail, "field 'tvtOrgDetail'");
    target.tvtOrgDetail = finder.castView(view, R.id.tvt_org_detail, "field 'tvtOrgDetail'");
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
    // img_cancle is needed both as the imgCancle field and as a click source, so one lookup serves
    // both and the description names both uses.
    view = finder.findRequiredView(source, R.id.img_cancle, "field 'imgCancle' and method 'onClick'");
    target.imgCancle = finder.castView(view, R.id.img_cancle, "field 'imgCancle'");
    // ButterKnife's DebouncingOnClickListener drops rapid repeat clicks before calling doClick.
    // The forwarded view lets target.onClick tell the two buttons apart by id.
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
    // The view with id btn_pay is stored in the field btnSignUp, so the id and the field name
    // differ here.
    view = finder.findRequiredView(source, R.id.btn_pay, "field 'btnSignUp' and method 'onClick'");
    target.btnSignUp = finder.castView(view, R.id.btn_pay, "field 'btnSignUp'");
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
    view = finder.findRequiredView(source, R.id.img_org_cover, "field 'imgOrgCover'");
    target.imgOrgCover = finder.castView(view, R.id.img_org_cover, "field 'imgOrgCover'");
    view = finder.findRequiredView(source, R.id.img_loading, "field 'imgLoading'");
    target.imgLoading = finder.castView(view, R.id.img_loading, "field 'imgLoading'");
  }

  /**
   * Clears every field that bind set, so the activity stops holding references to the layout's
   * views. Any use of these fields after unbind sees null.
   */
  @Override public void unbind(T target) {
    target.tvtOrgDetail = null;
    target.scrollView = null;
    target.imgCancle = null;
    target.lineBottom = null;
    target.relTop = null;
    target.btnSignUp = null;
    target.tvtOrgName = null;
    target.tvtOrgSlogan = null;
    target.tvtOrgCity = null;
    target.tvtOrgArea = null;
    target.tvtOrgDays = null;
    target.tvtOrgNums = null;
    target.imgOrgCover = null;
    target.imgLoading = null;
  }
}
