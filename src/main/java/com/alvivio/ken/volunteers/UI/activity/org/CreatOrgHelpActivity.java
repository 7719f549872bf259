/*
 * Displays a static help page for team creation, whose back image finishes the activity.
 */
package com.alvivio.ken.volunteers.UI.activity.org;

import android.view.View;
import android.widget.ImageView;

import com.alvivio.ken.volunteers.R;
import com.alvivio.ken.volunteers.UI.base.BaseActivity;

public class CreatOrgHelpActivity  extends BaseActivity {


    ImageView back;

    @Override
    protected void setMainLayout() {
        setContentView(R.layout.activity_creat_org_help);
        // back is looked up here and used in initEvents, so setMainLayout must run before
        // initEvents.
        back = (ImageView)findViewById(R.id.img_left);

    }

    @Override
    protected void initBeforeData() {

    }

    @Override
    protected void initEvents() {

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void initAfterData() {

    }
}
