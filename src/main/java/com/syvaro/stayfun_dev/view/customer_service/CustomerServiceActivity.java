/*
 * Shows the contact screen: it slides in from the right, inflates its layout and hands the toolbar
 * binding to setBinding. It then enables the up arrow and sets the title.
 */
package com.syvaro.stayfun_dev.view.customer_service;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import app.databinding.ActivityCustomerServiceBinding;

import com.syvaro.stayfun.R;
import com.syvaro.stayfun_dev.view.base.BaseActivity;

public class CustomerServiceActivity extends BaseActivity {

    public ActivityCustomerServiceBinding pageBinding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
        pageBinding = DataBindingUtil.setContentView(this, R.layout.activity_customer_service);
        setBinding(pageBinding.toolbar);
        setHomeButtonEnabled(true);
        setToolbarTitle(getString(R.string.contact_us));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super.onBackPressed, so leaving the screen uses the reverse slide.
        overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_to_right);
    }
}
