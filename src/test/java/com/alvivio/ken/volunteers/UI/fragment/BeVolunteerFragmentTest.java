/*
 * Checks the volunteer tab of the main screen. While no one is logged in, a button opens the login
 * screen. For a user who is not a volunteer, each of the four buttons opens its screen. For a user
 * who already is a volunteer, the join button shows a toast and opens nothing.
 */
package com.alvivio.ken.volunteers.UI.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.alvivio.ken.volunteers.MainActivity;
import com.alvivio.ken.volunteers.MainTest;
import com.alvivio.ken.volunteers.R;
import com.alvivio.ken.volunteers.UI.activity.VideoTypeListActivity;
import com.alvivio.ken.volunteers.UI.activity.mine.LoginActivity;
import com.alvivio.ken.volunteers.UI.activity.org.CreatOrgApplyActivity;
import com.alvivio.ken.volunteers.UI.activity.org.OrgListActivity;
import com.alvivio.ken.volunteers.UI.activity.volunteer.JoinVolunteersActivity;

import org.junit.Test;

public class BeVolunteerFragmentTest extends MainTest {

    @Test
    public void theVolunteerTabAsksForLoginThenOpensItsFourScreens() {
        MainActivity activity = start();
        tab(activity, 1);
        View tab = page(activity, BeVolunteerFragment.class).getView();
        tab.findViewById(R.id.btn_join_zuzhi).performClick();
        assertEquals(LoginActivity.class.getName(), started(activity));

        login("13800000002");
        // The two arrays pair by index: buttons[i] must start screens[i].
        int[] buttons = {R.id.btn_tobe_volunteer, R.id.btn_join_zuzhi, R.id.btn_study_jineng, R.id.btn_shoping_mall};
        Class<?>[] screens = {JoinVolunteersActivity.class, OrgListActivity.class, VideoTypeListActivity.class, CreatOrgApplyActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            idleFor(1000);
            tab.findViewById(buttons[i]).performClick();
            assertEquals(screens[i].getName(), started(activity));
        }

        // The first test user is already a volunteer, so the same join button gives the toast
        // instead of a screen.
        login("13800000001");
        idleFor(1000);
        tab.findViewById(R.id.btn_tobe_volunteer).performClick();
        awaitToast("您已经是志愿者，无需再次加入");
        // Null means no screen was started after the toast.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
