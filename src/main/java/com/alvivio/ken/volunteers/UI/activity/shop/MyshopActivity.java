/*
 * Shop page that reuses TakePhotoWebView's layout. It takes the user id from the extra or, failing
 * that, from the logged-in user, and passes it as the userId query.
 */
package com.alvivio.ken.volunteers.UI.activity.shop;

import android.text.TextUtils;

import com.alvivio.ken.volunteers.UI.activity.mine.TakePhotoWebView;
import com.alvivio.ken.volunteers.bean.User;
import com.alvivio.ken.volunteers.constant.InterfaceUrl;
import com.alvivio.ken.volunteers.utils.SharedPreferencesUtil;

/**
 * 公益商城网页：用户 id 来自 extra "id"，没有时取登录的用户
 */
public class MyshopActivity extends TakePhotoWebView {

    @Override
    protected void initBeforeData() {
        String id = getIntent().getStringExtra("id");
        if (TextUtils.isEmpty(id)) {
            // Nobody logged in: getLoginUser has opened the login screen.
            User user = SharedPreferencesUtil.getLoginUser(this);
            if (user == null) {
                // Closes without loading anything when there is neither an extra id nor a
                // logged-in user.
                finish();
                return;
            }
            id = user.getId() + "";
        }
        // For example, id 25 loads htmlShop followed by ?userId=25.
        show("公益商城", InterfaceUrl.htmlShop + "?userId=" + id);
    }
}
