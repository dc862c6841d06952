/*
 * Lets the signed-in user edit their profile. onCreate fills the form from the cached UserInfo,
 * tapping the avatar picks one image and uploads it, tapping the birthday opens a date picker, and
 * the confirm button posts the form as JSON. The avatar address is kept in getHead. It starts as
 * the cached avatar and changes only after an upload succeeds, so a save without a new pick
 * resends the old address. After a successful save, the same values are written back into the
 * cached user and the screen closes with result code 1.
 */
package com.welvozo.pandareading.ui.my;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.model.HttpParams;
import com.welvozo.pandareading.BaseActivity;
import com.welvozo.pandareading.R;
import com.welvozo.pandareading.UserInfo;
import com.welvozo.pandareading.api.Api;
import com.welvozo.pandareading.base.BaseListener;
import com.welvozo.pandareading.bean.SetInfo;
import com.welvozo.pandareading.databinding.ActivityMyInfoBinding;
import com.welvozo.pandareading.http.HpCallback;
import com.welvozo.pandareading.http.HpCallbackTotal;
import com.welvozo.pandareading.http.HpGo;
import com.welvozo.pandareading.ui.dialog.DialogUIUtils;
import com.welvozo.pandareading.utils.DateUtil;
import com.welvozo.pandareading.utils.FileDownloadUtil;
import com.welvozo.pandareading.utils.GlidePictureTool;
import com.welvozo.pandareading.utils.GsonUtil;
import com.welvozo.pandareading.utils.MyLogUtils;
import com.welvozo.pandareading.utils.PicSelectorUtils;
import com.welvozo.pandareading.utils.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改我的信息
 */
public class InfoActivity extends BaseActivity implements View.OnClickListener {

    private InfoActivity mContext = null;
    private ActivityMyInfoBinding binding;
    /**
     * Server address of the avatar that httpSaveData sends. It is empty at construction, set from
     * the cached user in onCreate, and replaced by each successful upload.
     */
    private String getHead = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMyInfoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        mContext = this;

        binding.viewTop.ivBack.setOnClickListener(v -> finish());
        binding.viewTop.tvTopTitle.setText(R.string.change_info);
        // Only logs the "type" extra; nothing else in this class reads it.
        MyLogUtils.debug("------: " + getIntent().getStringExtra("type"));

        binding.imgHead.setOnClickListener(this);
        binding.tvBirthday.setOnClickListener(this);
        binding.btnSure.setOnClickListener(this);

        //回显数据
        UserInfo user = UserInfo.Companion.getUser();
        // Kept so that httpSaveData can resend the current avatar when the user never picks a new
        // one.
        getHead = user.getAvatar();
        if (!TextUtils.isEmpty(getHead))
            GlidePictureTool.glideImage(mContext, getHead, binding.imgHead);
        binding.etName.setText(user.getNickName());
        binding.tvPhoneNum.setText(user.getTelPhone());
        binding.tvBirthday.setText(user.getBirthday());
        // Sex codes: 1 checks male and 2 checks female. Any other value, such as 0, leaves both
        // radio buttons unchecked.
        int sex = user.getSex();
        if (sex == 1) binding.rbMale.setChecked(true);
        else if (sex == 2) binding.rbFemale.setChecked(true);
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id across the three views registered in onCreate; other ids fall
        // through and do nothing.
        int id = v.getId();
        if (id == R.id.imgHead) {
            //更换头像
            httpChangeImg();
        } else if (id == R.id.tvBirthday) {
            //选择时间
            DialogUIUtils.showTimePicker(mContext, new BaseListener<Date>() {
                @Override
                public void onSuccess(Date data) {
                    // The picked Date is converted to epoch milliseconds and formatted by
                    // DateUtil; the shown text is what httpSaveData later sends as the birthday.
                    String yearDate = DateUtil.getYearDate(data.getTime());
                    binding.tvBirthday.setText(yearDate);
                }

                @Override
                public void onFailed() {

                }
            });
        } else if (id == R.id.btnSure) {
            //save
            httpSaveData();
        }
    }

    /**
     * Picks an image and uploads it. Below Android 7.0 (API 24) the method does nothing, so the
     * avatar cannot be changed on those devices.
     */
    private void httpChangeImg() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            PicSelectorUtils.selectPic(mContext, 1, false, new PicSelectorUtils.SelectListener() {
                @Override
                public void onSuccess(List<LocalMedia> data) {
                    // Only the first picked item is used.
                    LocalMedia localMedia = data.get(0);
                    String path;
                    // Path lookup order: on Android 10 (API 29) and later, the sandbox copy path
                    // is tried first. Otherwise, or if that is empty, the compressed path is used
                    // when compression ran, else the plain path.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        // 以下是取原图的方法
                        path = localMedia.getAndroidQToPath();//Android Q版本将返回沙盒文件夹下的绝对路径
                        if (TextUtils.isEmpty(path)) {
                            // 以下是获取压缩后的图片的方法
                            path = localMedia.isCompressed() ? localMedia.getCompressPath() : localMedia.getPath();
                        }

                    } else {
                        path = localMedia.isCompressed() ? localMedia.getCompressPath() : localMedia.getPath();
                    }
                    // Last fallback, used when every earlier path came back empty.
                    if (TextUtils.isEmpty(path)) path = localMedia.getRealPath();
                    MyLogUtils.debug("----1--path: " + path);
                    // The chosen file goes through FileDownloadUtil, and the listener below
                    // receives the outcome.
                    FileDownloadUtil.uploadFile(new File(path), new FileDownloadUtil.UpLoadFileListener() {
                        @Override
                        public void success(ArrayList<String> success) {
                            MyLogUtils.debug("TAG", "------头像--response: " + success);
                            // The first returned entry becomes the new avatar address. It reaches
                            // the profile only when the user later taps confirm.
                            getHead = success.get(0);
                            if (!TextUtils.isEmpty(getHead))
                                Glide.with(InfoActivity.this).load(getHead).error(R.mipmap.ic_head_default).into(binding.imgHead);
                        }

                        @Override
                        public void failed(String errorMsg) {
                            // A failed upload only logs, leaving getHead and the shown image as
                            // they were.
                            MyLogUtils.debug("TAG", "------头像--errorMsg: " + errorMsg);
                        }

                        @Override
                        public void progress(int currentPosition, double targetPosition, double progress) {
                            MyLogUtils.debug("TAG", "------头像--progress: " + progress);
                        }
                    });
                }
            });
        }
    }

    /**
     * 上传单张图片
     */
    public void httpUpOneImg(String path) {
        // A null or empty path returns without sending a request.
        if (TextUtils.isEmpty(path)) return;
        HttpParams params = new HttpParams();
        // The file is sent under the form field name "myfiles".
        params.put("myfiles", new File(path));
        HpGo.newInstance().httpPostTotal(this, true, Api.Url_File_One, params, new HpCallbackTotal() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                MyLogUtils.debug("TAG", "===-----失败");
            }

            @Override
            public void onEnd(String response) {
                MyLogUtils.debug("TAG", "------头像--response: " + response);
                String filePath;
                try {
                    JSONObject response_obj = new JSONObject(response);
                    // Reads "filePath" from the JSON body. A missing key or a non-JSON body throws
                    // JSONException, which is only printed.
                    filePath = response_obj.getString("filePath");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Builds a SetInfo from the form and posts it as JSON; the local cache is touched only in the
     * success callback.
     */
    private void httpSaveData() {
        SetInfo info = new SetInfo();
        info.headImg = getHead;//头像
        // Any state other than male checked is sent as 2, including when neither button is
        // checked.
        info.sex = binding.rbMale.isChecked() ? 1 : 2;
        // The nickname is trimmed, while birthday and phone are sent exactly as displayed.
        info.nickName = binding.etName.getText().toString().trim();
        info.birthday = binding.tvBirthday.getText().toString();
        info.phone = binding.tvPhoneNum.getText().toString();
        // The id comes from the cached user, not from the form.
        info.id = UserInfo.Companion.getUser().getId();

        String s = GsonUtil.objectToJson(info);

        HpGo.newInstance().httpPostJson(this, true, Api.Url_SET_BABY_INFO, s, new HpCallback() {
            @Override
            public void onSuccess(String response) {
                //修改成功返回当前页
                UserInfo user = UserInfo.Companion.getUser();
                // Copies exactly the values that were sent, so the cache matches the server
                // without a re-fetch.
                user.setAvatar(info.headImg);
                user.setSex(info.sex);
                user.setNickName(info.nickName);
                user.setBirthday(info.birthday);
                user.setTelPhone(info.phone);
                // Written back before finish so the cached user holds what was just saved.
                UserInfo.Companion.saveUser(user);
                // Result code 1 tells the caller that the profile changed.
                setResult(1, new Intent().putExtra("name", "aaaa"));
                finish();
            }

            @Override
            public void onFailed(int errorCode, String msg, String data) {
                // A server-reported failure shows its message and keeps the screen open for
                // another try.
                ToastUtil.ShowShortToast(msg);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
            }
        });
    }
}
