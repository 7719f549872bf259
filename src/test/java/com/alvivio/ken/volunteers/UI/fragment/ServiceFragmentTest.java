/*
 * Checks ServiceFragment on tab 3 against server data. It checks a team count that leaves out an
 * org whose state is set to 0, the volunteer count, a list with one extra row ahead of five
 * activities, and the more button opening the full activity list.
 */
package com.alvivio.ken.volunteers.UI.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alvivio.ken.volunteers.MainActivity;
import com.alvivio.ken.volunteers.MainTest;
import com.alvivio.ken.volunteers.UI.activity.volactivity.VolActivityListActivityTwo;
import com.alvivio.ken.volunteers.bean.VolActivityBean;

import org.junit.Test;

public class ServiceFragmentTest extends MainTest {

    @Test
    public void theServiceTabCountsTeamsAndVolunteersAndListsActivities() {
        // a team not yet approved does not count
        server().store.byId("orgs", 1).addProperty("state", 0);
        // One org was made unapproved above, so the expected count is all orgs minus one.
        int teams = server().store.list("orgs").size() - 1;
        MainActivity activity = start();
        tab(activity, 3);
        ServiceFragment service = page(activity, ServiceFragment.class);
        assertTrue(service.getView().isShown());
        assertEquals("志愿者服务团队" + teams + "个", service.tvt_num_org.getText().toString());
        assertEquals("志愿者1人", service.tvt_num_vol.getText().toString());
        // Position 0 holds the extra row ahead of the five activities, so the first activity sits
        // at position 1.
        assertEquals(1 + 5, service.listview.getCount());
        assertEquals("北京市", ((VolActivityBean) service.listview.getItemAtPosition(1)).getCity());

        service.btnMoreActivity.performClick();
        assertEquals(VolActivityListActivityTwo.class.getName(), started(activity));
    }
}
