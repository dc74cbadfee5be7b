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
        // This entry transition is paired with the exit animations that onBackPressed applies.
        overridePendingTransition(2130771980, 2130771982);
        containerBinding = DataBindingUtil.setContentView(this, R.layout.activity_collection);
        // Must run before the toolbar helpers below, because they do nothing while binding is
        // null.
        setBinding(containerBinding.content);
        setHomeButtonEnabled(true);
        setToolbarTitle(getString(2131821486));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(2130771983, 2130771981);
    }
}
