/*
 * Switches among fragments in one container as radio buttons in a group are checked, with the i-th
 * child button mapped to the i-th fragment in the list. The constructor adds the first fragment
 * (both fragments when there are exactly two) and registers itself as the group's listener.
 * onCheckedChanged then pauses the current fragment and resumes or adds the chosen one. showTab
 * shows the chosen fragment, hides the rest and records it as current. An optional extra listener
 * is told the group, id and index before each switch.
 */
package com.alvivio.ken.volunteers.UI.base;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import java.util.List;

/**
 * 有多个Fragment组成的界面，提供切换各个Fragment的方法及监听
 */
public class FragmentTabAdapter implements RadioGroup.OnCheckedChangeListener {
	private List<Fragment> fragments; // 一个tab页面对应一个Fragment
	private RadioGroup rgs; // 用于切换tab
	private Activity context; // Fragment所属的Activity
	private int fragmentContentId;// Activity中所要被替换的区域的id
	private int currentTab; 	// 当前Tab页面索引
	private OnRgsExtraCheckedChangedListener onRgsExtraCheckedChangedListener;	//用于让调用者在切换tab时候增加新的功能
	private FragmentActivity fragmentActivity;

	/**
	 * The fragments list must be non-empty and in the same order as the radio group's children.
	 */
	public FragmentTabAdapter(FragmentActivity context, List<Fragment> fragments, int fragmentContentId, RadioGroup rgs) {
		this.context = context;
		this.fragments = fragments;
		this.rgs = rgs;
		fragmentActivity = context;
		this.fragmentContentId = fragmentContentId;

		// 添加初始的fragment
		FragmentTransaction ft = context.getSupportFragmentManager().beginTransaction();
		// With exactly two fragments, fragment 1 is added before fragment 0, so fragment 0 goes in
		// last. With any other count only fragment 0 is added, and each of the others is added on
		// its first selection.
		if (fragments.size()==2) {
			ft.add(fragmentContentId, fragments.get(1));
			ft.add(fragmentContentId, fragments.get(0));
		}else{
			ft.add(fragmentContentId, fragments.get(0));
		}
		ft.commit();

		rgs.setOnCheckedChangeListener(this);
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// The child's position, not its id, selects the fragment, so the group's child order must
		// match the list.
		for (int i = 0; i < group.getChildCount(); i++) {
			if (rgs.getChildAt(i).getId() == checkedId) {
				//为用户提供的拓展方法
				if(onRgsExtraCheckedChangedListener!=null){
					onRgsExtraCheckedChangedListener.OnRgsExtraCheckedChanged(group,checkedId,i);
				}

				Fragment fragment = fragments.get(i);
				FragmentTransaction ft = obtainFragmentTransaction(i);
				getCurrentFragment().onPause(); // 暂停当前fragment

				if (fragment.isAdded()) {
					fragment.onResume(); // 启动目标fragment
				} else {
					ft.add(fragmentContentId, fragment); // 添加fragment
				}
				showTab(i); // 显示目标fragment
				ft.commit();
			}
		}
	}

	private void showTab(int idx) {
		// Each fragment gets its own transaction: the one at idx is shown and every other one is
		// hidden.
		for (int i = 0; i < fragments.size(); i++) {
			Fragment fragment = fragments.get(i);
			FragmentTransaction ft = obtainFragmentTransaction(idx);

			if (idx == i) {
				ft.show(fragment);
			} else {
				ft.hide(fragment);
			}
			ft.commit();
		}
		// currentTab starts at 0, matching the fragment the constructor adds, so
		// getCurrentFragment before any switch returns fragments.get(0).
		currentTab = idx; // 更新目标tab为当前tab
	}


	private FragmentTransaction obtainFragmentTransaction(int index) {
		return fragmentActivity.getSupportFragmentManager().beginTransaction();
	}


	public int getCurrentTab() {
		return currentTab;
	}

	public Fragment getCurrentFragment() {
		return fragments.get(currentTab);
	}

	public OnRgsExtraCheckedChangedListener getOnRgsExtraCheckedChangedListener() {
		return onRgsExtraCheckedChangedListener;
	}

	public void setOnRgsExtraCheckedChangedListener(
			OnRgsExtraCheckedChangedListener onRgsExtraCheckedChangedListener) {
		this.onRgsExtraCheckedChangedListener = onRgsExtraCheckedChangedListener;
	}

	/**
	 * 切换tab时候的额外方法类
	 */

	public static class OnRgsExtraCheckedChangedListener {
		/**
		 *	onCheckedChanged的方法
		 *
		 * @param group   The group in which the checked radio button has changed
		 * @param checkedId   The unique identifier of the newly checked radio button
		 */
		public void OnRgsExtraCheckedChanged(RadioGroup group, int checkedId,int index) {

		}
	}


}
