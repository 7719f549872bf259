/*
 * Wires MineFragment's layout into its fields and its click handler. bind looks up each view by id
 * in the given source, casts it to the field's declared type and stores it on the target. For
 * clickable views it also installs a listener that forwards to the fragment's single onClick.
 * unbind clears the same fields. MineFragment.onCreateView reaches bind through ButterKnife.bind,
 * and onDestroyView reaches unbind through ButterKnife.unbind, so the fields are non-null only
 * between those two calls.
 */
package com.alvivio.ken.volunteers.UI.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alvivio.ken.volunteers.R;

/**
 * The bound T lets one binder serve MineFragment and its subclasses. The fragment's fields and
 * onClick must stay visible within this package, because they are assigned and called from here.
 */
public class MineFragment$$ViewBinder<T extends MineFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_user_pic, "field 'imgUserPic'");
    target.imgUserPic = finder.castView(view, R.id.img_user_pic, "field 'imgUserPic'");
    view = finder.findRequiredView(source, R.id.tvt_user_name, "field 'tvtUserName'");
    target.tvtUserName = finder.castView(view, R.id.tvt_user_name, "field 'tvtUserName'");
    view = finder.findRequiredView(source, R.id.btn_vip_status, "field 'btnVipStatus' and method 'onClick'");
    target.btnVipStatus = finder.castView(view, R.id.btn_vip_status, "field 'btnVipStatus'");
    // DebouncingOnClickListener ignores further clicks from any such listener until the main
    // thread has run its posted re-enable, so a quick double tap acts once. The clicked view is
    // passed on so that onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // btn_person_info gets a field but no listener, because its id is not among onClick's @OnClick
    // ids.
    view = finder.findRequiredView(source, R.id.btn_person_info, "field 'btnPersonInfo'");
    target.btnPersonInfo = finder.castView(view, R.id.btn_person_info, "field 'btnPersonInfo'");
    view = finder.findRequiredView(source, R.id.bg_un_login, "field 'bgUnLogin' and method 'onClick'");
    target.bgUnLogin = finder.castView(view, R.id.bg_un_login, "field 'bgUnLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tvt_user_timebank, "field 'tvtTimebank'");
    target.tvtTimebank = finder.castView(view, R.id.tvt_user_timebank, "field 'tvtTimebank'");
    view = finder.findRequiredView(source, R.id.mine_bgimg, "field 'mine_bgimg'");
    target.mine_bgimg = finder.castView(view, R.id.mine_bgimg, "field 'mine_bgimg'");
    view = finder.findRequiredView(source, R.id.img_card_pic, "field 'imgCardPic' and method 'onClick'");
    target.imgCardPic = finder.castView(view, R.id.img_card_pic, "field 'imgCardPic'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.img_card_pic1, "field 'imgCardNoPic' and method 'onClick'");
    target.imgCardNoPic = finder.castView(view, R.id.img_card_pic1, "field 'imgCardNoPic'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tvt_volunteer_name, "field 'tvtVolunteerName'");
    target.tvtVolunteerName = finder.castView(view, R.id.tvt_volunteer_name, "field 'tvtVolunteerName'");
    view = finder.findRequiredView(source, R.id.tvt_volunteer_idcard, "field 'tvtVolunteerIdcard'");
    target.tvtVolunteerIdcard = finder.castView(view, R.id.tvt_volunteer_idcard, "field 'tvtVolunteerIdcard'");
    view = finder.findRequiredView(source, R.id.tvt_volunteer_comp, "field 'tvtVolunteerComp'");
    target.tvtVolunteerComp = finder.castView(view, R.id.tvt_volunteer_comp, "field 'tvtVolunteerComp'");
    view = finder.findRequiredView(source, R.id.tvt_volunteer_date, "field 'tvtVolunteerDate'");
    target.tvtVolunteerDate = finder.castView(view, R.id.tvt_volunteer_date, "field 'tvtVolunteerDate'");
    view = finder.findRequiredView(source, R.id.tvt_card_num, "field 'tvtCardNum'");
    target.tvtCardNum = finder.castView(view, R.id.tvt_card_num, "field 'tvtCardNum'");
    view = finder.findRequiredView(source, R.id.timebank_lin, "field 'timebankLin' and method 'onClick'");
    target.timebankLin = finder.castView(view, R.id.timebank_lin, "field 'timebankLin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // From here on, the bindings are for the method only: these views get a listener but no field,
    // so unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.btn_mine_org, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_mine_setting, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_mine_help, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_mine_server, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_mine_donationed, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_mine_shop, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_mine_personinfo, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  /**
   * Only the fields are nulled; the listeners stay on views whose hierarchy goes away with the
   * fragment's view. MineFragment's null checks on bgUnLogin rely on this null to detect that the
   * views are gone.
   */
  @Override public void unbind(T target) {
    target.imgUserPic = null;
    target.tvtUserName = null;
    target.btnVipStatus = null;
    target.btnPersonInfo = null;
    target.bgUnLogin = null;
    target.tvtTimebank = null;
    target.mine_bgimg = null;
    target.imgCardPic = null;
    target.imgCardNoPic = null;
    target.tvtVolunteerName = null;
    target.tvtVolunteerIdcard = null;
    target.tvtVolunteerComp = null;
    target.tvtVolunteerDate = null;
    target.tvtCardNum = null;
    target.timebankLin = null;
  }
}
