/*
 * Drives the join button of the team detail screen for each answer the server gives: a pending
 * admin application, a user who owns another team, a successful join, an existing membership and
 * an account with no volunteer record. Each case is set up by editing the test server's store,
 * then the team is opened with openTeam and the expected toast is awaited. Only the successful
 * join finishes the screen, and only that join writes a membership row.
 */
package com.alvivio.ken.volunteers.UI.activity.org;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alvivio.ken.volunteers.R;
import com.google.gson.JsonObject;

import org.junit.Test;

public class DetailOrgActivityTest extends TeamScreens {

    /**
     * Opens the team, presses join and waits for the toast; the screen is returned so the caller
     * can check whether it finished.
     */
    private static DetailOrgActivity join(int team, String toast) throws Exception {
        DetailOrgActivity detail = openTeam(team);
        detail.findViewById(R.id.btn_pay).performClick();
        awaitToast(toast);
        return detail;
    }

    @Test
    public void joiningIsRefusedWithTheToastOfEachCode() throws Exception {
        login("13800000001");
        JsonObject apply = new JsonObject();
        apply.addProperty("userId", 1);
        server().store.list("orgApplies").add(apply);
        assertFalse(join(1, "您正在申请服务团队管理员，不能加入其他服务团队").isFinishing());

        server().store.list("orgApplies").remove(apply);
        // Making user 1 the owner of team 4 means joining team 1 is refused, while joining team 4
        // itself is accepted.
        server().store.byId("orgs", 4).addProperty("orgUserId", 1);
        join(1, "您只能加入自己创建的服务团队，不能加入其他服务团队");
        assertTrue(join(4, "加入申请已提交，等待审核").isFinishing());
        // After joining team 4, any other team is refused as already joined.
        assertFalse(join(2, "您已加入服务团队，不能再申请").isFinishing());
        assertEquals(1, server().store.list("orgMembers").size());

        login("13800000002");
        // Account 2 has no volunteer record, and its refusal adds no membership row.
        join(1, "您还未加入志愿者");
        assertEquals(1, server().store.list("orgMembers").size());
    }
}
