/*
 * Shows the favorites screen: it slides in from the right, inflates its layout and installs the
 * included toolbar through setBinding. It then enables the up arrow and sets the title.
 */
package com.syvaro.stayfun_dev.view.collection;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import app.databinding.ActivityCollectionBinding;

import com.syvaro.stayfun.R;
import com.syvaro.stayfun_dev.view.base.BaseActivity;

public class CollectionActivity extends BaseActivity {
    public ActivityCollectionBinding containerBinding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
        containerBinding = DataBindingUtil.setContentView(this, R.layout.activity_collection);
        setBinding(containerBinding.content);
        setHomeButtonEnabled(true);
        setToolbarTitle(getString(R.string.my_favorites));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super.onBackPressed, so the finishing activity uses the reverse slide.
        overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_to_right);
    }
}
