/*
 * Opens the video type list, waits for its three rows to load, and checks the header title and the
 * label of the second row. It then clicks that row and builds the DetailVideoActivity from the
 * intent the click started. Finally it checks that the player points at the matching video file
 * under the base address.
 */
package com.alvivio.ken.volunteers.UI.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alvivio.ken.volunteers.AppTest;
import com.alvivio.ken.volunteers.R;
import com.alvivio.ken.volunteers.constant.InterfaceUrl;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import org.junit.Test;
import org.robolectric.Robolectric;

public class VideoTypeListActivityTest extends AppTest {

    @Test
    public void theTypesAreListedAndARowPlaysTheTypesVideo() {
        VideoTypeListActivity activity = Robolectric.buildActivity(VideoTypeListActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.listview);
        idleFor(100);
        // The adapter fills after a reply arrives, so its count is polled instead of read once.
        await(() -> list.getAdapter().getCount() == 3);
        assertEquals("技能培训", ((TextView) activity.findViewById(R.id.tvt_title)).getText().toString());

        // Position 1 is the second type, and its row is inflated straight from the adapter with no
        // view to recycle.
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("专业技能培训", ((TextView) row.findViewById(R.id.tvt_video_type)).getText().toString());
        row.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Building the player from the recorded intent lets it read whatever the row click put
        // into that intent.
        DetailVideoActivity player = Robolectric.buildActivity(DetailVideoActivity.class, next).setup().get();
        assertEquals(InterfaceUrl.iptwo + "files/skill2.mp4", ((JCVideoPlayer) player.findViewById(R.id.jc_video)).url);
    }
}
