/*
 * Connects the activity's view fields to the views in its inflated layout, and detaches them
 * again. bind runs over nineteen fields. For each one it looks up the view by resource id in
 * source, casts it to the field's declared type and stores it on target. unbind sets the same
 * nineteen fields back to null. The quoted text after each id names the field, so a failed lookup
 * or cast can report which one failed. The activity's setMainLayout reaches bind through
 * ButterKnife.bind(this), right after setContentView.
 */
package com.alvivio.ken.volunteers.UI.activity.volactivity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alvivio.ken.volunteers.R;
import com.alvivio.ken.volunteers.widget.refreshlistview.RefreshLayout;

/**
 * Generic over T, so the same binder serves the activity and any subclass of it. It writes
 * package-visible fields directly, which is why it lives in the activity's package.
 */
public class VolActivityListActivityTwo$$ViewBinder<T extends VolActivityListActivityTwo> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
        target.listview = finder.castView(view, R.id.listview, "field 'listview'");
        view = finder.findRequiredView(source, R.id.refresh_view, "field 'refreshView'");
        target.refreshView = finder.castView(view, R.id.refresh_view, "field 'refreshView'");
        view = finder.findRequiredView(source, R.id.btn_orgs_news, "field 'btn_orgs_news'");
        target.btn_orgs_news = finder.castView(view, R.id.btn_orgs_news, "field 'btn_orgs_news'");
        view = finder.findRequiredView(source, R.id.btn_orgs_types, "field 'btn_orgs_types'");
        target.btn_orgs_types = finder.castView(view, R.id.btn_orgs_types, "field 'btn_orgs_types'");
        view = finder.findRequiredView(source, R.id.btn_orgs_types_text, "field 'btn_orgs_types_text'");
        target.btn_orgs_types_text = finder.castView(view, R.id.btn_orgs_types_text, "field 'btn_orgs_types_text'");
        view = finder.findRequiredView(source, R.id.types_img, "field 'types_img'");
        target.types_img = finder.castView(view, R.id.types_img, "field 'types_img'");
        view = finder.findRequiredView(source, R.id.btn_orgs_status, "field 'btn_orgs_status'");
        target.btn_orgs_status = finder.castView(view, R.id.btn_orgs_status, "field 'btn_orgs_status'");
        view = finder.findRequiredView(source, R.id.btn_orgs_status_text, "field 'btn_orgs_status_text'");
        target.btn_orgs_status_text = finder.castView(view, R.id.btn_orgs_status_text, "field 'btn_orgs_status_text'");
        view = finder.findRequiredView(source, R.id.status_img, "field 'status_img'");
        target.status_img = finder.castView(view, R.id.status_img, "field 'status_img'");
        view = finder.findRequiredView(source, R.id.btn_orgs_city, "field 'btn_orgs_city'");
        target.btn_orgs_city = finder.castView(view, R.id.btn_orgs_city, "field 'btn_orgs_city'");
        // types_status is the overlay that holds the status_list and types_list panels; the
        // activity shows one panel at a time.
        view = finder.findRequiredView(source, R.id.types_status, "field 'types_status'");
        target.types_status = finder.castView(view, R.id.types_status, "field 'types_status'");
        view = finder.findRequiredView(source, R.id.status_list, "field 'status_list'");
        target.status_list = finder.castView(view, R.id.status_list, "field 'status_list'");
        view = finder.findRequiredView(source, R.id.types_list, "field 'types_list'");
        target.types_list = finder.castView(view, R.id.types_list, "field 'types_list'");
        view = finder.findRequiredView(source, R.id.status_quan, "field 'status_quan'");
        target.status_quan = finder.castView(view, R.id.status_quan, "field 'status_quan'");
        view = finder.findRequiredView(source, R.id.status_wei, "field 'status_wei'");
        target.status_wei = finder.castView(view, R.id.status_wei, "field 'status_wei'");
        view = finder.findRequiredView(source, R.id.status_jin, "field 'status_jin'");
        target.status_jin = finder.castView(view, R.id.status_jin, "field 'status_jin'");
        view = finder.findRequiredView(source, R.id.status_jie, "field 'status_jie'");
        target.status_jie = finder.castView(view, R.id.status_jie, "field 'status_jie'");
        // Two separate list views: types_list_list shows the main categories, and types_list_item
        // shows the subtypes of the chosen category.
        view = finder.findRequiredView(source, R.id.types_list_list, "field 'types_list_list'");
        target.types_list_list = finder.castView(view, R.id.types_list_list, "field 'types_list_list'");
        view = finder.findRequiredView(source, R.id.types_list_item, "field 'types_list_item'");
        target.types_list_item = finder.castView(view, R.id.types_list_item, "field 'types_list_item'");
    }

    /**
     * Clears every field that bind filled, in the same order. After this, any code that touches
     * these fields gets null. The activity's message handler checks refreshView for null for this
     * case.
     */
    @Override
    public void unbind(T target) {
        target.listview = null;
        target.refreshView = null;
        target.btn_orgs_news = null;
        target.btn_orgs_types = null;
        target.btn_orgs_types_text = null;
        target.types_img = null;
        target.btn_orgs_status = null;
        target.btn_orgs_status_text = null;
        target.status_img = null;
        target.btn_orgs_city = null;
        target.types_status = null;
        target.status_list = null;
        target.types_list = null;
        target.status_quan = null;
        target.status_wei = null;
        target.status_jin = null;
        target.status_jie = null;
        target.types_list_list = null;
        target.types_list_item = null;
    }
}
