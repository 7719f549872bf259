/*
 * Binds DetailNewsActivity's fields to its layout. bind finds each required view by id and casts
 * it into the matching field, and only the close image also gets a click listener that forwards to
 * onClick. unbind sets the same ten fields back to null.
 */
package com.alvivio.ken.volunteers.UI.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alvivio.ken.volunteers.R;

public class DetailNewsActivity$$ViewBinder<T extends DetailNewsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.webNewsContent = finder.castView(finder.findRequiredView(source, R.id.web_news_content, "field 'webNewsContent'"), R.id.web_news_content, "field 'webNewsContent'");
    target.scrollView = finder.castView(finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'"), R.id.scrollView, "field 'scrollView'");
    // One lookup serves both the field and the listener, so the description names both for use in
    // a failure message.
    view = finder.findRequiredView(source, R.id.img_cancle, "field 'imgCancle' and method 'onClick'");
    target.imgCancle = finder.castView(view, R.id.img_cancle, "field 'imgCancle'");
    // The debouncing listener ignores clicks that arrive before its posted re-enable step runs, so
    // a fast double tap closes the page through a single onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvtTitleTop = finder.castView(finder.findRequiredView(source, R.id.tvt_title_top, "field 'tvtTitleTop'"), R.id.tvt_title_top, "field 'tvtTitleTop'");
    target.lineBottom = finder.castView(finder.findRequiredView(source, R.id.line_bottom, "field 'lineBottom'"), R.id.line_bottom, "field 'lineBottom'");
    target.relTop = finder.castView(finder.findRequiredView(source, R.id.rel_top, "field 'relTop'"), R.id.rel_top, "field 'relTop'");
    target.tvtTitle = finder.castView(finder.findRequiredView(source, R.id.tvt_title, "field 'tvtTitle'"), R.id.tvt_title, "field 'tvtTitle'");
    target.tvtNewsFrom = finder.castView(finder.findRequiredView(source, R.id.tvt_news_from, "field 'tvtNewsFrom'"), R.id.tvt_news_from, "field 'tvtNewsFrom'");
    target.tvtNewsDate = finder.castView(finder.findRequiredView(source, R.id.tvt_news_date, "field 'tvtNewsDate'"), R.id.tvt_news_date, "field 'tvtNewsDate'");
    // findRequiredView fails on a missing id and castView on a wrong view type, so a layout that
    // lacks img_top, or holds another type there, fails here at bind time.
    target.imgTop = finder.castView(finder.findRequiredView(source, R.id.img_top, "field 'imgTop'"), R.id.img_top, "field 'imgTop'");
  }

  /**
   * Clears only the field references; the listener on img_cancle stays attached to its view.
   */
  @Override public void unbind(T target) {
    target.webNewsContent = null;
    target.scrollView = null;
    target.imgCancle = null;
    target.tvtTitleTop = null;
    target.lineBottom = null;
    target.relTop = null;
    target.tvtTitle = null;
    target.tvtNewsFrom = null;
    target.tvtNewsDate = null;
    target.imgTop = null;
  }
}
