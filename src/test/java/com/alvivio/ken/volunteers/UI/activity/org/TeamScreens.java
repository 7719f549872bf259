package com.alvivio.ken.volunteers.UI.activity.org;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;

import com.alvivio.ken.volunteers.AppTest;
import com.alvivio.ken.volunteers.R;
import com.alvivio.ken.volunteers.bean.OrgListBean;
import com.alvivio.ken.volunteers.utils.JsonUtils;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** Base of the team screens' tests: log in, take a photo through TAkePhotos, open a team. */
public abstract class TeamScreens extends AppTest {
    private static int photos;

    /** Submits the form and waits for the toast that answers it. */
    protected static void commit(Activity activity, String toast) {
        click(activity, R.id.btn_commit);
        awaitToast(toast);
    }

    /**
     * Taps the photo button, picks the album or the camera in the chooser and answers the picker
     * and the crop as the system would; the crop leaves a real JPEG at crop.jpg, each one wider
     * than the last. Returns its bytes.
     */
    protected static byte[] takePhoto(Activity activity, int button, boolean camera) throws IOException {
        click(activity, button);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, camera ? 0 : 1, 0);
        ShadowActivity shadow = shadowOf(activity);
        Intent picker = shadow.getNextStartedActivityForResult().intent;
        assertEquals(camera ? MediaStore.ACTION_IMAGE_CAPTURE : Intent.ACTION_PICK, picker.getAction());
        shadow.receiveResult(picker, Activity.RESULT_OK, camera ? null : new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        Intent crop = shadow.getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        File file = new File(Environment.getExternalStorageDirectory(), "crop.jpg");
        ImageIO.write(new BufferedImage(30 + 10 * photos++, 20, BufferedImage.TYPE_INT_RGB), "jpg", file);
        shadow.receiveResult(crop, Activity.RESULT_OK, null);
        return Files.readAllBytes(file.toPath());
    }

    /** The bytes the server serves at an address it handed out ("{base}files/upload/n.jpg"). */
    protected static byte[] served(String address) throws IOException {
        String base = RuntimeEnvironment.getApplication().getString(R.string.server_address);
        try (InputStream in = new URL(address.replace("{base}", base)).openStream()) {
            return in.readAllBytes();
        }
    }

    /** DetailOrgActivity as OrgAdapter opens it, for the team with this id in the server's list. */
    protected static DetailOrgActivity openTeam(int id) throws Exception {
        OrgListBean bean = JsonUtils.getInstance(OrgListBean.class, new JSONObject(server().store.byId("orgs", id).toString()
                .replace("{base}", RuntimeEnvironment.getApplication().getString(R.string.server_address))));
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean", bean);
        bundle.putInt("id", id);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailOrgActivity.class).putExtra("bundle", bundle);
        return Robolectric.buildActivity(DetailOrgActivity.class, intent).setup().get();
    }
}
