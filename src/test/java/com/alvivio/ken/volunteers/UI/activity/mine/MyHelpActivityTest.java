/*
 * Checks MyHelpActivity for two users. User 1 has three requests listed, and the header's right
 * text opens AddPersonHelpActivity. User 2 has none and gets the no-data view, whose help button
 * opens the same form.
 */
package com.alvivio.ken.volunteers.UI.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alvivio.ken.volunteers.AppTest;
import com.alvivio.ken.volunteers.R;
import com.alvivio.ken.volunteers.UI.activity.help.AddPersonHelpActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MyHelpActivityTest extends AppTest {

    @Test
    public void myRequestsAreListedAndTheHeaderOpensTheForm() {
        login("13800000001");
        MyHelpActivity mine = Robolectric.buildActivity(MyHelpActivity.class).setup().get();
        idleFor(200);
        ListView list = mine.findViewById(R.id.listview);
        // User 1 owns three requests before any are added.
        await(() -> list.getCount() == 3);
        TextView ask = mine.findViewById(R.id.tvt_right);
        assertEquals("我要求助", ask.getText().toString());
        ask.performClick();
        assertEquals(AddPersonHelpActivity.class.getName(), shadowOf(mine).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withoutRequestsTheNoDataViewOffersTheForm() {
        login("13800000002");
        MyHelpActivity mine = Robolectric.buildActivity(MyHelpActivity.class).setup().get();
        idleFor(200);
        await(() -> mine.findViewById(R.id.lin_nodata).getVisibility() == View.VISIBLE);
        // The no-data view has its own button that leads to the request form.
        mine.findViewById(R.id.btn_help).performClick();
        assertEquals(AddPersonHelpActivity.class.getName(), shadowOf(mine).getNextStartedActivity().getComponent().getClassName());
    }
}
