/*
 * Wires the video screen's views into its fields. bind finds the player and the close button by id
 * and casts each to its field type; a missing view fails the bind because both are required.
 * unbind nulls both fields.
 */
package com.alvivio.ken.volunteers.UI.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.alvivio.ken.volunteers.R;
import com.alvivio.ken.volunteers.widget.customview.MyJCVideoPlayerStandard;

public class DetailVideoActivity$$ViewBinder<T extends com.alvivio.ken.volunteers.UI.activity.DetailVideoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.jc_video, "field 'jcVideo'");
    target.jcVideo = finder.castView(view, R.id.jc_video, "field 'jcVideo'");
    view = finder.findRequiredView(source, R.id.btn_finish, "field 'btnFinish'");
    target.btnFinish = finder.castView(view, R.id.btn_finish, "field 'btnFinish'");
  }

  @Override public void unbind(T target) {
    target.jcVideo = null;
    target.btnFinish = null;
  }
}
