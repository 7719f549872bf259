/*
 * Connects an AddPersonHelpActivity to its inflated layout. bind looks up each view by resource
 * id, casts it to the field's type and stores it on the activity. For the tappable views it also
 * installs a debounced listener that forwards to the activity's single onClick. unbind clears the
 * stored view fields so the activity no longer holds them. bind must run before the activity
 * touches any of these fields.
 */
package com.alvivio.ken.volunteers.UI.activity.help;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alvivio.ken.volunteers.R;
import com.alvivio.ken.volunteers.widget.HWEditText;

/**
 * The type parameter lets one binder fill any subclass of AddPersonHelpActivity; fields are
 * assigned directly from this class, so they must stay non-private.
 */
public class AddPersonHelpActivity$$ViewBinder<T extends com.alvivio.ken.volunteers.UI.activity.help.AddPersonHelpActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails with a message naming the field if the id is absent from the layout,
    // and castView fails if the view is not an HWEditText, so a layout mismatch shows up at bind
    // time rather than as a later null.
    target.tvtSickerName = (HWEditText) finder.castView((View) finder.findRequiredView(source, R.id.tvt_sicker_name, "field 'tvtSickerName'"), R.id.tvt_sicker_name, "field 'tvtSickerName'");
    target.tvtSickerCnume = (HWEditText) finder.castView((View) finder.findRequiredView(source, R.id.tvt_sicker_cnume, "field 'tvtSickerCnume'"), R.id.tvt_sicker_cnume, "field 'tvtSickerCnume'");
    target.tvtSickerMoney = (HWEditText) finder.castView((View) finder.findRequiredView(source, R.id.tvt_sicker_money, "field 'tvtSickerMoney'"), R.id.tvt_sicker_money, "field 'tvtSickerMoney'");
    target.tvtSickerInfo = (HWEditText) finder.castView((View) finder.findRequiredView(source, R.id.tvt_sicker_info, "field 'tvtSickerInfo'"), R.id.tvt_sicker_info, "field 'tvtSickerInfo'");
    // Views that are both stored and clickable are looked up once into this reused local, so the
    // same instance gets the field and the listener.
    View view;
    view = (View) finder.findRequiredView(source, R.id.btn_photo_unsick, "field 'btnPhotoUnsick' and method 'onClick'");
    target.btnPhotoUnsick = (ImageView) finder.castView(view, R.id.btn_photo_unsick, "field 'btnPhotoUnsick'");
    // DebouncingOnClickListener drops clicks that arrive right after a previous one, so a double
    // tap on a photo slot or on commit reaches onClick once; every listener here calls the same
    // onClick, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.btn_photo_sicked, "field 'btnPhotoSicked' and method 'onClick'");
    target.btnPhotoSicked = (ImageView) finder.castView(view, R.id.btn_photo_sicked, "field 'btnPhotoSicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.btn_photo_sicking, "field 'btnPhotoSicking' and method 'onClick'");
    target.btnPhotoSicking = (ImageView) finder.castView(view, R.id.btn_photo_sicking, "field 'btnPhotoSicking'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.btn_photo_sickcard, "field 'btnPhotoSickcard' and method 'onClick'");
    target.btnPhotoSickcard = (ImageView) finder.castView(view, R.id.btn_photo_sickcard, "field 'btnPhotoSickcard'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onClick'");
    target.btnCommit = (TextView) finder.castView(view, R.id.btn_commit, "field 'btnCommit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The checkbox image is stored without a listener; the agreement toggle is driven by clicks on
    // lin_help_agreement, bound below only as a click source with no field.
    target.check_xieyi = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.check_xieyi, "field 'check_xieyi'"), R.id.check_xieyi, "field 'check_xieyi'");
    ((View) finder.findRequiredView(source, R.id.lin_help_agreement, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    ((View) finder.findRequiredView(source, R.id.btn_agreement_detail, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears only the ten view fields; the listeners stay on the views, and the two listener-only
   * views were never stored.
   */
  @Override
  public void unbind(T target) {
    target.tvtSickerName = null;
    target.tvtSickerCnume = null;
    target.tvtSickerMoney = null;
    target.tvtSickerInfo = null;
    target.btnPhotoUnsick = null;
    target.btnPhotoSicked = null;
    target.btnPhotoSicking = null;
    target.btnPhotoSickcard = null;
    target.btnCommit = null;
    target.check_xieyi = null;
  }
}
