/*
 * Tests the local image picker and the screens it chains to, using images placed in the MediaStore
 * by MediaImages. open starts LocalImageActivity with a maximum and a current selection. Intents
 * pass through sent, a parcel round trip, so extras behave as they do between real activities, and
 * answer hands a called activity's result back the same way. The tests cover ticking up to the
 * maximum, the camera cell with its permission and storage checks, and a photo that arrives after
 * recreation. They also cover the select pager, the full-screen view and the album chain through
 * TestPicActivity and LocalZImageActivity, each ending on the send_image_uris result.
 */
package com.alvivio.ken.volunteers.utils.img;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Parcel;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvivio.ken.volunteers.AppTest;
import com.alvivio.ken.volunteers.R;
import com.alvivio.ken.volunteers.utils.img.classfy.TestPicActivity;
import com.alvivio.ken.volunteers.utils.viewPhoto.ImagePagerActivity;
import com.alvivio.ken.volunteers.utils.viewPhoto.SelectImagePagerActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

public class LocalImageActivityTest extends AppTest {

    /**
     * img_max_size caps the selection. current_pics is the list already chosen and may hold
     * addresses that are not in the MediaStore.
     */
    private static LocalImageActivity open(int max, String... current) {
        return start(LocalImageActivity.class, new Intent().putExtra("img_max_size", max)
                .putStringArrayListExtra("current_pics", new ArrayList<>(Arrays.asList(current))));
    }

    /** The intent as another activity gets it: through a parcel. */
    private static Intent sent(Intent intent) {
        // Writing the intent out and reading it back gives a copy whose extras have been
        // serialised as for a real start, so values that do not survive parcelling show up in the
        // tests.
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return copy;
    }

    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup runs create through resume, so the views the tests query, such as grid children,
        // already exist.
        return Robolectric.buildActivity(type, sent(intent)).setup().get();
    }

    /** Hands the result of the called activity to its caller. */
    private static void answer(Activity caller, Intent request, Activity called) {
        // Passes the called activity's result code, and a parcelled copy of its result intent, to
        // the caller's onActivityResult for the original request.
        shadowOf(caller).receiveResult(request, shadowOf(called).getResultCode(), sent(shadowOf(called).getResultIntent()));
    }

    private static List<String> shown(GridView grid) {
        List<String> items = new ArrayList<>();
        // Cell 0 is the camera entry, so its item is the string start_camera, ahead of the image
        // addresses.
        for (int i = 0; i < grid.getCount(); i++) items.add((String) grid.getItemAtPosition(i));
        return items;
    }

    private static TextView send(Activity activity) {
        return activity.findViewById(R.id.btn_imageActivity_send);
    }

    @Test
    public void picksUpToTheMaximumNewestFirstAndSendsThem() throws Exception {
        String a = MediaImages.add("DCIM", "a.jpg");
        MediaImages.add("DCIM", "c.gif");
        String b = MediaImages.add("Pictures", "b.png");
        String d = MediaImages.add("DCIM", "d.jpg");
        LocalImageActivity activity = open(2);
        GridView grid = activity.findViewById(R.id.gridViewImageAcitivty);
        // The gif is left out and images come newest first: d, b, a is the reverse of the order
        // they were added, after the camera cell.
        assertEquals(Arrays.asList("start_camera", d, b, a), shown(grid));
        assertEquals("完成", send(activity).getText().toString());

        // Ticks d and b. With a maximum of 2 the button reads 2/2, and ticking a third only brings
        // the limit toast.
        grid.getChildAt(1).findViewById(R.id.fly_tag).performClick();
        grid.getChildAt(2).findViewById(R.id.fly_tag).performClick();
        assertEquals("完成（2/2）", send(activity).getText().toString());
        grid.getChildAt(3).findViewById(R.id.fly_tag).performClick();
        assertEquals("最多只能有2张图片", ShadowToast.getTextOfLatestToast());

        send(activity).performClick();
        // Sending returns RESULT_OK with the ticked addresses in the order shown.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(Arrays.asList(d, b), shadowOf(activity).getResultIntent().getStringArrayListExtra("send_image_uris"));
    }

    @Test
    public void theCameraCellAsksForTheCameraThenAddsThePhotoTicked() throws Exception {
        String a = MediaImages.add("DCIM", "a.jpg");
        LocalImageActivity activity = open(9);
        GridView grid = activity.findViewById(R.id.gridViewImageAcitivty);
        // The camera permission is not granted yet, so clicking the camera cell requests it, and a
        // denial toasts.
        grid.getChildAt(0).performClick();
        assertEquals(Manifest.permission.CAMERA, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        activity.onRequestPermissionsResult(0, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("您拒绝了相机权限，不能拍照哦", ShadowToast.getTextOfLatestToast());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        grid.getChildAt(0).performClick();
        Intent camera = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // Writes a real JPEG under the file name the camera was given, in the app's external
        // pictures folder.
        takePhoto(activity, camera);
        // With storage reported removed, the result is turned down with a toast and the grid keeps
        // its two cells.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);
        assertEquals("未找到存储卡，无法存储照片！", ShadowToast.getTextOfLatestToast());
        assertEquals(2, grid.getCount());

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // a camera app that answers with an intent too
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, new Intent());
        String photo = (String) grid.getItemAtPosition(1);
        assertTrue(new File(photo.substring(7)).getName().startsWith("compressed_"));
        assertTrue(new File(photo.substring(7)).length() > 0);
        assertEquals(Arrays.asList("start_camera", photo, a), shown(grid));
        assertEquals("完成（1/9）", send(activity).getText().toString());
    }

    /** The camera app writes its photo to the file shared with it. */
    private static void takePhoto(Activity activity, Intent camera) throws Exception {
        Uri shared = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        ImageIO.write(new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB), "jpg",
                new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), shared.getLastPathSegment()));
    }

    @Test
    public void aPhotoTakenWhileTheScreenWasMadeAnewIsStillAdded() throws Exception {
        // The permission is granted up front, so the camera cell starts the camera straight away.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // a caller that gives no current selection nor maximum
        ActivityController<LocalImageActivity> screen = Robolectric.buildActivity(LocalImageActivity.class, sent(new Intent())).setup();
        ((GridView) screen.get().findViewById(R.id.gridViewImageAcitivty)).getChildAt(0).performClick();
        Intent camera = shadowOf(screen.get()).getNextStartedActivityForResult().intent;
        takePhoto(screen.get(), camera);
        // recreate builds a new activity instance, and the test expects the taken photo still to
        // be added there. With no maximum given, one photo reads 1/1.
        screen.recreate();
        // onActivityResult is protected, hence the reflective call with the camera request code.
        ReflectionHelpers.callInstanceMethod(screen.get(), "onActivityResult", ClassParameter.from(int.class, LocalImageActivity.PHOTO_REQUEST_CAMERA),
                ClassParameter.from(int.class, Activity.RESULT_OK), ClassParameter.from(Intent.class, null));
        assertEquals(2, ((GridView) screen.get().findViewById(R.id.gridViewImageAcitivty)).getCount());
        assertEquals("完成（1/1）", send(screen.get()).getText().toString());
    }

    @Test
    public void aCellOpensThePagerToTickUntickAndSend() throws Exception {
        String a = MediaImages.add("DCIM", "a.jpg");
        String b = MediaImages.add("DCIM", "b.jpg");
        List<String> chosen = new ArrayList<>(Arrays.asList(b));
        // b plus eight addresses outside the MediaStore fill the maximum of 9.
        for (int i = 1; i <= 8; i++) chosen.add("file:///sdcard/old/" + i + ".jpg");
        LocalImageActivity activity = open(9, chosen.toArray(new String[0]));
        ((GridView) activity.findViewById(R.id.gridViewImageAcitivty)).getChildAt(1).performClick();
        // Clicking the body of cell 1 (image b), not its tick, starts the select pager over the
        // two MediaStore images.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        SelectImagePagerActivity pager = start(SelectImagePagerActivity.class, intent);
        ViewPager pages = pager.findViewById(R.id.pager);
        ImageView tick = pager.findViewById(R.id.img_right);
        assertEquals(2, pages.getAdapter().getCount());
        assertEquals(R.drawable.send_image_selected_on, shadowOf(tick.getDrawable()).getCreatedFromResId());
        assertEquals("完成（9/9）", send(pager).getText().toString());

        // Page 1 is a, which is unticked. Ticking it at 9/9 is refused with a toast.
        pages.setCurrentItem(1);
        assertEquals(R.drawable.send_image_selected_off, shadowOf(tick.getDrawable()).getCreatedFromResId());
        tick.performClick();
        assertEquals("最多选择9张图片", ShadowToast.getTextOfLatestToast());
        // The strip lists the chosen images. Deleting its first one, b, frees a place, so a can be
        // ticked and the strip is back to 9.
        ViewGroup strip = (ViewGroup) ((ViewGroup) pager.findViewById(R.id.listview_pic)).getChildAt(0);
        assertEquals(9, strip.getChildCount());
        strip.getChildAt(0).findViewById(R.id.delete).performClick();
        assertEquals("完成（8/9）", send(pager).getText().toString());
        tick.performClick();
        assertEquals(R.drawable.send_image_selected_on, shadowOf(tick.getDrawable()).getCreatedFromResId());
        assertEquals(9, strip.getChildCount());

        send(pager).performClick();
        // The pager answers with code 4. LocalImageActivity turns that into its own RESULT_OK with
        // the final list: b removed and a added at the end.
        assertEquals(4, shadowOf(pager).getResultCode());
        answer(activity, intent, pager);
        chosen.remove(b);
        chosen.add(a);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(chosen, shadowOf(activity).getResultIntent().getStringArrayListExtra("send_image_uris"));
    }

    @Test
    public void bigShowsTheChosenImagesFullScreenAndComesBack() throws Exception {
        MediaImages.add("DCIM", "a.jpg");
        MediaImages.add("DCIM", "b.jpg");
        LocalImageActivity activity = open(9);
        View big = activity.findViewById(R.id.btn_show_big);
        // With nothing ticked, the full-screen button starts nothing.
        big.performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());

        idleFor(1000);
        ((GridView) activity.findViewById(R.id.gridViewImageAcitivty)).getChildAt(2).findViewById(R.id.fly_tag).performClick();
        big.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        ImagePagerActivity pager = start(ImagePagerActivity.class, intent);
        assertEquals(1, ((ViewPager) pager.findViewById(R.id.pager)).getAdapter().getCount());
        pager.onBackPressed();
        // Going back from the full-screen view also answers 4. The caller must stay open and keep
        // its one tick.
        assertEquals(4, shadowOf(pager).getResultCode());
        answer(activity, intent, pager);
        assertFalse(activity.isFinishing());
        assertEquals("完成（1/9）", send(activity).getText().toString());
    }

    @Test
    public void theTitleOpensTheAlbumsWhoseChoiceGoesBackUpTheChain() throws Exception {
        String a = MediaImages.add("DCIM", "a.jpg");
        MediaImages.add("Pictures", "b.png");
        String d = MediaImages.add("DCIM", "d.jpg");
        LocalImageActivity activity = open(9);
        activity.findViewById(R.id.tvt_title).performClick();
        Intent albumsIntent = shadowOf(activity).getNextStartedActivity();
        TestPicActivity albums = start(TestPicActivity.class, albumsIntent);
        GridView buckets = albums.findViewById(R.id.gridview);
        View dcim = buckets.getChildAt(0);
        // Two buckets, DCIM and Pictures. DCIM holds a and d, hence the count of 2.
        assertEquals(2, buckets.getCount());
        assertEquals("DCIM", ((TextView) dcim.findViewById(R.id.name)).getText().toString());
        assertEquals("2", ((TextView) dcim.findViewById(R.id.count)).getText().toString());

        // Opening a bucket starts LocalZImageActivity with only that bucket's images, newest
        // first.
        buckets.performItemClick(dcim, 0, 0);
        Intent albumIntent = shadowOf(albums).getNextStartedActivity();
        LocalZImageActivity album = start(LocalZImageActivity.class, albumIntent);
        assertEquals("DCIM", ((TextView) album.findViewById(R.id.tvt_title)).getText().toString());
        GridView grid = album.findViewById(R.id.gridViewImageAcitivty);
        assertEquals(Arrays.asList(d, a), shown(grid));
        grid.getChildAt(0).findViewById(R.id.fly_tag).performClick();
        // back: the albums keep the choice and stay
        idleFor(1000);
        // The back arrow returns the choice without sending. The albums screen keeps it and stays
        // open, so reopening the bucket reads 1/9.
        album.findViewById(R.id.img_left).performClick();
        answer(albums, albumIntent, album);
        assertFalse(albums.isFinishing());

        buckets.performItemClick(dcim, 0, 0);
        albumIntent = shadowOf(albums).getNextStartedActivity();
        album = start(LocalZImageActivity.class, albumIntent);
        assertEquals("完成（1/9）", send(album).getText().toString());
        idleFor(1000);
        // Sending from the album finishes the albums screen too, which passes the choice up to
        // LocalImageActivity as RESULT_OK.
        send(album).performClick();
        answer(albums, albumIntent, album);
        assertTrue(albums.isFinishing());
        answer(activity, albumsIntent, albums);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(Arrays.asList(d), shadowOf(activity).getResultIntent().getStringArrayListExtra("send_image_uris"));

        // An image added afterwards appears in a freshly started albums screen, so the DCIM count
        // becomes 3.
        MediaImages.add("DCIM", "e.jpg");
        buckets = start(TestPicActivity.class, albumsIntent).findViewById(R.id.gridview);
        assertEquals("3", ((TextView) buckets.getChildAt(0).findViewById(R.id.count)).getText().toString());

        // a caller that gives no current selection: none is ticked
        Intent noSelection = new Intent().putExtra("img_max_size", 9).putStringArrayListExtra("all_pics", new ArrayList<>(Arrays.asList(d, a)));
        // all_pics is given without current_pics, so nothing is ticked and the button shows no
        // count.
        assertEquals("完成", send(start(LocalZImageActivity.class, noSelection)).getText().toString());
    }
}
