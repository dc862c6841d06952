/*
 * Last profile setup step. It takes a nickname, or an empty one on skip, stamps the saved user id
 * onto the SetInfo, and posts it as JSON to Url_SET_BABY_INFO. On success it copies sex, nickname
 * and age into the saved user and opens MainActivity. On failure it shows the server message and
 * stays on this screen.
 */
package com.welvozo.pandareading.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.welvozo.pandareading.BaseActivity;
import com.welvozo.pandareading.MainActivity;
import com.welvozo.pandareading.R;
import com.welvozo.pandareading.UserInfo;
import com.welvozo.pandareading.api.Api;
import com.welvozo.pandareading.bean.SetInfo;
import com.welvozo.pandareading.databinding.ActivityLoginNameBinding;
import com.welvozo.pandareading.http.HpCallback;
import com.welvozo.pandareading.http.HpGo;
import com.welvozo.pandareading.utils.GsonUtil;
import com.welvozo.pandareading.utils.ToastUtil;

public class LoginNameActivity extends BaseActivity {
    private ActivityLoginNameBinding binding;

    private LoginNameActivity mContext = null;
    private SetInfo info;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityLoginNameBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        mContext = this;

        if (getIntent().hasExtra("info"))
            info = (SetInfo) getIntent().getSerializableExtra("info");

        binding.imgNext.setOnClickListener(view -> {
            if (info == null) return;
            info.nickName = "";
            updateInfo();
        });

        binding.tvNext.setOnClickListener(view -> {
            // Not trimmed, so a name made only of spaces passes the empty check.
            String nickName = binding.etName.getText().toString();
            if (TextUtils.isEmpty(nickName)) {
                ToastUtil.ShowShortToast(getString(R.string.pleast_input_nickname));
                return;
            }
            if (info == null) return;

            info.nickName = nickName;
            updateInfo();
        });
    }

    private void updateInfo() {
        if (info == null) return;

        // The id comes from the user LoginActivity saved before starting the setup chain.
        info.id = UserInfo.Companion.getUser().getId();

        HpGo.newInstance().httpPostJson(LoginNameActivity.this, true, Api.Url_SET_BABY_INFO,
                GsonUtil.objectToJson(info),
                new HpCallback() {
                    @Override
                    public void onSuccess(String result) {

                        UserInfo user = UserInfo.Companion.getUser();
                        user.setSex(info.sex);
                        // An empty nickname from skip leaves the saved nickname unchanged.
                        if (!TextUtils.isEmpty(info.nickName))
                            user.setNickName(info.nickName);
                        user.setAge(info.age);
                        UserInfo.Companion.saveUser(user);

                        startActivity(new Intent(mContext, MainActivity.class));
                        finish();
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                    }

                    @Override
                    public void onFailed(int failedCode, String failedMsg, String data) {
                        ToastUtil.ShowShortToast(failedMsg);
                    }
                });
    }
}
