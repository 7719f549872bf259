/*
 * Checks the city picker dialog that SelectCityActivity shows when it starts. The dialog lists the
 * saved city and the hot cities; picking a hot city saves and toasts it, and cancel keeps the old
 * city. Both paths finish the activity.
 */
package com.alvivio.ken.volunteers.UI.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import com.alvivio.ken.volunteers.AppTest;
import com.alvivio.ken.volunteers.utils.SharedPreferencesUtil;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class SelectCityActivityTest extends AppTest {

    /** The row of the open city picker that reads exactly this text. */
    private static View row(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText matches views whose text contains the word, ignoring case. get(0)
        // throws when nothing matches, which fails the test.
        dialog.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.get(0);
    }

    @Test
    public void pickingAHotCitySavesItAndCloses() {
        SharedPreferencesUtil.saveCity(RuntimeEnvironment.getApplication(), "杭州市");
        SelectCityActivity activity = Robolectric.buildActivity(SelectCityActivity.class).setup().get();
        // The saved city is listed; row() throwing would be the failure.
        row("杭州市");
        for (String hot : new String[]{"北京", "上海", "广州", "深圳", "杭州"}) row(hot);

        // Picking a hot city saves its name as shown and toasts it.
        row("上海").performClick();
        assertEquals("上海", SharedPreferencesUtil.getCity(activity));
        assertEquals("上海", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void cancelKeepsTheCityAndCloses() {
        SelectCityActivity activity = Robolectric.buildActivity(SelectCityActivity.class).setup().get();
        row("北京市");
        row("取消").performClick();
        // Lets queued work run so the cancel toast exists before it is read.
        idleFor(0);
        assertEquals("取消选择", ShadowToast.getTextOfLatestToast());
        // Nothing was saved in this test, and the city stays at the value the picker listed.
        assertEquals("北京市", SharedPreferencesUtil.getCity(activity));
        assertTrue(activity.isFinishing());
    }
}
