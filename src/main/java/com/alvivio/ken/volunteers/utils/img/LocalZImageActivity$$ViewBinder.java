/*
 * Connects the views of LocalZImageActivity's layout to its fields and click handler, looking each
 * one up by resource id in the given source. bind must run before the activity touches its bound
 * fields. It fills five fields and routes clicks on four views to the single onViewClicked method,
 * which tells them apart by view id; two of those four views have no field. unbind clears only the
 * five fields.
 */
package com.alvivio.ken.volunteers.utils.img;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alvivio.ken.volunteers.R;

public class LocalZImageActivity$$ViewBinder<T extends LocalZImageActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each quoted description names the field or method the lookup serves, and it goes into the
    // error raised when a required id is missing from the layout.
    view = finder.findRequiredView(source, R.id.gridViewImageAcitivty, "field 'mGridView'");
    target.mGridView = finder.castView(view, R.id.gridViewImageAcitivty, "field 'mGridView'");
    view = finder.findRequiredView(source, R.id.btn_imageActivity_send, "field 'mBtnSend' and method 'onViewClicked'");
    target.mBtnSend = finder.castView(view, R.id.btn_imageActivity_send, "field 'mBtnSend'");
    // The debouncing listener drops repeat clicks that arrive before the first one has been
    // handled, so one tap cannot trigger onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_show_big, "field 'btnShowBig' and method 'onViewClicked'");
    target.btnShowBig = finder.castView(view, R.id.btn_show_big, "field 'btnShowBig'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tvt_title, "field 'tvtTitle'");
    target.tvtTitle = finder.castView(view, R.id.tvt_title, "field 'tvtTitle'");
    view = finder.findRequiredView(source, R.id.img_down, "field 'imgDown'");
    target.imgDown = finder.castView(view, R.id.img_down, "field 'imgDown'");
    view = finder.findRequiredView(source, R.id.img_left, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tvt_right, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * Click listeners stay attached to the views; only the field references are released here.
   */
  @Override public void unbind(T target) {
    target.mGridView = null;
    target.mBtnSend = null;
    target.btnShowBig = null;
    target.tvtTitle = null;
    target.imgDown = null;
  }
}
