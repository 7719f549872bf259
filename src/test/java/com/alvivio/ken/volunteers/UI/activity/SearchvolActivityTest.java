/*
 * Checks the volunteer-activity search screen with row helpers shared from
 * VolActivityListActivityTwoTest. A keyword search lists only matching activities, a second search
 * replaces the rows, a row opens its detail, and a refresh with an empty keyword is refused.
 */
package com.alvivio.ken.volunteers.UI.activity;

import static com.alvivio.ken.volunteers.UI.activity.volactivity.VolActivityListActivityTwoTest.awaitRows;
import static com.alvivio.ken.volunteers.UI.activity.volactivity.VolActivityListActivityTwoTest.rows;
import static com.alvivio.ken.volunteers.UI.activity.volactivity.VolActivityListActivityTwoTest.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.alvivio.ken.volunteers.AppTest;
import com.alvivio.ken.volunteers.R;
import com.alvivio.ken.volunteers.UI.activity.volactivity.VolActivityDetailActivity;
import com.alvivio.ken.volunteers.bean.VolActivityBean;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SearchvolActivityTest extends AppTest {
    private SearchvolActivity activity;

    /**
     * Types the word and fires the keyboard's search action, which starts a search. It returns the
     * window's root view, the same object on each call, so rows can be awaited on it.
     */
    private View search(String word) {
        EditText edit = activity.findViewById(R.id.edt_string);
        edit.setText(word);
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        return activity.getWindow().getDecorView();
    }

    @Test
    public void theTypedKeywordFindsActivitiesAndARowOpensItsDetail() {
        activity = Robolectric.buildActivity(SearchvolActivity.class).setup().get();
        View root = search("环保");
        // Three activities match the first keyword, and every listed title contains it.
        awaitRows(root, 3);
        for (VolActivityBean row : rows(root)) assertTrue(row.getTitle().contains("环保"));

        search("义诊");
        // The second search replaces the three rows rather than adding to them, leaving one.
        awaitRows(root, 1);
        assertEquals(VolActivityDetailActivity.class.getName(), tapRow(activity, root, 11).getComponent().getClassName());
    }

    @Test
    public void refreshWithoutAKeywordIsRefused() {
        activity = Robolectric.buildActivity(SearchvolActivity.class).setup().get();
        // Calls the refresh listener directly while the box is empty: a toast asks for input and
        // no rows load.
        activity.onRefreshListener.onRefresh();
        awaitToast("请输入内容再刷新");
        awaitRows(activity.getWindow().getDecorView(), 0);
    }
}
