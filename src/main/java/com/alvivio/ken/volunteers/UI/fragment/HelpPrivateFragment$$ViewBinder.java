/*
 * Looks up the list view and refresh layout by id, casting each into the target fragment's fields;
 * unbind sets both back to null.
 */
package com.alvivio.ken.volunteers.UI.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.alvivio.ken.volunteers.R;

public class HelpPrivateFragment$$ViewBinder<T extends HelpPrivateFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
        target.listview = finder.castView(view, R.id.listview, "field 'listview'");
        view = finder.findRequiredView(source, R.id.refresh_view,"field 'refreshView'");
        target.refreshView = finder.castView(view, R.id.refresh_view,"field 'refreshView'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields drops the fragment's hold on the views once they are torn down.
        target.listview = null;
        target.refreshView = null;
    }
}
