package com.alvivio.ken.volunteers.UI.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alvivio.ken.volunteers.MainActivity;
import com.alvivio.ken.volunteers.MainTest;
import com.alvivio.ken.volunteers.UI.activity.volactivity.VolActivityListActivityTwo;

import org.junit.Test;

public class ServiceFragmentTest extends MainTest {

    @Test
    public void theServiceTabCountsTeamsAndVolunteersAndListsActivities() {
        MainActivity activity = start();
        tab(activity, 3);
        ServiceFragment service = page(activity, ServiceFragment.class);
        assertTrue(service.getView().isShown());
        assertEquals("志愿者服务团队6个", service.tvt_num_org.getText().toString());
        assertEquals("志愿者1人", service.tvt_num_vol.getText().toString());

        service.btnMoreActivity.performClick();
        assertEquals(VolActivityListActivityTwo.class.getName(), started(activity));
    }
}
