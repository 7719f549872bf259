/*
 * Shows two pages of MyVolActivityListFragment in a ViewPager under a header titled 我的活动. The
 * first page is created with "type" 1 and the second with "type" 2. Two tab TextViews switch pages
 * on click, and each page selection slides an underline image and swaps the orange/black colours
 * of the tabs. Because of this, the tab state follows the pager whether the user swipes or taps.
 * The views are bound in setMainLayout and must be bound before initBeforeData dereferences
 * viewPager.
 */
package com.alvivio.ken.volunteers.UI.activity.mine;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alvivio.ken.volunteers.R;
import com.alvivio.ken.volunteers.UI.base.BaseActivity;
import com.alvivio.ken.volunteers.UI.base.BaseFragment;
import com.alvivio.ken.volunteers.UI.base.ToolHeader;
import com.alvivio.ken.volunteers.UI.fragment.MyVolActivityListFragment;
import com.alvivio.ken.volunteers.widget.viewpager.FragmentPageAdapter;
import com.alvivio.ken.volunteers.widget.viewpager.ZoomOutPageTransformer;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的活动列表
 */

public class MyActivityListActivity extends BaseActivity {


    @Bind(R.id.btn_orgs_news)
    TextView btnOrgsNews;
    @Bind(R.id.btn_orgs_city)
    TextView btnOrgsCity;
    @Bind(R.id.line_select_bottom)
    ImageView lineSelectBottom;
    @Bind(R.id.view_pager)
    ViewPager viewPager;

    ToolHeader toolHeader = null;


    @Override
    protected void setMainLayout() {
        setContentView(R.layout.activity_myvolactivity_all);
        ButterKnife.bind(this);
    }

    @Override
    protected void initBeforeData() {
        toolHeader = new ToolHeader(this, "我的活动");
        // Page order follows the list order (index 0 is type 1, index 1 is type 2). onClick and
        // transBottom both rely on that mapping.
        FragmentPageAdapter adapter= new FragmentPageAdapter(getSupportFragmentManager(), getFragmentLists(), null);
        viewPager.setAdapter(adapter);

        viewPager.setPageTransformer(true, new ZoomOutPageTransformer());
        // With only two pages, a limit of 2 keeps both fragments alive, so moving between tabs
        // does not recreate either one.
        viewPager.setOffscreenPageLimit(2);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only a completed selection moves the underline; intermediate scroll offsets are
                // ignored, so it does not track the finger.
                transBottom(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });



    }

    private List<BaseFragment> getFragmentLists() {
        List<BaseFragment> list = new ArrayList<>();
        Bundle bundle = new Bundle();
        MyVolActivityListFragment myVolListFragment = new MyVolActivityListFragment();
        bundle.putInt("type", 1);
        myVolListFragment.setArguments(bundle);
        list.add(myVolListFragment);

        // A new Bundle is needed here because setArguments keeps the Bundle it is given. Writing
        // "type" 2 into the first one would also change the first fragment's argument.
        bundle = new Bundle();
        myVolListFragment = new MyVolActivityListFragment();
        bundle.putInt("type",  2);
        myVolListFragment.setArguments(bundle);
        list.add(myVolListFragment);
        return list;
    }

    /**
     * Any position above 0 counts as the second tab. The underline is shifted by its own measured
     * width, which lines it up with the second tab only if the image is as wide as a tab. For
     * example, with a width of 360 px it animates translationX from 0 to 360 over 100 ms, and back
     * from 360 to 0 for page 0. Each call starts from the fixed start value rather than the
     * current position.
     */
    private void transBottom(int position) {
        if (position > 0) {
            ObjectAnimator
                    .ofFloat(lineSelectBottom, "translationX", 0,
                            lineSelectBottom.getMeasuredWidth())
                    .setDuration(100).start();
            btnOrgsNews.setTextColor(getResources().getColor(R.color.black));
            btnOrgsCity
                    .setTextColor(getResources().getColor(R.color.orange));

        } else {
            ObjectAnimator
                    .ofFloat(lineSelectBottom, "translationX",
                            lineSelectBottom.getMeasuredWidth(), 0)
                    .setDuration(100).start();
            btnOrgsNews
                    .setTextColor(getResources().getColor(R.color.orange));
            btnOrgsCity.setTextColor(getResources().getColor(R.color.black));
        }
    }


    /**
     * Nothing is registered here; tab clicks arrive through the ButterKnife binding and swipes
     * through the pager listener.
     */
    @Override
    protected void initEvents() {

    }



    @OnClick({R.id.btn_orgs_news, R.id.btn_orgs_city})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_orgs_news:
                // setCurrentItem fires onPageSelected only when the page actually changes, and
                // that callback is what recolours the tabs. Tapping the already-selected tab does
                // nothing visible.
                viewPager.setCurrentItem(0);
                break;
            case R.id.btn_orgs_city:
                viewPager.setCurrentItem(1);
                break;
        }
    }


    /**
     * Intentionally empty: the fragments load their own data.
     */
    @Override
    protected void initAfterData() {

    }

}
