/*
 * Full-screen photo browser: it reads a ListAndIndex from the launching intent and shows one
 * ImageDetailFragment per URL in a HackyViewPager, starting at the given index. On Back it returns
 * the same list together with the page the user ended on.
 */
package com.alvivio.ken.volunteers.utils.viewPhoto;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v7.app.AppCompatActivity;

import com.alvivio.ken.volunteers.R;

import java.util.List;

/**
 * 全屏查看 "values"（ListAndIndex）里的图片；返回时用 "resultCode" 把列表放回 "values"
 */
public class ImagePagerActivity extends AppCompatActivity {

    private HackyViewPager mPager;
    private List<String> urls;
    private int resultCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_pager);
        // The launching intent must carry this extra.
        ListAndIndex listAndIndex = (ListAndIndex) getIntent().getSerializableExtra("values");
        // When the extra is absent this is 0, and setResult later uses it as the result code.
        resultCode = getIntent().getIntExtra("resultCode", 0);
        urls = listAndIndex.list;
        mPager = (HackyViewPager) findViewById(R.id.pager);
        // The state adapter builds a fragment for a position when it is needed and may drop
        // off-screen ones, so a long list doesn't keep every image view alive.
        mPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return ImageDetailFragment.newInstance(urls.get(position));
            }

            @Override
            public int getCount() {
                return urls.size();
            }
        });
        mPager.setCurrentItem(listAndIndex.i);
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        // Tells the caller the last page viewed; for example, opened at 2 and swiped twice to the
        // right, i comes back as 4.
        intent.putExtra("values", new ListAndIndex(urls, mPager.getCurrentItem()));
        setResult(resultCode, intent);
        super.onBackPressed();
    }
}
