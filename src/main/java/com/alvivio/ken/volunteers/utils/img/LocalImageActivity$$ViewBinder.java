/*
 * Wires LocalImageActivity's views for ButterKnife. bind looks up the grid and two buttons and
 * stores them in the activity's fields. It also routes clicks on those buttons and on three header
 * views to onViewClicked, which tells them apart by view id. unbind clears the stored fields.
 */
package com.alvivio.ken.volunteers.utils.img;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alvivio.ken.volunteers.R;

public class LocalImageActivity$$ViewBinder<T extends LocalImageActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the given description when the id is absent from the layout, so
   * all five views must exist in the bound layout.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    target.mGridView = finder.castView(finder.findRequiredView(source, R.id.gridViewImageAcitivty, "field 'mGridView'"), R.id.gridViewImageAcitivty, "field 'mGridView'");
    View view;
    view = finder.findRequiredView(source, R.id.btn_imageActivity_send, "field 'mBtnSend' and method 'onViewClicked'");
    target.mBtnSend = finder.castView(view, R.id.btn_imageActivity_send, "field 'mBtnSend'");
    // The debouncing listener ignores further clicks until a re-enable it posts after each click
    // has run, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_show_big, "field 'btnShowBig' and method 'onViewClicked'");
    target.btnShowBig = finder.castView(view, R.id.btn_show_big, "field 'btnShowBig'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_left, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvt_title, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvt_right, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the three stored fields are cleared; the click listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.mGridView = null;
    target.mBtnSend = null;
    target.btnShowBig = null;
  }
}
