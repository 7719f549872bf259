/*
 * Shows a two-page activity list with a tab strip above a ViewPager. setMainLayout inflates the
 * layout and binds the views, and initBeforeData depends on that because it configures viewPager.
 * Page 0 is a plain VolActivityListFragment and page 1 the same fragment with a "city" argument
 * set to true. Tab clicks call setCurrentItem. Both clicks and swipes reach onPageSelected, which
 * calls transBottom to slide the underline and recolour the two labels.
 */
package com.alvivio.ken.volunteers.UI.activity.volactivity;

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
import com.alvivio.ken.volunteers.UI.fragment.VolActivityListFragment;
import com.alvivio.ken.volunteers.widget.viewpager.FragmentPageAdapter;
import com.alvivio.ken.volunteers.widget.viewpager.ZoomOutPageTransformer;

import java.util.ArrayList;
import java.util.List;

/**
 * 活动列表
 */
public class VolActivityListActivity extends BaseActivity {
    /**
     * Kept as a field so the header object created in initBeforeData stays referenced for the
     * activity's lifetime.
     */
    ToolHeader toolHeader = null;
    @Bind(R.id.view_pager)
    ViewPager viewPager;
    @Bind(R.id.btn_orgs_news)
    TextView btnOrgsNews;
    @Bind(R.id.btn_orgs_city)
    TextView btnOrgsCity;
    @Bind(R.id.line_select_bottom)
    ImageView lineSelectBottom;

    @Override
    protected void initEvents() {
    }

    @Override
    protected void setMainLayout() {
        setContentView(R.layout.activity_volactivity_all);
        ButterKnife.bind(this);
    }

    @Override
    protected void initBeforeData() {
        toolHeader = new ToolHeader(this, "活动招募");
        // The list order fixes which tab maps to which page, so it must match the indexes used in
        // onClick and transBottom.
        FragmentPageAdapter adapter = new FragmentPageAdapter(getSupportFragmentManager(), getFragmentLists(), null);
        viewPager.setAdapter(adapter);
        viewPager.setPageTransformer(true, new ZoomOutPageTransformer());
        // With only two pages, a limit of 2 means neither fragment is destroyed when the other
        // page is shown.
        viewPager.setOffscreenPageLimit(2);//设置缓存的页面数量
        // Only onPageSelected does work; scroll progress is ignored, so the underline jumps after
        // selection rather than following the finger.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                transBottom(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Override
    protected void initAfterData() {

    }

    /**
     * fragment 集合
     *
     * @return
     */
    private List<BaseFragment> getFragmentLists() {
        // Index 0 is the news tab and index 1 the city tab; onClick selects pages by these
        // indexes.
        List<BaseFragment> fragmentList = new ArrayList<>();
        fragmentList.add(new VolActivityListFragment());
        VolActivityListFragment fragment = new VolActivityListFragment();
        Bundle bundle = new Bundle();
        // The "city" flag is the only difference between the two fragments, and it is passed
        // through setArguments.
        bundle.putBoolean("city", true);
        fragment.setArguments(bundle);
        fragmentList.add(fragment);
        return fragmentList;
    }


    /**
     * @param position 选中页的位置
     */
    private void transBottom(int position) {
        // Any position above 0 is treated as the second tab, so only positions 0 and 1 are
        // expected.
        if (position > 0) {
            // Slides the underline from 0 to its own measured width over 100 ms. For example, a
            // 180 px wide line moves from 0 to 180 px, which places it under the second label.
            ObjectAnimator.ofFloat(lineSelectBottom, "translationX", 0.0F, lineSelectBottom.getMeasuredWidth()).setDuration(100).start();
            btnOrgsNews.setTextColor(getResources().getColor(R.color.black));
            btnOrgsCity.setTextColor(getResources().getColor(R.color.orange));
        } else {
            // Reverse animation back to translation 0, with the colours swapped so the first label
            // is orange.
            ObjectAnimator.ofFloat(lineSelectBottom, "translationX", lineSelectBottom.getMeasuredWidth(), 0.0F).setDuration(100).start();
            btnOrgsNews.setTextColor(getResources().getColor(R.color.orange));
            btnOrgsCity.setTextColor(getResources().getColor(R.color.black));
        }
    }

    /**
     * Each label jumps straight to its page; the resulting onPageSelected then updates the
     * underline and colours.
     */
    @OnClick({R.id.btn_orgs_news, R.id.btn_orgs_city})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_orgs_news:
                viewPager.setCurrentItem(0);
                break;
            case R.id.btn_orgs_city:
                viewPager.setCurrentItem(1);
                break;
        }
    }

}
