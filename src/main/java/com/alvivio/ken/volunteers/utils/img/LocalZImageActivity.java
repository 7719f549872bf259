/*
 * Lets the user pick images, up to a limit, from a list of image URIs passed in the launching
 * intent, and shows them in a grid with a selection mark on each. The selected list mUriSends is
 * read by the grid adapter, by changeStatus and by the result handlers, so each change to it is
 * followed by a redraw and a changeStatus call. Tapping a cell or the preview button opens a pager
 * with request code 4, and onActivityResult takes back its selection. Back, the left icon and the
 * finish button return the selection in the launching intent; only finish adds a commit flag.
 */
package com.alvivio.ken.volunteers.utils.img;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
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
import com.alvivio.ken.volunteers.utils.imgLoad.DownImageUtils;
import com.alvivio.ken.volunteers.utils.viewPhoto.ImagePagerActivity;
import com.alvivio.ken.volunteers.utils.viewPhoto.ListAndIndex;
import com.alvivio.ken.volunteers.utils.viewPhoto.SelectImagePagerActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class LocalZImageActivity extends AppCompatActivity {

    @Bind(R.id.tvt_title)
    TextView tvtTitle;
    @Bind(R.id.img_down)
    ImageView imgDown;
    @Bind(R.id.gridViewImageAcitivty )
    GridView mGridView;
    @Bind(R.id.btn_imageActivity_send)
    TextView mBtnSend;                                          // 发送

    @Bind(R.id.btn_show_big)
    TextView btnShowBig;
    /**
     * All image URIs shown in the grid, in the caller's order, taken from the KeyAllPics extra.
     */
    private ArrayList<String> mUri = new ArrayList<>();
    /**
     * Selected URIs in the order they were picked; it starts empty so that changeStatus works when
     * the caller sends no current selection.
     */
    private ArrayList<String> mUriSends = new ArrayList<>();
    private ImageLoader imageLoader;
    private ImageAdapter imageAdapter;

    /**
     * Upper bound on the number of selected images, read from KeyMaxSize.
     */
    private int maxsize;

    /**
     * Intent extra keys shared with the calling screen.
     */
    public static final String KeyAllPics = "all_pics";
    public static final String KeyCurrentPics = "current_pics";
    public static final String KeyMaxSize = "img_max_size";
    public static final String KeyNowSize = "img_now_size";
    public static final String KeyTitle = "key_title";


    public static final String SEND_IMAGE_URIS = "send_image_uris";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_image);
        // Binding must come before any use of the annotated view fields below.
        ButterKnife.bind(this);
        imgDown.setVisibility(View.GONE);
        tvtTitle.setText(getIntent().getStringExtra(KeyTitle));
        tvtTitle.setClickable(false);
        // A caller that omits the limit gets a limit of one image.
        maxsize = getIntent().getIntExtra(KeyMaxSize, 1);
        imageLoader = ImageLoader.getInstance();
        // The loader is set up before loadImages, because the adapter it creates displays each
        // image through this loader.
        imageLoader.init(DownImageUtils.configImage(this));
        loadImages();
        changeStatus();
    }

    @OnClick({R.id.img_left, R.id.tvt_right, R.id.btn_imageActivity_send, R.id.btn_show_big})
    public void onViewClicked(View view) {
        // The result is built on the launching intent itself, so the caller's own extras travel
        // back along with the selection.
        Intent intent = getIntent();
        switch (view.getId()) {
            case R.id.img_left:
                intent.putStringArrayListExtra(KeyCurrentPics, mUriSends);
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.tvt_right:
                // This branch sets no result, so unless one was set earlier the caller gets the
                // default cancelled result and no selection.
                finish();
                break;
            case R.id.btn_imageActivity_send:
                intent.putStringArrayListExtra(KeyCurrentPics, mUriSends);
                // This flag sets this exit apart from back and the left icon, which return the
                // same list without it.
                intent.putExtra("commit", true);
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.btn_show_big:
                // There is nothing to preview with an empty selection; changeStatus also makes
                // this button unclickable in that state.
                if (mUriSends==null||mUriSends.size()==0)
                    return;
                // The preview pages only through the selected images, starting at the first one.
                // Request code 4 and the resultCode extra 4 match the check in onActivityResult.
                ListAndIndex listAndIndex = new ListAndIndex(mUriSends, 0);
                Intent intentImg = new Intent(LocalZImageActivity.this, ImagePagerActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("values", listAndIndex);
                bundle.putInt("tag",1);
                bundle.putInt("resultCode", 4);
                intentImg.putExtras(bundle);
                startActivityForResult(intentImg, 4);
                break;
        }
    }

    private void loadImages() {
        mUri = getIntent().getStringArrayListExtra(KeyAllPics);
        // Without a current selection the picker starts with none.
        if (getIntent().hasExtra(KeyCurrentPics))
            mUriSends = getIntent().getStringArrayListExtra(KeyCurrentPics);
        changeStatus();
        // The adapter is built on mUri, so the grid shows images in the caller's order.
        imageAdapter = new ImageAdapter(mUri);
        mGridView.setAdapter(imageAdapter);
    }


    /**
     * The preview and finish buttons are enabled only while at least one image is selected. For
     * example, 3 selected of at most 9 shows "完成（3/9）".
     */
    private void changeStatus() {
        int size = mUriSends.size();
        if (size > 0) {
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
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back returns the current selection as a successful result, as the left icon does, before
        // the default key handling runs.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            Intent intent = getIntent();
            intent.putStringArrayListExtra(KeyCurrentPics, mUriSends);
            setResult(RESULT_OK, intent);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only answers from the pagers launched here pass this check: both the request code and
        // the result code must be 4.
        if (resultCode == 4 && requestCode == 4) {
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                final ListAndIndex listAndIndex = (ListAndIndex) bundle.getSerializable("values");
                // The pager's list replaces the selection outright, so the grid marks and the
                // button text are recomputed from it below.
                mUriSends = (ArrayList<String>) listAndIndex.list;
                boolean commit = bundle.getBoolean("commit", false);
                // A commit from the pager ends this screen too and forwards the list with the
                // commit flag to the caller.
                if (commit) {
                    Intent intent = getIntent();
                    intent.putStringArrayListExtra(KeyCurrentPics, mUriSends);
                    intent.putExtra("commit",true);
                    setResult(RESULT_OK, intent);
                    finish();
                }
                imageAdapter.notifyDataSetChanged();
                changeStatus();
            }

        }
    }

    private class ImageAdapter extends ArrayAdapter<String> {

        /**
         * One holder field is reused across getView calls; during each call it refers to the
         * holder of the cell being built.
         */
        ViewHolder viewHolder;

        public ImageAdapter(List<String> list) {
            super(LocalZImageActivity.this, 0, list);
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.list_item_show_image2, null);
                viewHolder = new ViewHolder();
                viewHolder.mImv = MyViewHolder.get(convertView, R.id.imv_picture);
                viewHolder.img_status = MyViewHolder.get(convertView, R.id.img_status);
                viewHolder.flyTag = MyViewHolder.get(convertView, R.id.fly_tag);
                // The holder is stored on the view so that recycled cells skip the id lookups.
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            final String uri = getItem(position);
            imageLoader.displayImage(uri, viewHolder.mImv, DownImageUtils.getOption());

            // The mark is set on every call because a recycled cell may still show another image's
            // state.
            if (mUriSends.contains(uri)) {
                viewHolder.img_status.setImageResource(R.drawable.send_image_selected_on);
            } else {
                viewHolder.img_status.setImageResource(R.drawable.send_image_selected_off);
            }
            viewHolder.flyTag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the mark toggles the image. Adding is refused at the limit: with
                    // maxsize 3 and three images selected, a fourth tap shows the toast and leaves
                    // the list unchanged.
                    boolean selected = mUriSends.contains(uri);
                    if (!selected) {

                        if (mUriSends.size() >= maxsize) {
                            Toast.makeText(LocalZImageActivity.this, "最多只能有" + maxsize + "张图片", Toast.LENGTH_SHORT).show();
                        } else {
                            mUriSends.add(uri);
                        }
                    } else {
                        // remove(Object) drops the first string equal to this URI.
                        mUriSends.remove(uri);
                    }
                    // The redraw refreshes every mark, and changeStatus updates the counter and
                    // the button states.
                    notifyDataSetChanged();
                    changeStatus();
                }
            });

            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Tapping the picture opens a pager over all images at this cell's position.
                    // It also sends the current selection, and the pager's answer arrives in
                    // onActivityResult.
                    ListAndIndex listAndIndex = new ListAndIndex(mUri, position);
                    Intent intentImg = new Intent(LocalZImageActivity.this, SelectImagePagerActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("values", listAndIndex);
                    bundle.putSerializable("current_list", mUriSends);
                    bundle.putInt("resultCode", 4);
                    intentImg.putExtras(bundle);
                    startActivityForResult(intentImg, 4);
                }
            });
            return convertView;
        }

        class ViewHolder {
            ImageView mImv;
            FrameLayout flyTag;
            ImageView img_status;
        }

    }

}
