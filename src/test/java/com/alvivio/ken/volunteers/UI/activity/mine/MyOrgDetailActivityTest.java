/*
 * Builds on TeamScreens, whose openTeam(id) gives a team screen whose pay button sends a join
 * request, as the toast shows. open() starts MyOrgDetailActivity and waits until the loading image
 * is hidden or the screen is finishing, so it returns on both a successful and a failed load.
 * Tests follow user 1 from having no team, through joining team 2 and seeing it, to leaving it.
 * They also check that a leave the server cannot match keeps the screen open while a failed load
 * closes it.
 */
package com.alvivio.ken.volunteers.UI.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.alvivio.ken.volunteers.R;
import com.alvivio.ken.volunteers.UI.activity.org.OrgListActivity;
import com.alvivio.ken.volunteers.UI.activity.org.TeamScreens;
import com.alvivio.ken.volunteers.utils.SharedPreferencesUtil;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MyOrgDetailActivityTest extends TeamScreens {

    private static MyOrgDetailActivity open() {
        MyOrgDetailActivity activity = Robolectric.buildActivity(MyOrgDetailActivity.class).setup().get();
        // Either condition ends the wait, so callers must check which one happened.
        await(() -> activity.findViewById(R.id.img_loading).getVisibility() == View.GONE || activity.isFinishing());
        return activity;
    }

    @Test
    public void myTeamIsShownOnceJoinedAndCanBeLeft() throws Exception {
        login("13800000001");
        MyOrgDetailActivity none = open();
        assertEquals(View.VISIBLE, none.findViewById(R.id.lin_nodata).getVisibility());
        none.findViewById(R.id.btn_join_zuzhi).performClick();
        // Without a team, the join button leads to the team list.
        assertEquals(OrgListActivity.class.getName(), shadowOf(none).getNextStartedActivity().getComponent().getClassName());

        openTeam(2).findViewById(R.id.btn_pay).performClick();
        awaitToast("加入申请已提交，等待审核");
        MyOrgDetailActivity mine = open();
        assertEquals(View.GONE, mine.findViewById(R.id.lin_nodata).getVisibility());
        assertEquals(View.GONE, mine.findViewById(R.id.btn_join_zuzhi).getVisibility());
        assertEquals("蓝天环保志愿队", ((TextView) mine.findViewById(R.id.tvt_org_name)).getText().toString());
        // After the join, team 2 shows 17 members.
        assertEquals("17", ((TextView) mine.findViewById(R.id.tvt_org_nums)).getText().toString());
        TextView quit = mine.findViewById(R.id.btn_pay);
        assertEquals("退出服务团队", quit.getText().toString());
        quit.performClick();
        awaitToast("您已成功退出服务团队");
        assertTrue(mine.isFinishing());
        assertEquals(0, server().store.list("orgMembers").size());
        // Leaving removes the only membership row and takes team 2 back from 17 to 16 members.
        assertEquals(16, server().store.byId("orgs", 2).get("number").getAsInt());
    }

    @Test
    public void aFailedLoadClosesTheScreenAndAFailedLeaveKeepsIt() throws Exception {
        login("13800000001");
        openTeam(3).findViewById(R.id.btn_pay).performClick();
        awaitToast("加入申请已提交，等待审核");
        MyOrgDetailActivity mine = open();
        // Deleting the membership row on the server makes the next leave fail.
        server().store.list("orgMembers").remove(0);
        mine.findViewById(R.id.btn_pay).performClick();
        awaitToast("操作失败，请稍后再试");
        assertFalse(mine.isFinishing());

        // An empty token makes the detail request fail, so the screen toasts and closes itself.
        SharedPreferencesUtil.saveUserToken(mine, "");
        MyOrgDetailActivity failed = open();
        awaitToast("获取详情失败哦");
        assertTrue(failed.isFinishing());
    }
}
