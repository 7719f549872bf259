/*
 * Abstract base for activities. onCreate switches the window to full screen through SystemUtil,
 * then runs four subclass hooks in a fixed order: layout, data before events, events, then data
 * after events. This order means views exist before data is read, and listeners are attached
 * before views are filled. Lifecycle callbacks keep a foreground flag. Helper methods start other
 * activities by action or by class and show short toasts; the class-based helper nests extras
 * under the key "bundle", which getBundles reads back. An inner listener ignores clicks that come
 * within a fixed delay of the last accepted one.
 */
package com.alvivio.ken.volunteers.UI.base;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Toast;

import com.alvivio.ken.volunteers.utils.SystemUtil;

import java.util.Calendar;

/**
 *最基类
 *
 */
@SuppressLint("NewApi")
public abstract class BaseActivity extends AppCompatActivity {

	/**
	 * Set true in onStart and onResume and false in onPause and onStop, so an activity that is
	 * paused but still started reads false until it resumes.
	 */
	private boolean isForegroud = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Full-screen setup runs before any subclass hook, so it comes before the layout is set in
		// setMainLayout.
		SystemUtil.fullScreen(this);
		setMainLayout();
		initBeforeData();
		initEvents();
		initAfterData();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		
	}

	@Override
	protected void onResume() {
		super.onResume();
		isForegroud = true;
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		isForegroud = true;
	}

	@Override
	protected void onPause() {
		super.onPause();
		isForegroud = false;
	}

	@Override
	protected void onStop() {
		super.onStop();
		isForegroud = false;
	}
	
	public boolean isForegroud() {
		return isForegroud;
	}

	/**
	 * 得到了上一页面传递来的bundle参数
	 * @return 	返回null表示没参数传递过来
	 */
	protected Bundle getBundles()
	{
		// Reads the nested Bundle that startActivity(Class, Bundle) stores under "bundle". Extras
		// merged directly by the action-based startActivity are not found here, and null comes
		// back when no "bundle" extra exists.
		if (getIntent()!=null ) {
			return getIntent().getBundleExtra("bundle");
		}else{
			return null;
		}
	}
	
	/**
	 * 设置界面布局
	 */
	protected abstract void setMainLayout();

	/**
	 * 在初始化事件initEvents()之前初始化数据，如Bundle bundle = getIntent().getBundleExtra("bundle");
	 */
	protected abstract void initBeforeData();

	/**
	 * 初始组件事件
	 */
	protected abstract void initEvents();

	/**
	 *在事件初始化之后的数据界面填充，如bundle的数据赋值给组件
	 */
	protected abstract void initAfterData();


	/**
	 * 按action跳页，如果有参数传递：Bundle bundle = new Bundle(); 设置参数值即可
	 * @param string
	 * @param extras
	 */
	protected void startActivity(String string,
			Bundle extras) {
		Intent i = new Intent();
		i.setAction(string);
		if (extras != null) {
			i.putExtras(extras);
		}
		this.startActivity(i);
	}

	/**
	 * 无参数跳页（ 用上面的startActivity(String string,Bundle extras)更好：如果有参数传递：Bundle bundle = new Bundle(); 设置参数值即可
	 * @param class1
	 */
	protected void startActivity(Class<?> class1) {
		// Delegates with a null bundle, so no "bundle" extra is added and getBundles on the target
		// returns null.
		this.startActivity(class1,null);
	}
	protected void startActivity(Class<?> class1,Bundle bundle) {
		Intent intent = new Intent();
		intent.setClass(this, class1);
		if (bundle!=null) {
			// The bundle is nested under "bundle" rather than merged as the action variant does,
			// so the receiver must read it with getBundles.
			intent.putExtra("bundle",bundle);
		}
		this.startActivity(intent);
	}

	/**
	 * 短暂弹窗
	 * @param string
	 */
	public void showShortToast(String string)
	{
		Toast.makeText(this, string, Toast.LENGTH_SHORT).show();
	}

	protected void showShortToast(int string)
	{
		Toast.makeText(this, string, Toast.LENGTH_SHORT).show();
	}

	/**
	 *  NoDoubleClickListener继承了View.OnClickListener
	 * 作用是：保护View 的点击事件，不受短时间频繁点击的损伤
	 *
	 */
	public abstract class NoDoubleClickListener implements View.OnClickListener {

		// 两次点击按钮之间的点击间隔不能少于1000毫秒
		public static final int MIN_CLICK_DELAY_TIME = 1000;
		/**
		 * Starts at 0, so the first click always passes the time check. Each listener instance
		 * keeps its own time, so views with separate listeners are throttled independently.
		 */
		private long lastClickTime = 0;

		@Override

		public void onClick(View v) {

			long currentTime = Calendar.getInstance().getTimeInMillis();

			// The comparison is strictly greater. With clicks at 5000 ms and 6000 ms the second is
			// ignored (difference exactly 1000), while a click at 6001 ms would pass. Only
			// accepted clicks update lastClickTime, so ignored taps don't extend the wait.
			if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {

				lastClickTime = currentTime;

				BaseActivity.this.onNoDoubleClick(v);

			}

		}

	}
	private void onNoDoubleClick(View view) {
		//空方法，供NoDoubleClickListener内部调用
	}


}
