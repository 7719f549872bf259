/*
 * Installs an AppCompat toolbar as the activity's action bar, with a centred custom title view, an
 * optional back arrow and a navigation click that finishes the activity. show must run before
 * setTvtTitle, because show stores the title view that setTvtTitle writes to.
 */
package com.alvivio.ken.volunteers.utils.StatusBarUtil;

import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alvivio.ken.volunteers.R;

import java.lang.ref.WeakReference;

/***
 *  设置工具类的一些属性
 *
 */
public class ToolBarUtils {
    /**
     * Shared across calls, so setTvtTitle changes the title from the most recent show() call only.
     * Held weakly, so that it keeps no finished activity in memory.
     */
    private static WeakReference<TextView> tvtTitle;

    /**
     * 
     * @param context  上下文，Activity
     * @param mToolbar     Toolbar 控件
     * @param isBack       是否需要显示返回按钮
     * @param title        显示标题
     */
    public static void show(final AppCompatActivity context, Toolbar mToolbar, boolean isBack, String title) {
        // The toolbar is installed first so that getSupportActionBar returns the bar backed by it.
        context.setSupportActionBar(mToolbar);
        ActionBar actionBar = context.getSupportActionBar();
        LayoutInflater inflater = context.getLayoutInflater();
        View view = inflater.inflate(R.layout.action_bar_title, null);
        tvtTitle = new WeakReference<>((TextView) view.findViewById(R.id.tv_title));
        tvtTitle.get().setText(title);

        ActionBar.LayoutParams params = new ActionBar.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Clears only the horizontal gravity bits and sets centre-horizontal, so any vertical
        // gravity stays in place.
        params.gravity = (params.gravity & ~Gravity.HORIZONTAL_GRAVITY_MASK)
                | Gravity.CENTER_HORIZONTAL;
        actionBar.setCustomView(view, params);
        if (isBack) {
            actionBar.setHomeAsUpIndicator(R.drawable.btn_back);
            optionsUi(actionBar, ActionBar.DISPLAY_HOME_AS_UP);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
        }
        // Both calls toggle their flag. If the title starts shown and the custom view hidden, the
        // default title ends hidden and the custom view shown.
        optionsUi(actionBar, ActionBar.DISPLAY_SHOW_TITLE);
        optionsUi(actionBar, ActionBar.DISPLAY_SHOW_CUSTOM);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            // 为导航栏也就是我们设置的返回键，设置触发事件
            @Override
            public void onClick(View v) {
                context.finish();
            }
        });
    }

    private static void optionsUi(ActionBar actionBar, int options) {
        // XOR with the mask flips just this one flag rather than setting it: DISPLAY_SHOW_TITLE
        // turns off if it was on, and on if it was off. The outcome of each call therefore depends
        // on the bar's current options.
        actionBar.setDisplayOptions(actionBar.getDisplayOptions() ^ options, options);
    }
    /***
     * 设置标题
     * @param title  标题
     */
    public static void setTvtTitle(String title) {
        tvtTitle.get().setText(title);
    }
}
