/*
 * Wires JoinVolunteersActivity's six view fields to their layout views by id and routes clicks on
 * four of them to its single onClick method, which picks the action by view id. bind must run
 * after the layout is inflated, and unbind clears the same fields again.
 */
package com.alvivio.ken.volunteers.UI.activity.volunteer;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alvivio.ken.volunteers.R;

public class JoinVolunteersActivity$$ViewBinder<T extends JoinVolunteersActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each step finds the view in source by id, casts it to the field's declared type and assigns it
   * to target. The quoted text names the field in the error ButterKnife raises when a required
   * view is missing from the layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvt_you_name, "field 'tvtYouName'");
    target.tvtYouName = finder.castView(view, R.id.tvt_you_name, "field 'tvtYouName'");
    view = finder.findRequiredView(source, R.id.tvt_you_cnume, "field 'tvtYouCnume'");
    target.tvtYouCnume = finder.castView(view, R.id.tvt_you_cnume, "field 'tvtYouCnume'");
    view = finder.findRequiredView(source, R.id.tvt_you_address, "field 'tvtYouAddress' and method 'onClick'");
    target.tvtYouAddress = finder.castView(view, R.id.tvt_you_address, "field 'tvtYouAddress'");
    // The debouncing listener ignores clicks that follow too quickly after the last one, so a fast
    // double tap on address, category, photo or submit reaches onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.tvt_you_server, "field 'tvtYouServer' and method 'onClick'");
    target.tvtYouServer = finder.castView(view, R.id.tvt_you_server, "field 'tvtYouServer'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_photo_unsick, "field 'btnPhotoUnsick' and method 'onClick'");
    target.btnPhotoUnsick = finder.castView(view, R.id.btn_photo_unsick, "field 'btnPhotoUnsick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onClick'");
    target.btnCommit = finder.castView(view, R.id.btn_commit, "field 'btnCommit'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
  }

  /**
   * Only the view fields are nulled; the click listeners attached in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.tvtYouName = null;
    target.tvtYouCnume = null;
    target.tvtYouAddress = null;
    target.tvtYouServer = null;
    target.btnPhotoUnsick = null;
    target.btnCommit = null;
  }
}
