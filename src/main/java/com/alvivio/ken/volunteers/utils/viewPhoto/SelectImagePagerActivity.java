/*
 * Shows a full-screen pager over a list of image URLs and lets the user tick pages into a
 * selection of at most nine, which a horizontal strip below displays. onCreate reads a
 * ListAndIndex (URL list plus start index), the already-selected URLs and a result code from the
 * launching intent. The pager's tick icon, the strip and the commit button all read and change the
 * one mSelectedUrl list. The back arrow, the hardware back key and the commit button each return
 * that list as a ListAndIndex under "values" with the incoming result code; only commit also sets
 * "commit" to true.
 */
package com.alvivio.ken.volunteers.utils.viewPhoto;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvivio.ken.volunteers.R;
import com.alvivio.ken.volunteers.UI.base.MyViewHolder;
import com.alvivio.ken.volunteers.utils.StatusBarUtil.StatusBarUtil;
import com.alvivio.ken.volunteers.utils.ToastUtil;
import com.alvivio.ken.volunteers.utils.imgLoad.SetImage;
import com.alvivio.ken.volunteers.widget.listview.HorizontalListView;

import java.util.List;

public class SelectImagePagerActivity extends AppCompatActivity {
    
    private static final String STATE_POSITION = "STATE_POSITION";
    private static final String TAG = "SelectImagePagerActivity";

    private HackyViewPager mPager;
    private int pagerPosition;
    private TextView tvtCommit;
    private ImageView imgLeft;
    private ImageView imgRight;
    /**
     * Replaced in onCreate by the intent's "resultCode" extra, which yields 0 when the extra is
     * absent.
     */
    private int resultCode = 4;
    /**
     * The strip's ArrayAdapter wraps this same list object, so adds and removes made here appear
     * in the strip once notifyDataSetChanged is called.
     */
    List<String> mSelectedUrl;//当前选中图片
    /**
     * The launching intent is reused as the result intent, so any extras it arrived with are sent
     * back along with "values".
     */
    Intent intent;
    List<String> urls;
    ImagePagerAdapter mAdapter;
    private HorizontalListView listviewPic;
    ImagesAdapter imagesAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_imageitem_layout);
        StatusBarUtil.setColor(this, Color.BLACK);
        intent = getIntent();
        ListAndIndex listAndIndex = (ListAndIndex) getIntent().getSerializableExtra("values");
        mSelectedUrl = getIntent().getStringArrayListExtra("current_list");
        resultCode = intent.getIntExtra("resultCode", 0);
        // This start page applies unless a saved state overrides it further down.
        pagerPosition = listAndIndex.i;
        urls = listAndIndex.list;
        imgLeft = findViewById(R.id.img_left);
        imgRight = findViewById(R.id.img_right);
        tvtCommit = findViewById(R.id.btn_imageActivity_send);
        listviewPic = findViewById(R.id.listview_pic);
        mPager = findViewById(R.id.pager);
        mAdapter = new ImagePagerAdapter(getSupportFragmentManager(), urls);
        mPager.setAdapter(mAdapter);
        ViewPager.OnPageChangeListener pageChange = new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                pagerPosition = position;
                // The tick mirrors whether the URL at the new page is already in the selection,
                // and the commit button is refreshed to match.
                if (mSelectedUrl.contains(urls.get(pagerPosition))) {
                    imgRight.setImageResource(R.drawable.send_image_selected_on);
                } else {
                    imgRight.setImageResource(R.drawable.send_image_selected_off);
                }
                changeStatus();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };
        mPager.setOnPageChangeListener(pageChange);
        // On recreation the pager's saved current item wins over the index passed in the intent.
        if (savedInstanceState != null) {
            pagerPosition = savedInstanceState.getInt(STATE_POSITION);
        }

        mPager.setCurrentItem(pagerPosition);
        // The pager reports no selection for its first page: the tick and button are set here.
        pageChange.onPageSelected(pagerPosition);
        initBeforeData();
        initEvents();
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(STATE_POSITION, mPager.getCurrentItem());
    }



    protected void initBeforeData() {
        // The strip is bound to mSelectedUrl here; changeStatus touches only the commit button, so
        // running it earlier in onCreate does not depend on this adapter.
        imagesAdapter = new ImagesAdapter();
        listviewPic.setAdapter(imagesAdapter);
    }

    protected void initEvents() {
        imgLeft.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Leaving by the back arrow returns the current selection with its index fixed at
                // 0 and no "commit" flag.
                ListAndIndex listAndIndex = new ListAndIndex(mSelectedUrl, 0);
                Bundle bundle = new Bundle();
                bundle.putSerializable("values", listAndIndex);//存放对象
                intent.putExtras(bundle);
                setResult(resultCode, intent);
                finish();
            }
        });

        imgRight.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Toggle by URL value: a selected page is removed, otherwise it is added if there
                // is room. With nine already selected, tapping an unselected page only shows the
                // toast, while tapping a selected one drops the count to eight.
                if (mSelectedUrl.contains(urls.get(pagerPosition))) {
                    imgRight.setImageResource(R.drawable.send_image_selected_off);
                    mSelectedUrl.remove(urls.get(pagerPosition));
                    imagesAdapter.notifyDataSetChanged();
                    changeStatus();
                } else {
                    // Nine is the cap, and it matches the "/9" shown on the commit button.
                    if (mSelectedUrl.size() < 9) {
                        imgRight.setImageResource(R.drawable.send_image_selected_on);
                        mSelectedUrl.add(urls.get(pagerPosition));
                        changeStatus();
                        imagesAdapter.notifyDataSetChanged();
                    } else {
                        ToastUtil.show(SelectImagePagerActivity.this, "最多选择9张图片");
                    }


                }
            }
        });
        tvtCommit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ListAndIndex listAndIndex = new ListAndIndex(mSelectedUrl, 0);
                Bundle bundle = new Bundle();
                bundle.putSerializable("values", listAndIndex);//存放对象
                bundle.putBoolean("commit", true);
                intent.putExtras(bundle);
                setResult(resultCode, intent);
                finish();
            }
        });
    }


    /**
     * The button reflects the selection size. For example, three selected URLs give the clickable
     * label "完成（3/9）" on the yellow background, while an empty selection gives a non-clickable
     * plain "完成" in gray.
     */
    private void changeStatus() {
        if (mSelectedUrl.size() > 0) {
            tvtCommit.setClickable(true);
            tvtCommit.setText("完成（" + mSelectedUrl.size() + "/9）");
            tvtCommit.setTextColor(getResources().getColor(R.color.black));
            tvtCommit.setBackgroundResource(R.drawable.shape_bg_yellow_2);
        } else {
            tvtCommit.setClickable(false);
            tvtCommit.setText("完成");
            tvtCommit.setTextColor(getResources().getColor(R.color.gray_color));
            tvtCommit.setBackgroundResource(R.drawable.shape_bg_cbb88b_2);
        }
    }

    /**
     * Builds one ImageDetailFragment per URL. Because it is a FragmentStatePagerAdapter, pages far
     * from the current one are destroyed and rebuilt from the URL when needed.
     */
    private class ImagePagerAdapter extends FragmentStatePagerAdapter {

        public List<String> fileList;

        public ImagePagerAdapter(FragmentManager fm, List<String> fileList) {
            super(fm);
            this.fileList = fileList;
        }

        @Override
        public int getCount() {
            // A null list yields zero pages instead of a failure in getItem.
            return fileList == null ? 0 : fileList.size();
        }

        @Override
        public Fragment getItem(int position) {
            String url = fileList.get(position);
            return ImageDetailFragment.newInstance(url);
        }

        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE makes the pager treat every page as changed and rebuild it
            // after notifyDataSetChanged.
            return POSITION_NONE;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first press counts, because repeat count 0 skips auto-repeat events. It returns
        // the same result as the back arrow and consumes the key by returning true.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            ListAndIndex listAndIndex = new ListAndIndex(mSelectedUrl, 0);
            Bundle bundle = new Bundle();
            bundle.putSerializable("values", listAndIndex);//存放对象
            intent.putExtras(bundle);
            setResult(resultCode, intent);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    private class ImagesAdapter extends ArrayAdapter<String> {


        public ImagesAdapter() {
            // Resource id 0 is never used for inflation, because getView inflates list_item_image2
            // itself.
            super(SelectImagePagerActivity.this, 0, mSelectedUrl);
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A recycled row keeps its ViewHolder in the tag, so the lookups run only when a row
            // is first inflated.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.list_item_image2, null);
                holder = new ViewHolder();
                holder.delete = MyViewHolder.get(convertView, R.id.delete);
                holder.imageView = MyViewHolder.get(convertView, R.id.image_show);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            String url = getItem(position);

            SetImage.setimage(SelectImagePagerActivity.this, url, holder.imageView);
            holder.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            holder.delete.setVisibility(View.VISIBLE);
            // The listener is set again on each bind because a recycled row may now show a
            // different position.
            holder.delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removal is by URL value, read through getItem at click time, from the list
                    // shared with the pager and the result.
                    mSelectedUrl.remove(getItem(position));
                    // The page shown loses its tick when its image was the one removed.
                    if (!mSelectedUrl.contains(urls.get(pagerPosition)))
                        imgRight.setImageResource(R.drawable.send_image_selected_off);
                    changeStatus();
                    // This refreshes the strip after the removal and shortens its row count by
                    // one.
                    notifyDataSetChanged();
                }
            });

            return convertView;
        }

        class ViewHolder {
            RelativeLayout delete;
            ImageView imageView;
        }
    }
}
