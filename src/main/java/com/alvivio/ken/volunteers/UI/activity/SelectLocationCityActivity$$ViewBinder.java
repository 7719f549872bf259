/*
 * Binds the city list, the letter overlay text view and the quick location bar of the city screen
 * to their fields by id. All three are required, so any missing view fails the bind. unbind nulls
 * the three fields.
 */
package com.alvivio.ken.volunteers.UI.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alvivio.ken.volunteers.R;
import com.alvivio.ken.volunteers.widget.customview.QuickLocationBar;

public class SelectLocationCityActivity$$ViewBinder<T extends com.alvivio.ken.volunteers.UI.activity.SelectLocationCityActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.city_list, "field 'mCityLit'");
    target.mCityLit = finder.castView(view, R.id.city_list, "field 'mCityLit'");
    // The overlay is only bound here; the activity itself hands it to the quick bar.
    view = finder.findRequiredView(source, R.id.city_dialog, "field 'overlay'");
    target.overlay = finder.castView(view, R.id.city_dialog, "field 'overlay'");
    view = finder.findRequiredView(source, R.id.city_loactionbar, "field 'mQuicLocationBar'");
    target.mQuicLocationBar = finder.castView(view, R.id.city_loactionbar, "field 'mQuicLocationBar'");
  }

  @Override public void unbind(T target) {
    target.mCityLit = null;
    target.overlay = null;
    target.mQuicLocationBar = null;
  }
}
