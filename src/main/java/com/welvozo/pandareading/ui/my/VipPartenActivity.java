/*
 * Builds the partner screen: a background image from the server, a QR-code area and a share button
 * that sends a snapshot of the page to WeChat friends or Moments. What the QR area does depends on
 * the logged-in user's identity. When it is "2", the user's own QR code is shown, or an upload
 * prompt if none is set, and tapping it starts a pick, upload and save chain (httpChangeImg, then
 * FileDownloadUtil.uploadFile, then httpSaveData). That chain finally updates the cached UserInfo.
 * For any other identity the QR area is disabled and filled with a service QR code fetched from
 * the server.
 */
package com.welvozo.pandareading.ui.my;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.model.HttpParams;
import com.welvozo.pandareading.BaseActivity;
import com.welvozo.pandareading.R;
import com.welvozo.pandareading.UserInfo;
import com.welvozo.pandareading.api.Api;
import com.welvozo.pandareading.bean.BookDataBean2;
import com.welvozo.pandareading.bean.SetInfo;
import com.welvozo.pandareading.databinding.ActivityVipPartenBinding;
import com.welvozo.pandareading.http.HpCallback;
import com.welvozo.pandareading.http.HpCallbackTotal;
import com.welvozo.pandareading.http.HpGo;
import com.welvozo.pandareading.share.ShareUtils;
import com.welvozo.pandareading.ui.dialog.ShareBottomDialog;
import com.welvozo.pandareading.utils.BitmapUtil;
import com.welvozo.pandareading.utils.FileDownloadUtil;
import com.welvozo.pandareading.utils.GlidePictureTool;
import com.welvozo.pandareading.utils.GsonUtil;
import com.welvozo.pandareading.utils.MyLogUtils;
import com.welvozo.pandareading.utils.PicSelectorUtils;
import com.welvozo.pandareading.utils.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class VipPartenActivity extends BaseActivity {
    private VipPartenActivity mContext = null;
    private ArrayList<BookDataBean2> mData = new ArrayList<>();
    private ActivityVipPartenBinding binding;

    private String getPhone = "";
    /**
     * Holds the remote URL returned by the upload so httpSaveData can send it and then copy it
     * into the cached user; it is empty until an upload succeeds.
     */
    private String getErWeiMa="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
         binding = ActivityVipPartenBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        mContext = this;
        binding.ivBack.setOnClickListener(v -> {
            finish();
        });
        binding.tvTopTitle.setText("合伙人");
        // The background request runs for every user, whatever the identity branch below decides.
        httpGetDataBg();
        binding.share.setOnClickListener(v -> {
            // The callback receives a channel string; only "wechat" and "wechatMoments" are
            // handled, so any other value closes the dialog without sharing.
            ShareBottomDialog.create(mContext).beginDialog("", type -> {
                //分享到微信好友
                if (TextUtils.equals(type, "wechat")) {
                    // The snapshot is taken at tap time from clParent, so it contains whatever
                    // background and QR image have loaded by then.
                    Bitmap bitmap = BitmapUtil.loadBitmapFromView(binding.clParent);
                    ShareUtils.shareImageToWx(mContext,bitmap,ShareUtils.Type_Friends);
                }
                //分享到朋友圈
                else if (TextUtils.equals(type, "wechatMoments")) {
                    Bitmap bitmap = BitmapUtil.loadBitmapFromView(binding.clParent);
                    ShareUtils.shareImageToWx(mContext,bitmap,ShareUtils.Type_Wechat_Moments);
                }
            });

        });


        // Identity "2" selects the editable, own-QR mode; a qrcode value of "0" is treated as "no
        // QR code uploaded yet" and shows the upload placeholder.
        if (TextUtils.equals("2", UserInfo.Companion.getUser().getIdentity())){
                if (TextUtils.equals("0", UserInfo.Companion.getUser().getQrcode())) {
                    binding.ivCode.setImageResource(R.mipmap.ic_upload);
                    binding.tvTip.setText("添加自己微信二维码便于客户联系");
                } else {
                    GlidePictureTool.glideImage(mContext, UserInfo.Companion.getUser().getQrcode(), binding.ivCode);
                    binding.tvTip.setText("扫码添加好友，咨询与购买");
                }
                // Enabling the view is what lets the click listener below fire; disabled views do
                // not deliver clicks.
                binding.ivCode.setEnabled(true);
        }else {
                // Disabled here so tapping the service QR code cannot start an upload.
                binding.ivCode.setEnabled(false);
                binding.tvTip.setText("扫码添加好友，咨询与购买");
                httpGetDataServerErWeiMa();
        }

        // Registered for every user, but it only fires when the identity branch above left ivCode
        // enabled.
        binding.ivCode.setOnClickListener(v -> {
            httpChangeImg();
        });

        //http 二维码  非合伙人是客服  如果是合伙人则是自己的
    }


    private void httpGetDataBg() {
        HttpParams httpParams = new HttpParams();
        // Expects a JSON envelope of code, msg and data, the same shape the service-QR request
        // parses.
        HpGo.newInstance().httpGetTotal(this, true, Api.Url_Parten_Bg, httpParams, new HpCallbackTotal() {
            @Override
            public void onError(int code, String msg) {
                //失败
                MyLogUtils.debug("TAG", "===-----" + "失败");
            }

            @Override
            public void onEnd(String response) {
                MyLogUtils.debug("TAG", "-----背景图--response: " + response);
                //邀请好友 的背景
                try {
                    JSONObject jsonTotal = new JSONObject(response);
                    int code = jsonTotal.getInt("code");
                    // getString throws when "msg" is absent, so even a code-200 reply without it
                    // falls into the catch and no image is loaded.
                    String msg = jsonTotal.getString("msg");
                    if (code == 200) {
                        JSONObject jsonData = jsonTotal.getJSONObject("data");
                        // For example, a reply of
                        // {"code":200,"msg":"ok","data":{"images":"<url>"}} loads that URL into
                        // imgBg; any other code only toasts msg.
                        String content = jsonData.getString("images");
                        GlidePictureTool.glideImage(mContext, content, binding.imgBg);
                    } else {
                        ToastUtil.ShowShortToast(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    //二维码
    private void httpGetDataServerErWeiMa() {
        HttpParams httpParams = new HttpParams();
        // Only called for users who are not identity "2"; the result replaces the QR image, and
        // the view stays disabled.
        HpGo.newInstance().httpGetTotal(this, true, Api.Url_Parten_KeFu, httpParams, new HpCallbackTotal() {
            @Override
            public void onError(int code, String msg) {
                //失败
                MyLogUtils.debug("TAG", "===-----" + "失败");
            }

            @Override
            public void onEnd(String response) {
                MyLogUtils.debug("TAG", "----非合伙人，客服二维码--response: " + response);
                try {
                    JSONObject jsonTotal = new JSONObject(response);
                    int code = jsonTotal.getInt("code");
                    String msg = jsonTotal.getString("msg");
                    if (code == 200) {
                        JSONObject jsonData = jsonTotal.getJSONObject("data");
                        // The service QR URL is read from data.content, unlike the background
                        // request, which reads data.images.
                        String content = jsonData.getString("content");
                        GlidePictureTool.glideImage(mContext, content, binding.ivCode);
                    } else {
                        ToastUtil.ShowShortToast(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    private void httpChangeImg() {
        // The picker is opened only on API 24 and above; on older versions the tap does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //拍照不裁剪 兼容问题7.0
            PicSelectorUtils.selectPic(mContext, 1, false, new PicSelectorUtils.SelectListener() {
                @Override
                public void onSuccess(List<LocalMedia> result) {
                    // Only the first selected item is used.
                    LocalMedia localMedia = result.get(0);
                    String path = "";
                    //适配10.0 之后的
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        // 如果是Android Q版本的话，就返回AndroidQToPath字段
                        path = localMedia.getAndroidQToPath();
                        // On API 29+ the path falls back in order: the Android Q copy path, then
                        // the compressed path if the image was compressed, otherwise the original
                        // path.
                        if (TextUtils.isEmpty(path)) {
                            //如果这个字段是空的话，压缩过就取压缩图的地址，否则取原图的地址
                            if (localMedia.isCompressed()) {
                                path = localMedia.getCompressPath();
                            } else {
                                path = localMedia.getPath();
                            }
                        }
                    } else {
                        if (localMedia.isCompressed()) {
                            path = localMedia.getCompressPath();
                        } else {
                            path = localMedia.getPath();
                        }
                    }
                    //仍然没有地址的话，就取真实路径
                    if (TextUtils.isEmpty(path)) {
                        path = localMedia.getRealPath();
                    }
                    MyLogUtils.debug("----1--path: " + path);
                    // Shows the local file right away as a preview; if it cannot be decoded, the
                    // upload icon is shown instead.
                    Glide.with(VipPartenActivity.this)
                            .load(new File(path))
                            .error(R.mipmap.ic_upload)
                            .centerCrop()
                            .into(binding.ivCode);
                    // The save step is only reached through success; a failed upload is just
                    // logged, so neither the server nor the cached user changes.
                    FileDownloadUtil.uploadFile(new File(path), new FileDownloadUtil.UpLoadFileListener() {
                        @Override
                        public void success(ArrayList<String> msg) {
                            MyLogUtils.debug("TAG", "------头像--response: " + msg);
                            // Only the first returned URL is kept.
                            getErWeiMa = msg.get(0);
                            httpSaveData();
                        }

                        @Override
                        public void failed(String errorMsg) {
                            MyLogUtils.debug("TAG", "------头像--errorMsg: " + errorMsg);

                        }

                        @Override
                        public void progress(int currentIndex, double sumSize, double progress) {
                            MyLogUtils.debug("TAG", "------头像--progress: " + progress);

                        }
                    });
                }
            });
        }
    }


    // 保存用户的资料
    private void httpSaveData() {
        // Sends just the user id and the new qrcode as JSON to the user-info endpoint.
        SetInfo setInfo = new SetInfo();
        setInfo.qrcode = getErWeiMa;
        setInfo.id = UserInfo.Companion.getUser().getId();
        HpGo.newInstance().httpPostJson(this, true, Api.Url_SET_BABY_INFO, GsonUtil.objectToJson(setInfo), new HpCallback() {
            @Override
            public void onSuccess(String content) {
                //更新本地数据
                UserInfo user = UserInfo.Companion.getUser();
                // The cached user is updated only after the server confirms, so the next screen
                // open takes the uploaded-QR branch instead of the placeholder.
                user.setQrcode(getErWeiMa);
                UserInfo.Companion.saveUser(user);
            }

            @Override
            public void onFailed(int code, String msg, String data) {
                // A server-side failure shows its message, while onError is left empty.
                ToastUtil.ShowShortToast(msg);
            }

            @Override
            public void onError(int code, String message) {
            }
        });
    }

}
