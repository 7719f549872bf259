/*
 * Binds the four views of the proof form into the activity's fields for ButterKnife. The two text
 * inputs are only looked up and cast. The photo image and the commit button also get a debouncing
 * click listener that forwards to target.onClick. unbind nulls all four fields, and a missing id
 * makes findRequiredView throw.
 */
package com.alvivio.ken.volunteers.UI.activity.volunteer;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alvivio.ken.volunteers.R;

public class BeOrgerProveActivity$$ViewBinder<T extends BeOrgerProveActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.tvtOrgName = finder.castView(finder.findRequiredView(source, R.id.tvt_org_name, "field 'tvtOrgName'"), R.id.tvt_org_name, "field 'tvtOrgName'");
    target.tvtOrgNum = finder.castView(finder.findRequiredView(source, R.id.tvt_org_num, "field 'tvtOrgNum'"), R.id.tvt_org_num, "field 'tvtOrgNum'");
    // The image field is bound from the btn_photo_unsick id; the activity's onClick switches on
    // that same id.
    view = finder.findRequiredView(source, R.id.btn_photo_unsick, "field 'btnOrgPic' and method 'onClick'");
    target.btnOrgPic = finder.castView(view, R.id.btn_photo_unsick, "field 'btnOrgPic'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // Commit shares the single onClick dispatcher with the photo button.
    view = finder.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onClick'");
    target.btnCommit = finder.castView(view, R.id.btn_commit, "field 'btnCommit'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Fields are cleared, but the listeners remain on the views.
   */
  @Override public void unbind(T target) {
    target.tvtOrgName = null;
    target.tvtOrgNum = null;
    target.btnOrgPic = null;
    target.btnCommit = null;
  }
}
