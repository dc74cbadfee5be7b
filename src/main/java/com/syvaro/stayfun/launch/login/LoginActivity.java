/*
 * Hosts the account screens in one container and picks the first fragment from the launch intent's
 * extras. When both acct and token strings are present it shows the password-reset fragment. When
 * is_verification is set with a profileInfo extra it hides the toolbar and shows a mobile-binding
 * fragment. Otherwise it shows the plain login fragment. The toolbar's right button is forwarded
 * to the current fragment, and destroying the activity ends and resets the chat session before the
 * application sets chat up again.
 */
package com.syvaro.stayfun.launch.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import app.account.BaseFragment;
import app.account.BindMobileFragment;
import app.account.ForgetPasswordEmailResetFragment;
import app.account.LoginFragment;
import app.account.MobileBindFragment;

import com.syvaro.stayfun.R;
import com.syvaro.stayfun.Application.StayFunApplication;
import com.syvaro.stayfun.option.base.BaseActivity;
import com.syvaro.stayfun_dev.entity.ProfileInfoEntity;

import zendesk.chat.Chat;

public class LoginActivity extends BaseActivity {

    public FrameLayout contentFrame;

    @Override
    public void onCreate(final Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_login);

        mContext = this;

        View rootView = findViewById(R.id.root);
        initHideKeyboard(rootView);

        contentFrame = findViewById(R.id.container);
        initToolBar(R.string.app_account_empty);
        try {
            // TextUtils.isEmpty treats null as empty, so both extras must be present and non-blank
            // or control falls through to the else branch.
            if (!TextUtils.isEmpty(getIntent().getStringExtra("acct")) && !TextUtils.isEmpty(getIntent().getStringExtra("token"))) {
                changeFragment(contentFrame.getId(),
                        ForgetPasswordEmailResetFragment.newInstance(getIntent().getStringExtra("acct"), getIntent().getStringExtra("token")));
            } else {
                // getExtras() is null when the intent has no extras at all; the
                // NullPointerException that follows is caught below and ends in the login
                // fragment.
                if (getIntent().getExtras().getBoolean("is_verification") && getIntent().getExtras().containsKey("profileInfo")) {
                    ProfileInfoEntity info = (ProfileInfoEntity) getIntent().getExtras().getSerializable("profileInfo");
                    setToolbarVisibility(View.GONE);
                    // The profile's verified-mobile flag chooses the fragment: true gives
                    // MobileBindFragment seeded with the stored phone number, false gives
                    // BindMobileFragment.
                    changeFragment(contentFrame.getId(),
                            info.isVerifyMobileStatus() ?
                            MobileBindFragment.newInstance(info.getMobilephonenumber(), info) :
                            BindMobileFragment.newInstance(info));
                } else
                    changeFragment(contentFrame.getId(), new LoginFragment());
            }
        } catch (
                NullPointerException e) {
            e.printStackTrace();
            // Any null on the extras path, including a missing profileInfo value, lands here and
            // falls back to the plain login screen.
            changeFragment(contentFrame.getId(), new LoginFragment());
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public int getFragmentLayoutId() {
        return R.id.container;
    }

    @Override
    public void onToolbarRightButtonClick() {
        Fragment frg;
        frg = getSupportFragmentManager().findFragmentById(contentFrame.getId());
        // Only a BaseFragment receives navigateNext; with no fragment or another type the click
        // does nothing.
        if (frg instanceof BaseFragment) {
            ((BaseFragment) frg).navigateNext();
        }
    }

    @Override
    public void onDestroy() {
        // The chat is ended, disconnected and its identity cleared in that order, then
        // StayFunApplication.initZendeskChat sets it up again, all before the superclass teardown.
        Chat.INSTANCE.providers().chatProvider().endChat(null);
        Chat.INSTANCE.providers().connectionProvider().disconnect();
        Chat.INSTANCE.resetIdentity();
        StayFunApplication.initZendeskChat();
        super.onDestroy();
    }
}
