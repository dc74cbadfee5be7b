/*
 * Hosts the fun-activities screen. createIntent packs an optional integer under the "pointmodel"
 * extra. onCreate sets slide and fade transitions, binds the layout and copies that extra into
 * pointModel. The fragment on this screen reads the value back through getPointModel whenever it
 * requests the list.
 */
package com.syvaro.stayfun_dev.option.funactivities.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.syvaro.stayfun.R;
import com.syvaro.stayfun_dev.view.base.BaseActivity;

import app.databinding.ActivityFunactivitiesBinding;

public class FunActivitiesActivity extends BaseActivity {
    public Integer pointModel = null;

    /**
     * Leaves pointModel null when there is no intent, no extras or no "pointmodel" key.
     */
    public final void readPointModel() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            if (getIntent().getExtras().containsKey("pointmodel")) {
                pointModel = getIntent().getExtras().getInt("pointmodel");
            }
        }
    }

    public static Intent createIntent(Context context, Integer pointModel) {
        Intent intent = new Intent(context, FunActivitiesActivity.class);
        intent.putExtra("pointmodel", pointModel);
        return intent;
    }

    public Integer getPointModel() {
        return pointModel;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Back navigation uses the fade-out and slide-left animation pair, which mirrors the enter
        // pair set in onCreate.
        overridePendingTransition(R.anim.fade_out_section, R.anim.to_left_side);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.from_right_side, R.anim.fade_in_section);
        ActivityFunactivitiesBinding bind = DataBindingUtil.setContentView(this, R.layout.activity_single);
        readPointModel();
    }
}
