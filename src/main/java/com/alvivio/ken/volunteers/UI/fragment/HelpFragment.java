/*
 * Two-page help screen: a ViewPager holds two help fragments, and two text labels above it act as
 * tabs. Tapping a label selects its page. Every page change, by tap or by swipe, runs transBottom,
 * which slides an indicator image under the chosen label and bolds that label. The base class
 * binds the views before initBeforeData builds the pager.
 */
package com.alvivio.ken.volunteers.UI.fragment;

import android.animation.ObjectAnimator;
import android.graphics.Typeface;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alvivio.ken.volunteers.R;
import com.alvivio.ken.volunteers.UI.base.BaseFragment;
import com.alvivio.ken.volunteers.utils.StringUtil;
import com.alvivio.ken.volunteers.widget.viewpager.FragmentPageAdapter;
import com.alvivio.ken.volunteers.widget.viewpager.ZoomOutPageTransformer;

import java.util.ArrayList;
import java.util.List;

public class HelpFragment extends BaseFragment {
    @Bind(R.id.tvt_gy)
    TextView tvtGy;
    @Bind(R.id.img_gy)
    ImageView imgGy;
    @Bind(R.id.tvt_gr)
    TextView tvtGr;

    @Bind(R.id.view_pager)
    ViewPager viewPager;


    @Override
    protected void setLayoutId() {
        layoutId = R.layout.fragment_help;
    }

    @Override
    protected void initBeforeData() {
        // Uses the child fragment manager so the pages belong to this fragment. The order from
        // getFragmentLists puts HelpPublicFragment at index 0 and HelpPrivateFragment at index 1,
        // which transBottom and onViewClicked rely on.
        FragmentPageAdapter<BaseFragment> adapter = new FragmentPageAdapter<>(getChildFragmentManager(), getFragmentLists(), null);
        viewPager.setAdapter(adapter);
        viewPager.setPageTransformer(true, new ZoomOutPageTransformer());
        // With only two pages, any limit of 1 or more keeps both pages created while swiping.
        viewPager.setOffscreenPageLimit(2);
        // onPageSelected doesn't fire for the page shown at setup, so the labels start with
        // whatever styling the layout gives them.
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
    public void onResume() {
        viewPager.setCurrentItem(viewPager.getCurrentItem());
        super.onResume();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            viewPager.setCurrentItem(viewPager.getCurrentItem());
        }
    }

    private void transBottom(int position) {
        // Distance the indicator travels: 27 dp in pixels plus the image's measured width. If 27
        // dp converts to 54 px and the image measures 40 px, the indicator moves 94 px. Before the
        // first layout pass the measured width is 0, so only the dp part applies.
        int margin = StringUtil.dip2px(getActivity(), 27) + imgGy.getMeasuredWidth();
        // Page 1 slides the indicator from 0 to margin and highlights tvtGr; any other position
        // slides it from margin back to 0 and highlights tvtGy. Each 100 ms animation starts from
        // a fixed value, so the image jumps to that start point if it is somewhere else.
        if (position == 1) {
            ObjectAnimator.ofFloat(imgGy, "translationX", 0, margin).setDuration(100).start();
            tvtGy.setTextColor(getResources().getColor(R.color.gray_color));
            tvtGr.setTextColor(getResources().getColor(R.color.black));
            tvtGr.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            tvtGy.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        } else {
            ObjectAnimator.ofFloat(imgGy, "translationX", margin, 0).setDuration(100).start();
            tvtGy.setTextColor(getResources().getColor(R.color.black));
            tvtGr.setTextColor(getResources().getColor(R.color.gray_color));
            tvtGy.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            tvtGr.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
    }

    @Override
    protected void initEvents() {

    }

    @Override
    protected void initAfterData() {

    }

    private List<BaseFragment> getFragmentLists() {
        List<BaseFragment> fragments = new ArrayList<>();
        fragments.add(new HelpPublicFragment());
        fragments.add(new HelpPrivateFragment());

        return fragments;
    }


    /**
     * Only sets the page; the label styling follows through onPageSelected calling transBottom.
     */
    @OnClick({R.id.tvt_gr, R.id.tvt_gy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvt_gr:
                viewPager.setCurrentItem(1);
                break;
            case R.id.tvt_gy:
                viewPager.setCurrentItem(0);
                break;
        }
    }

}
