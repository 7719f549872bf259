/*
 * Wires CreatOrgApplyActivity's layout into its fields. bind finds each required id and casts it
 * to the field's widget type. For the two photo images and the commit button it also attaches a
 * debouncing listener that forwards the tap to the activity's single onClick. unbind clears the
 * same five fields so the views are released.
 */
package com.alvivio.ken.volunteers.UI.activity.org;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alvivio.ken.volunteers.R;
import com.alvivio.ken.volunteers.widget.HWEditText;

public class CreatOrgApplyActivity$$ViewBinder<T extends CreatOrgApplyActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.tvt_org_info, "field 'tvtOrgInfo'");
    target.tvtOrgInfo = (HWEditText) finder.castView(view, R.id.tvt_org_info, "field 'tvtOrgInfo'");
    // The quoted description only labels the error raised when the id is missing or the view has
    // the wrong type.
    view = (View) finder.findRequiredView(source, R.id.btn_photo_idcard, "field 'btnPhotoIdcard' and method 'onClick'");
    target.btnPhotoIdcard = (ImageView) finder.castView(view, R.id.btn_photo_idcard, "field 'btnPhotoIdcard'");
    // DebouncingOnClickListener drops extra taps that arrive before the current one is processed,
    // so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.btn_photo_yyzhizhao, "field 'btnPhotoYyzhizhao' and method 'onClick'");
    target.btnPhotoYyzhizhao = (ImageView) finder.castView(view, R.id.btn_photo_yyzhizhao, "field 'btnPhotoYyzhizhao'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onClick'");
    target.btnCommit = (TextView) finder.castView(view, R.id.btn_commit, "field 'btnCommit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This field gets no listener; the activity reads it only when the form is submitted.
    view = (View) finder.findRequiredView(source, R.id.edit_code_yyzhizhao, "field 'edit_code'");
    target.edit_code = (HWEditText) finder.castView(view, R.id.edit_code_yyzhizhao, "field 'edit_code'");
  }

  @Override public void unbind(T target) {
    target.tvtOrgInfo = null;
    target.btnPhotoIdcard = null;
    target.btnPhotoYyzhizhao = null;
    target.btnCommit = null;
    target.edit_code = null;
  }
}
