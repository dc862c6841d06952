/*
 * First profile setup step after login. The user picks boy or girl, with boy preselected; the
 * choice is written into the incoming SetInfo.sex before forwarding to LoginAgeActivity and
 * finishing. The skip button forwards with sex 0.
 */
package com.welvozo.pandareading.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.welvozo.pandareading.BaseActivity;
import com.welvozo.pandareading.bean.SetInfo;
import com.welvozo.pandareading.databinding.ActivityLoginGenderBinding;
import com.welvozo.pandareading.utils.ToastUtil;

/**
 * @desc 选择用性别
 */
public class LoginGenderActivity extends BaseActivity {
    private ActivityLoginGenderBinding binding;

    private LoginGenderActivity mContext = null;
    private SetInfo info;

    // 1 = boy, 2 = girl, 0 = skipped
    private int select_gender = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getIntent().hasExtra("info"))
            info = (SetInfo) getIntent().getSerializableExtra("info");

        binding = ActivityLoginGenderBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        mContext = this;

        binding.imgSelectBoy.setVisibility(View.VISIBLE);
        binding.imgSelectGirl.setVisibility(View.GONE);

        binding.tvBoy.setOnClickListener(view -> {
            select_gender = 1;
            binding.imgSelectBoy.setVisibility(View.VISIBLE);
            binding.imgSelectGirl.setVisibility(View.GONE);
        });

        binding.tvGirl.setOnClickListener(view -> {
            select_gender = 2;
            binding.imgSelectBoy.setVisibility(View.GONE);
            binding.imgSelectGirl.setVisibility(View.VISIBLE);
        });

        binding.imgNext.setOnClickListener(view -> {
            select_gender = 0;
            if (info == null) return;
            info.sex = 0;

            Intent intent = new Intent(this, LoginAgeActivity.class);
            intent.putExtra("info", info);
            startActivity(intent);
            finish();
        });

        binding.rlNext.setOnClickListener(view -> {
            // select_gender is 0 only after skip was tapped with no SetInfo, since skip otherwise
            // leaves the screen; only then does this toast show.
            if (select_gender == 0) {
                ToastUtil.ShowShortToast("请选择宝宝性别");
            } else {
                if (info == null) return;
                info.sex = select_gender;
                Intent intent = new Intent(this, LoginAgeActivity.class);
                intent.putExtra("info", info);
                startActivity(intent);
                finish();
            }
        });
    }
}
