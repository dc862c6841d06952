/*
 * Routes at launch: inflates its layout, opens one of two screens by a stored flag, and finishes
 * in the same onCreate.
 */
package com.welvozo.pandareading.activity;

import android.content.Intent;
import android.os.Bundle;

import com.welvozo.pandareading.BaseActivity;
import com.welvozo.pandareading.databinding.ActivityWecomeBinding;
import com.welvozo.pandareading.utils.CacheUtils;

/**
 * Launcher. The first run goes to GuideActivity (which clears "isFirstUse" on accepting), later
 * runs go to AdsActivity.
 */
public class WecomeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityWecomeBinding binding = ActivityWecomeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Default true: a missing flag, as on a fresh install, counts as first use.
        if (CacheUtils.getCacheBoolean("isFirstUse", this, true)) {
            startActivity(new Intent(this, GuideActivity.class));
        } else {
            startActivity(new Intent(this, AdsActivity.class));
        }
        // Back from the next screen does not return here.
        finish();
    }
}
