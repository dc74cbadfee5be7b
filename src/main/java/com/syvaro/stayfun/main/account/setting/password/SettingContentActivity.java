/*
 * Hosts a single SettingContentFragment in this activity's container, titled with
 * setting_content_title and handed the launching intent's extras, such as the functionId that
 * SettingActivity puts there.
 */
package com.syvaro.stayfun.main.account.setting.password;

import android.os.Bundle;
import android.widget.FrameLayout;

import com.syvaro.stayfun.option.base.BaseActivity;
import com.yalantis.ucrop.R;

import settingcontent.SettingContentFragment;

public class SettingContentActivity extends BaseActivity {
    public FrameLayout containerLayout;

    public final void showContentFragment(){
        switchFunction(SettingContentFragment.class, getString(R.string.setting_content_title), getIntent().getExtras(), false, containerLayout.getId());
    }

    public final void bindContainer(){
        containerLayout = findViewById(R.id.container);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_setting_content);

        initToolBar("");
        // Binding must come before showContentFragment, which uses containerLayout's id as the
        // target; in the other order containerLayout would still be null.
        bindContainer();
        showContentFragment();
    }
}
