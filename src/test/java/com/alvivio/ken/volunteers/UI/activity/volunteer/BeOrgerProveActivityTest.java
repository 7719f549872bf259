/*
 * Checks the organiser proof screen for a logged-in user. A filled form with a photo is posted to
 * the test server, and the screen hands over to JoinHuiPayActivity. Each missing field stops the
 * send with its own toast. The skip button moves on without posting anything. What the server
 * received is read back from its store and its served files.
 */
package com.alvivio.ken.volunteers.UI.activity.volunteer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.alvivio.ken.volunteers.R;
import com.alvivio.ken.volunteers.UI.activity.help.JoinHuiPayActivity;
import com.alvivio.ken.volunteers.UI.activity.org.TeamScreens;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;

public class BeOrgerProveActivityTest extends TeamScreens {

    /**
     * Logs in as the first test user before building the screen, so the proof is stored under user
     * id 1.
     */
    private static BeOrgerProveActivity open() {
        login("13800000001");
        return Robolectric.buildActivity(BeOrgerProveActivity.class).setup().get();
    }

    @Test
    public void theProofIsSentAndTheHuiPayScreenOpens() throws Exception {
        BeOrgerProveActivity activity = open();
        ((EditText) activity.findViewById(R.id.tvt_org_name)).setText("青年志愿者协会");
        ((EditText) activity.findViewById(R.id.tvt_org_num)).setText("V20190001");
        // The photo bytes are kept so they can be compared with the file the server stored under
        // cardImg.
        byte[] photo = takePhoto(activity, R.id.btn_photo_unsick, false);
        click(activity, R.id.btn_commit);
        // The send completes asynchronously, so the test waits for the screen to finish before it
        // reads the started intent.
        await(activity::isFinishing);

        assertEquals(JoinHuiPayActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        JsonObject proof = server().store.find("orgProofs", "userId", "1");
        assertEquals("青年志愿者协会", proof.get("orgName").getAsString());
        assertEquals("V20190001", proof.get("card").getAsString());
        assertArrayEquals(photo, served(proof.get("cardImg").getAsString()));
    }

    @Test
    public void eachCheckHasItsToastAndSkippingGoesOnWithoutSending() {
        BeOrgerProveActivity activity = open();
        // The checks run in a fixed order: name, then number, then photo. Each field is filled
        // only after its toast has been seen.
        commit(activity, "请输入组织名称");
        ((EditText) activity.findViewById(R.id.tvt_org_name)).setText("青年志愿者协会");
        commit(activity, "请输入志愿者证件号");
        ((EditText) activity.findViewById(R.id.tvt_org_num)).setText("V20190001");
        commit(activity, "请上传志愿者证件号");

        activity.findViewById(R.id.tvt_right).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(JoinHuiPayActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Skipping sends no proof, so the collection stays empty.
        assertEquals(0, server().store.list("orgProofs").size());
    }
}
