/*
 * Hosts two tabs of organisation lists in a ViewPager, with a search icon in the header that opens
 * SearchOrgActivity. Both pages are OrgListFragment instances, and the second one receives a
 * "city" flag in its arguments. Tapping a tab label or swiping between pages both end in
 * onPageSelected, which slides the underline and recolours the labels. Because of that, the
 * indicator is updated in one place only.
 */
package com.alvivio.ken.volunteers.UI.activity.org;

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
import com.alvivio.ken.volunteers.UI.fragment.OrgListFragment;
import com.alvivio.ken.volunteers.widget.viewpager.FragmentPageAdapter;
import com.alvivio.ken.volunteers.widget.viewpager.ZoomOutPageTransformer;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择组织
 *
 */
public class OrgListActivity extends BaseActivity {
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
        setContentView(R.layout.activity_select_org_all);
        ButterKnife.bind(this);
    }

    @Override
    protected void initBeforeData() {
        toolHeader = new ToolHeader(this, "加入服务团队");
        toolHeader.setRightImg(R.drawable.btn_search_org, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(SearchOrgActivity.class);
            }
        });
        // The adapter gets the two fragments from getFragmentLists, so page 0 is the plain list
        // and page 1 is the list with the city flag. onClick's tab indices depend on that order.
        FragmentPageAdapter adapter = new FragmentPageAdapter(getSupportFragmentManager(), getFragmentLists(), null);
        viewPager.setAdapter(adapter);
        viewPager.setPageTransformer(true, new ZoomOutPageTransformer());
        // With only two pages, a limit of 2 keeps both fragments alive while the user switches
        // between them.
        viewPager.setOffscreenPageLimit(2);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                clearBg();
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

    @Override
    protected void initEvents() {

    }

    /**
     * The second fragment gets a Bundle with "city" = true. The first gets no arguments, so it
     * keeps whatever default OrgListFragment uses when the flag is absent.
     */
    private List<BaseFragment> getFragmentLists() {
        List<BaseFragment> fragments = new ArrayList<>();
        fragments.add(new OrgListFragment());
        OrgListFragment orgListFragment = new OrgListFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("city", true);
        orgListFragment.setArguments(bundle);
        fragments.add(orgListFragment);
        return fragments;
    }

    private void clearBg() {

    }

    /**
     * The underline moves by its own measured width. For example, a width of 180 px slides it from
     * 0 to 180 when page 1 is chosen and from 180 back to 0 for page 0. The start value is fixed
     * rather than read from the current offset. The selected label turns orange and the other one
     * turns black.
     */
    private void transBottom(int position) {
        //平移动画
        if (position > 0) {
            ObjectAnimator.ofFloat(lineSelectBottom, "translationX", 0, lineSelectBottom.getMeasuredWidth()).setDuration(100).start();
            btnOrgsNews.setTextColor(getResources().getColor(R.color.black));
            btnOrgsCity.setTextColor(getResources().getColor(R.color.orange));
        } else {
            ObjectAnimator.ofFloat(lineSelectBottom, "translationX", lineSelectBottom.getMeasuredWidth(), 0).setDuration(100).start();
            btnOrgsNews.setTextColor(getResources().getColor(R.color.orange));
            btnOrgsCity.setTextColor(getResources().getColor(R.color.black));
        }
    }

    /**
     * This only changes the page. The underline and the colours then follow through the page
     * change listener.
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
