/*
 * Checks ToolBarUtils.show on a bare AppCompatActivity. The toolbar must become the support action
 * bar carrying a custom title TextView, setTvtTitle must change that same view later, and the
 * toolbar's up button must finish the activity.
 */
package com.alvivio.ken.volunteers.utils.StatusBarUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.ImageButton;
import android.widget.TextView;

import com.alvivio.ken.volunteers.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ToolBarUtilsTest extends AppTest {

    @Test
    public void showPutsTheTitleViewOnTheToolbarWhoseBackArrowCloses() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Toolbar toolbar = new Toolbar(activity);
        activity.setContentView(toolbar);
        ToolBarUtils.show(activity, toolbar, true, "相册");

        ActionBar bar = activity.getSupportActionBar();
        TextView title = (TextView) bar.getCustomView();
        assertSame(toolbar, title.getParent());
        assertEquals("相册", title.getText().toString());
        // Only these three flags are compared: the custom view and home-as-up must be on, and the
        // default title off.
        int shown = ActionBar.DISPLAY_SHOW_CUSTOM | ActionBar.DISPLAY_HOME_AS_UP | ActionBar.DISPLAY_SHOW_TITLE;
        assertEquals(ActionBar.DISPLAY_SHOW_CUSTOM | ActionBar.DISPLAY_HOME_AS_UP, bar.getDisplayOptions() & shown);
        // setTvtTitle takes no activity or view, so it acts on the title view kept from the
        // earlier show call.
        ToolBarUtils.setTvtTitle("照片");
        assertEquals("照片", title.getText().toString());

        // The up arrow is the toolbar's ImageButton child, and clicking it must finish the
        // activity.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
        }
        assertTrue(activity.isFinishing());
    }
}
