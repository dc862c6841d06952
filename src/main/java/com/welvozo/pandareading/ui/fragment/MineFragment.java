/*
 * Shows the signed-in user's avatar, nickname and integral from the cached UserInfo, then
 * refreshes them from the user-info endpoint each time the fragment is made visible, writing the
 * server values back into the cached user. Taps on the head image, edit icon or wallet go through
 * an activity-result launcher whose callback redraws avatar and name when result code 1 returns.
 * The other entries start their screens without expecting a result. The launcher is registered
 * inside onCreateView, so it exists before any click handler can call launch.
 */
package com.welvozo.pandareading.ui.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lzy.okgo.model.HttpParams;
import com.welvozo.pandareading.R;
import com.welvozo.pandareading.UserInfo;
import com.welvozo.pandareading.api.Api;
import com.welvozo.pandareading.bean.InfoBean;
import com.welvozo.pandareading.databinding.FragmentMyBinding;
import com.welvozo.pandareading.http.HpCallback;
import com.welvozo.pandareading.http.HpGo;
import com.welvozo.pandareading.ui.my.CollectionActivity;
import com.welvozo.pandareading.ui.my.InfoActivity;
import com.welvozo.pandareading.ui.my.SetActivity;
import com.welvozo.pandareading.ui.my.StudyActivity;
import com.welvozo.pandareading.ui.my.WalletActivity;
import com.welvozo.pandareading.utils.MyLogUtils;
import com.welvozo.pandareading.utils.ToastUtil;
import com.tbruyelle.rxpermissions3.Permission;
import com.tbruyelle.rxpermissions3.RxPermissions;

import io.reactivex.rxjava3.functions.Consumer;

public class MineFragment extends Fragment implements View.OnClickListener {

    /**
     * Captured in onCreateView and reused by the Glide calls inside the result and network
     * callbacks.
     */
    private Context mContext;
    private FragmentMyBinding binding;
    /**
     * Raw-typed launcher built for the StartActivityForResult contract, so launch takes a plain
     * Intent; it is assigned in setListener.
     */
    private ActivityResultLauncher launcher;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentMyBinding.inflate(inflater,container,false);
        mContext = getContext();

        binding.ivEdit.setOnClickListener(this);
        binding.imgHead.setOnClickListener(this);
        binding.tvWallet.setOnClickListener(this);
        binding.tvStudy.setOnClickListener(this);
        binding.tvCollection.setOnClickListener(this);
        binding.tvWrong.setOnClickListener(this);
        binding.tvSet.setOnClickListener(this);

        // First render comes from the cached user alone, before any network refresh; the default
        // head image is used when the avatar fails to load.
        UserInfo userInfo = UserInfo.Companion.getUser();
        Glide.with(mContext).load(userInfo.getAvatar())
                .error(R.mipmap.ic_head_default).centerCrop().into(binding.imgHead);
        binding.tvName.setText(userInfo.getNickName());
        // The integral is appended to a fixed label, in the same format that httpGetInfo uses when
        // it updates this text.
        binding.tvPoints.setText("总积分："+userInfo.getIntegral());

        setListener();

        return binding.getRoot();
    }

    private void setListener() {
        // A result with no data Intent is ignored whatever its code. With code 1, avatar and name
        // are re-read from the cached user and the returned "name" extra is only logged. With code
        // 2, only the "account" extra is logged and nothing is redrawn.
        launcher = this.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                if (result.getData() != null) {
                    if (result.getResultCode() == 1) {
                        MyLogUtils.debug("-----get: "+result.getData().getStringExtra("name"));
                        UserInfo userInfo = UserInfo.Companion.getUser();
                        Glide.with(mContext).load(userInfo.getAvatar())
                                .error(R.mipmap.ic_head_default).centerCrop().into(binding.imgHead);
                        binding.tvName.setText(userInfo.getNickName());
                    } else if (result.getResultCode() == 2) {
                        MyLogUtils.debug("-----get: "+result.getData().getStringExtra("account"));
                    }
                }
            }
        });
    }

    private void premissionsGet() {
        RxPermissions rxPermissions = new RxPermissions(getActivity());
        rxPermissions.requestEachCombined(Manifest.permission.WRITE_EXTERNAL_STORAGE
                ,Manifest.permission.READ_EXTERNAL_STORAGE
                ,Manifest.permission.CAMERA
                ,Manifest.permission.RECORD_AUDIO)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Throwable {

                    }
                });
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        // Used as a visibility hook: the root view is hidden when the fragment is not
        // menu-visible, and every show triggers a fresh httpGetInfo. Before onCreateView has run,
        // getView is null and the call does nothing.
        super.setMenuVisibility(menuVisible);
        if (getView() != null) {
            getView().setVisibility(menuVisible ? View.VISIBLE : View.GONE);
            if (getView().getVisibility() == View.VISIBLE) {
                MyLogUtils.debug("TAG","------mine---显示---");
                httpGetInfo();
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Head image and edit icon share one case. Info and wallet screens are launched through
        // the launcher so their results reach its callback, while study, collection and settings
        // are started without a result. The wrong-answers entry only shows a toast.
        switch (view.getId()) {
            case R.id.imgHead:
            case R.id.ivEdit:
                launcher.launch(new Intent(getActivity(), InfoActivity.class).putExtra("type","my"));
                break;

            case R.id.tvWallet:
                launcher.launch(new Intent(getActivity(), WalletActivity.class));
                break;

            case R.id.tvStudy:
                startActivity(new Intent(getActivity(), StudyActivity.class));
                break;
            case R.id.tvCollection:
                startActivity(new Intent(getActivity(), CollectionActivity.class));
                break;

            case R.id.tvWrong:
                ToastUtil.ShowShortToast("开发中...");
                break;

            case R.id.tvSet:
                startActivity(new Intent(getActivity(), SetActivity.class));
                break;


        }
    }

    /**
     * Requests the user's info by userId and folds the reply into the cached user. If Gson parsing
     * or any step throws, the exception is caught and printed, saveUser is skipped, and the views
     * keep whatever had already been set.
     */
    private void httpGetInfo() {
        HttpParams params = new HttpParams();
        params.put("userId", UserInfo.Companion.getUser().getId());
        HpGo.newInstance().httpGet(getActivity(), true, Api.Url_User_Info, params, new HpCallback() {
            @Override
            public void onSuccess(String body) {
                MyLogUtils.debug("------个人信息---body: " + body);
                try {
                    InfoBean infoBean = new Gson().fromJson(body, InfoBean.class);
                    UserInfo userInfo = UserInfo.Companion.getUser();

                    // Head image and nickname only overwrite the cache when the server sends a
                    // non-empty value; otherwise the cached value is shown again. For example, an
                    // empty headImg reloads the stored avatar URL.
                    if (!TextUtils.isEmpty(infoBean.getHeadImg())) {
                        userInfo.setAvatar(infoBean.getHeadImg());
                        Glide.with(mContext).load(infoBean.getHeadImg()).error(R.mipmap.ic_head_default).into(binding.imgHead);
                    }else{
                        Glide.with(mContext).load(userInfo.getAvatar()).error(R.mipmap.ic_head_default).into(binding.imgHead);
                    }
                    if (!TextUtils.isEmpty(infoBean.getNickName())) {
                        userInfo.setNickName(infoBean.getNickName());
                        binding.tvName.setText(infoBean.getNickName());
                    } else{
                        binding.tvName.setText(userInfo.getNickName());
                    }
                    // These fields are copied as the server sent them, even when empty or null,
                    // unlike the avatar and name above.
                    userInfo.setBirthday(infoBean.getBirthday());
                    userInfo.setSex(infoBean.getSex());
                    userInfo.setAge(infoBean.getAge());
                    userInfo.setIntegral(infoBean.getIntegral());
                    binding.tvPoints.setText("总积分："+userInfo.getIntegral());
                    userInfo.setTelPhone(infoBean.getPhone());
                    userInfo.setIdentity(infoBean.getIdentity());
                    userInfo.setQrcode(infoBean.getQrcode());
                    userInfo.setType(infoBean.getType());

                    // Persists the merged user so other screens and later launches read the
                    // refreshed values.
                    UserInfo.Companion.saveUser(userInfo);

                    MyLogUtils.debug("TAG","------mine---头像: "+userInfo.getAvatar());
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(int code, String msg) {
                // Errors are only logged and failures are ignored, so the views keep their
                // previous values.
                MyLogUtils.debug("TAG", "===-----失败");
            }

            @Override
            public void onFailed(int code, String msg, String data) {

            }
        });
    }

}
