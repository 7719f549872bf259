/*
 * Lets the user pick up to a given number of images from the external media store, or take a new
 * camera photo, and returns the chosen file URIs to the caller. onCreate reads the limit and any
 * current selection from the intent. loadImages then fills mUris with file URIs, highest id first,
 * behind a camera placeholder at position 0. The grid adapter reads mUris for its cells and
 * mUriSends for the selection marks. Taps toggle entries in mUriSends or open preview and album
 * screens, whose results in onActivityResult replace the selection or add the new photo.
 */
package com.alvivio.ken.volunteers.utils.img;

import android.Manifest;
import android.content.CursorLoader;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alvivio.ken.volunteers.R;
import com.alvivio.ken.volunteers.UI.base.MyViewHolder;
import com.alvivio.ken.volunteers.utils.ToastUtil;
import com.alvivio.ken.volunteers.utils.img.classfy.TestPicActivity;
import com.alvivio.ken.volunteers.utils.imgLoad.DownImageUtils;
import com.alvivio.ken.volunteers.utils.imgLoad.SaveImage;
import com.alvivio.ken.volunteers.utils.imgLoad.SetImage;
import com.alvivio.ken.volunteers.utils.viewPhoto.ImagePagerActivity;
import com.alvivio.ken.volunteers.utils.viewPhoto.ListAndIndex;
import com.alvivio.ken.volunteers.utils.viewPhoto.SelectImagePagerActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/***
 * 获取本地相册或者相机的图片/选择  上传图片集合
 *
 */

public class LocalImageActivity extends AppCompatActivity {

    @Bind(R.id.gridViewImageAcitivty)
    GridView mGridView;
    @Bind(R.id.btn_imageActivity_send)
    TextView mBtnSend;
    @Bind(R.id.btn_show_big)
    TextView btnShowBig;
    /**
     * Grid contents in display order. Once loadImages succeeds, index 0 holds START_CAMERA and the
     * photos start at index 1.
     */
    private ArrayList<String> mUris = new ArrayList<>();
    /**
     * Chosen URIs in the order they were picked. The grid's tap handler keeps the size at or below
     * maxsize, while lists returned by other screens are taken as they are.
     */
    private ArrayList<String> mUriSends = new ArrayList<>();
    private ImageAdapter imageAdapter;
    private ImageLoader imageLoader;
    /**
     * Read from KeyMaxSize, defaulting to 1 when the caller gives none.
     */
    private int maxsize;
    //送回来图片的KEY
    public static final String SEND_IMAGE_URIS = "send_image_uris";
    //mUriSends 返回当前图片
    public static final String KeyCurrentPics = "current_pics";
    //能添加最大图片数量
    public static final String KeyMaxSize = "img_max_size";
    // 当前已有图片数量
    public static final String KeyNowSize = "img_now_size";

    public static final int SELECTED_PICS = 101;

    /**
     * File URI the camera writes to; it is set through setUri and kept across recreation by
     * onSaveInstanceState.
     */
    private Uri sCurrentUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_image);
        ButterKnife.bind(this);
        // The camera's output file outlives a recreation of this screen.
        if (savedInstanceState != null)
            sCurrentUri = savedInstanceState.getParcelable("sCurrentUri");
        maxsize = getIntent().getIntExtra(KeyMaxSize, 1);
        imageLoader = ImageLoader.getInstance();
        // The loader must be configured before the adapter displays any image, which first happens
        // when loadImages notifies the adapter.
        imageLoader.init(DownImageUtils.configImage(this));
        // The adapter keeps this same list, so mUris must be changed in place, never reassigned,
        // for notifyDataSetChanged to show the changes.
        imageAdapter = new ImageAdapter(mUris);
        mGridView.setAdapter(imageAdapter);
        // loadImages needs the adapter already attached, because it notifies it; changeStatus then
        // sets both buttons from the starting selection.
        loadImages();
        changeStatus();
    }

    @OnClick({R.id.tvt_title, R.id.tvt_right, R.id.img_left, R.id.btn_show_big, R.id.btn_imageActivity_send})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // changeStatus makes this button unclickable while the selection is empty, so a result
            // normally carries at least one URI.
            case R.id.btn_imageActivity_send:
                Intent intent = new Intent();
                intent.putStringArrayListExtra(SEND_IMAGE_URIS, mUriSends);
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.btn_show_big: // 按钮  显示大图
                if (mUriSends == null || mUriSends.size() == 0) return;
                // The preview opens at the first selected image; request code 4 and the
                // "resultCode" of 4 lead back to the first branch of onActivityResult.
                ListAndIndex listAndIndex = new ListAndIndex(mUriSends, 0);
                Intent i = new Intent(LocalImageActivity.this, ImagePagerActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("values", listAndIndex);
                bundle.putInt("tag", 1);
                bundle.putInt("resultCode", 4);
                i.putExtras(bundle);
                this.startActivityForResult(i, 4);
                break;
            case R.id.img_left: //返回按钮
                // Leaving this way sets no result, so the caller receives RESULT_CANCELED.
                finish();
                break;
            case R.id.tvt_title: //标题
                Intent albumIntent = new Intent(LocalImageActivity.this, TestPicActivity.class);
                // The album screen gets the current selection and reports back under
                // SELECTED_PICS.
                albumIntent.putStringArrayListExtra("imagelist", mUriSends);
                startActivityForResult(albumIntent, SELECTED_PICS);
                break;
            case R.id.tvt_right: //右上角完成按钮
                finish();
                break;
        }
    }

    /**
     * 加载本地图片到  mUris --> 图片位置数据集合
     */
    private void loadImages() {
        final String orderBy = MediaStore.Images.Media._ID; //排序
        Cursor imagecursor;
        // Above API 10 the query runs through a CursorLoader, executed at once on this thread by
        // loadInBackground; older versions use an activity-managed query.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
            CursorLoader cursorLoader = new CursorLoader(this, MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media._ID}, null,
                    null,
                    orderBy);
            imagecursor = cursorLoader.loadInBackground();
        } else {
            imagecursor = managedQuery(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media._ID}, null,
                    null,
                    orderBy);
        }
        try {
            imagecursor.moveToFirst();
            // An empty cursor counts as before-first, so the body never runs and only the
            // placeholder is listed.
            while (!imagecursor.isBeforeFirst() && !imagecursor.isAfterLast()) {
                String path = imagecursor.getString(imagecursor
                        .getColumnIndex(MediaStore.Images.Media.DATA));
                // Only paths ending exactly in png or jpg are kept, so a.jpeg, b.gif and c.JPG are
                // all skipped.
                if (path.endsWith("png") || path.endsWith("jpg"))
                    mUris.add("file://" + path);
                imagecursor.moveToNext();
            }
            // Example: ids 5 a.jpg, 7 b.gif and 9 c.png give [a, c]; reversing gives [c, a], and
            // the placeholder then makes [START_CAMERA, c, a].
            Collections.reverse(mUris);
            mUris.add(0, START_CAMERA);
            // Without a current selection from the caller the screen starts with none.
            if (getIntent().hasExtra(KeyCurrentPics))
                mUriSends = getIntent().getStringArrayListExtra(KeyCurrentPics);
            imageAdapter.notifyDataSetChanged();
            mBtnSend.setText("完成（" + mUriSends.size() + "/" + maxsize + "）");
        } catch (Exception e) {
            // A null cursor or any read error ends here: a message about the memory card is shown
            // and the screen closes.
            e.printStackTrace();
            ToastUtil.show(this, "加载图片出错，请检测是否插入内存卡");
            finish();
        } finally {
            // The loader's cursor is this screen's to close; a managed one is the activity's.
            if (imagecursor != null && Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1)
                imagecursor.close();
        }

    }

    /**
     * Grid adapter over mUris. Each cell shows its image, or a fixed picture for the placeholder,
     * plus a mark telling whether its URI is in mUriSends.
     */
    private class ImageAdapter extends ArrayAdapter<String> {
        /**
         * Holds the views of the cell currently being bound; getView reassigns it on every call,
         * so it is only meaningful within that call.
         */
        ViewHolder viewHolder;

        public ImageAdapter(List<String> objects) {
            super(LocalImageActivity.this, 0, objects);
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // New cells are inflated once and their views cached in the tag; recycled cells reuse
            // them.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.list_item_show_image2,
                        null);
                viewHolder = new ViewHolder();
                viewHolder.mImv = MyViewHolder.get(convertView, R.id.imv_picture);
                viewHolder.img_status = MyViewHolder.get(convertView, R.id.img_status);
                viewHolder.flyTag = MyViewHolder.get(convertView, R.id.fly_tag);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            final String uri = getItem(position);
            // The placeholder cell hides the selection frame, so it can never be added to
            // mUriSends.
            if (!uri.equals(START_CAMERA)) {
                imageLoader.displayImage(uri, viewHolder.mImv, DownImageUtils.getOption());
                viewHolder.flyTag.setVisibility(View.VISIBLE);
            } else {
                // 相机入口的占位图
                SetImage.setimage(LocalImageActivity.this, "drawable://2131099759", viewHolder.mImv);
                viewHolder.flyTag.setVisibility(View.GONE);
                viewHolder.mImv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
            // The mark is recomputed from mUriSends on each bind, so notifyDataSetChanged
            // refreshes every mark.
            if (mUriSends.contains(uri))
                viewHolder.img_status.setImageResource(R.drawable.send_image_selected_on);
            else viewHolder.img_status.setImageResource(R.drawable.send_image_selected_off);
            viewHolder.flyTag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An unselected URI is added unless the selection is full, and a selected one
                    // is removed. For example, with maxsize 3 and 3 chosen, a fourth tap only
                    // shows a toast.
                    if (!mUriSends.contains(uri))
                        if (mUriSends.size() >= maxsize) {
                            Toast.makeText(LocalImageActivity.this, "最多只能有" + maxsize + "张图片",
                                    Toast.LENGTH_SHORT).show();
                        } else mUriSends.add(uri);
                    else mUriSends.remove(uri);
                    notifyDataSetChanged();
                    changeStatus();
                }
            });
            convertView.setOnClickListener(new View.OnClickListener() { //图片点击事件
                @Override
                public void onClick(View v) {
                    // Position 0 is the placeholder, so a tap there starts the camera instead of a
                    // preview.
                    if (position == 0) { //0表示照相机
                        // 首先判断是否拥有权限
                        int hasCameraPermission = ContextCompat.checkSelfPermission(LocalImageActivity.this,
                                Manifest.permission.CAMERA);
                        if (hasCameraPermission == PackageManager.PERMISSION_GRANTED) {
                            //拥有权限，可以执行涉及到摄像头的操作
                            new TAkePhotos(LocalImageActivity.this).cameraphoto2(PHOTO_REQUEST_CAMERA);
                        } else {
                            // Without camera permission, a request goes out with code 0, and
                            // onRequestPermissionsResult answers it.
                            if (!ActivityCompat.shouldShowRequestPermissionRationale(LocalImageActivity.this,
                                    Manifest.permission.READ_CONTACTS)) {
                                ActivityCompat.requestPermissions(LocalImageActivity.this, new String[]{Manifest.permission.CAMERA}, 0);
                            }
                        }
                    } else {
                        // The preview list leaves out the placeholder, so indices shift by one:
                        // tapping position 3 opens the preview at index 2 of showData.
                        List<String> showData = new ArrayList<>();
                        for (int i = 1; i < mUris.size(); i++) {
                            showData.add(mUris.get(i));
                        }
                        ListAndIndex listAndIndex = new ListAndIndex(showData, position - 1);
                        Intent intent = new Intent(LocalImageActivity.this, SelectImagePagerActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("values", listAndIndex);
                        bundle.putSerializable("current_list", mUriSends);
                        bundle.putInt("resultCode", 4);
                        intent.putExtras(bundle);
                        LocalImageActivity.this.startActivityForResult(intent, 4);
                    }
                }
            });
            return convertView;
        }

        class ViewHolder {
            ImageView mImv;
            ImageView img_status;
            FrameLayout flyTag;
        }
    }

    private static final String START_CAMERA = "start_camera"; //占位使用，想要一张空的位置
    public static final int PHOTO_REQUEST_CAMERA = 2001;

    /**
     * With a selection, both buttons become clickable and the send label shows the count, for
     * example 完成（2/3） for two of three. With none, both are made unclickable and greyed.
     */
    private void changeStatus() {
        if (mUriSends.size() > 0) {
            btnShowBig.setTextColor(getResources().getColor(R.color.black));
            btnShowBig.setClickable(true);
            mBtnSend.setClickable(true);
            mBtnSend.setText("完成（" + mUriSends.size() + "/" + maxsize + "）");
            mBtnSend.setTextColor(getResources().getColor(R.color.black));
            mBtnSend.setBackgroundResource(R.drawable.shape_bg_yellow_2);
        } else {
            btnShowBig.setTextColor(getResources().getColor(R.color.gray_color2));
            btnShowBig.setClickable(false);
            mBtnSend.setClickable(false);
            mBtnSend.setText("完成");
            mBtnSend.setTextColor(getResources().getColor(R.color.gray_color));
            mBtnSend.setBackgroundResource(R.drawable.shape_bg_cbb88b_2);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Code 0 is the one used for the camera permission request in the grid's tap handler.
        if (requestCode == 0) {
            try {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    new TAkePhotos(LocalImageActivity.this).cameraphoto2(PHOTO_REQUEST_CAMERA);
                } else {
                    ToastUtil.show(LocalImageActivity.this, "您拒绝了相机权限，不能拍照哦");
                }
                return;
            } catch (Exception e) {
                new TAkePhotos(LocalImageActivity.this).cameraphoto2(PHOTO_REQUEST_CAMERA);
            }
        }
        // Other request codes are left to the superclass.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private boolean hasSdcard() {
        // Returns true only for MEDIA_MOUNTED, so read-only or absent storage both count as no
        // card.
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Uses the same key that onCreate reads back, so the camera's target file is still known
        // after recreation.
        outState.putParcelable("sCurrentUri", sCurrentUri);
    }

    /**
     * sCurrentUri is read when the camera returns.
     */
    public void setUri(Uri uri) {
        this.sCurrentUri = uri;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The preview screens answer with resultCode 4 under request code 4. The returned list
        // replaces mUriSends, and a true "commit" sends it straight to the caller.
        if (resultCode == 4 && requestCode == 4) { //点击事件跳转后返回
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                ListAndIndex result = (ListAndIndex) bundle.getSerializable("values");
                mUriSends = (ArrayList<String>) result.list;
                boolean commit = bundle.getBoolean("commit", false);
                if (commit) {
                    Intent intent = new Intent();
                    intent.putStringArrayListExtra(SEND_IMAGE_URIS, mUriSends);
                    setResult(RESULT_OK, intent);
                    finish();
                }
                imageAdapter.notifyDataSetChanged();
                changeStatus();
            }
        }
        // Results with code 4 also stop here, since 4 is not RESULT_OK.
        if (resultCode != RESULT_OK) return;
        if (requestCode == PHOTO_REQUEST_CAMERA) { //相机
            if (hasSdcard()) {
                // The photo is at sCurrentUri whether or not the camera returns data.
                String uri = sCurrentUri + "";
                uri = uri.substring(7, uri.length());
                uri = new SaveImage().compressed(uri);
                // When compressed returns null, the grid and the selection stay unchanged.
                if (uri != null) {
                    Log.e("", uri);
                    // Index 1 places the photo right after the placeholder. The new photo is
                    // also selected while the selection has room.
                    mUris.add(1, "file://" + uri);
                    if (mUriSends.size() < maxsize)
                        mUriSends.add("file://" + uri);
                    imageAdapter.notifyDataSetChanged();
                    changeStatus();
                }
            } else {
                Toast.makeText(this, "未找到存储卡，无法存储照片！", Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == SELECTED_PICS) { //从选择界面跳转回来
            // The album's list is copied into mUriSends in place, and a true "commit" sends it
            // straight to the caller. When the list is missing, the selection is left as it was.
            ArrayList<String> currentPics = data.getStringArrayListExtra(KeyCurrentPics);
            if (currentPics != null) {
                mUriSends.clear();
                mUriSends.addAll(currentPics);
                boolean commit = data.getBooleanExtra("commit", false);
                if (commit) {
                    Intent intent = new Intent();
                    intent.putStringArrayListExtra(SEND_IMAGE_URIS, mUriSends);
                    setResult(RESULT_OK, intent);
                    finish();
                }
                imageAdapter.notifyDataSetChanged();
                changeStatus();
            }
        }
    }
}
