/*
 * Partner page with a full-height top layout holding a background image and a QR image, and a
 * paged profit list below it. The QR depends on the user's identity, which onResume checks. For
 * identity "2" it shows the user's own QR, or an upload placeholder when qrcode is "0", and lets a
 * tap pick, upload and save a new one. For other identities it loads a service QR from the server
 * and disables the tap. Sharing draws the top layout into a bitmap and sends it to WeChat friends
 * or moments. mPage and mData are shared between the refresh listener and the list callback.
 */
package com.welvozo.pandareading.ui.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.model.HttpParams;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.welvozo.pandareading.R;
import com.welvozo.pandareading.UserInfo;
import com.welvozo.pandareading.adapter.ProfitAdapter;
import com.welvozo.pandareading.api.Api;
import com.welvozo.pandareading.bean.ProfitListBean;
import com.welvozo.pandareading.bean.SetInfo;
import com.welvozo.pandareading.databinding.FragmentPartnerBinding;
import com.welvozo.pandareading.http.HpCallback;
import com.welvozo.pandareading.http.HpCallbackTotal;
import com.welvozo.pandareading.http.HpGo;
import com.welvozo.pandareading.share.ShareUtils;
import com.welvozo.pandareading.ui.dialog.ShareBottomDialog;
import com.welvozo.pandareading.utils.BitmapUtil;
import com.welvozo.pandareading.utils.DensityUtil;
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

public class PartnerFragment extends Fragment implements View.OnClickListener {

    private FragmentPartnerBinding binding;
    private Context mContext;
    /**
     * Holds the QR URL: the service QR for non-identity-2 users, or the uploaded URL after a pick.
     * It stays empty until one of those succeeds, and setMenuVisibility treats empty as a reason
     * to fetch again.
     */
    private String getErWeiMa = "";
    private ProfitAdapter mAdapter;
    /**
     * Replaced by each response's record list rather than accumulated; the adapter holds the rows
     * on screen.
     */
    private ArrayList<ProfitListBean.RecordsBean> mData = new ArrayList<>();
    /**
     * 1-based page index; each request asks for 100 records.
     */
    private int mPage = 1;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentPartnerBinding.inflate(inflater,container,false);
        mContext = getContext();
        ViewGroup.LayoutParams layoutParams = binding.topLayout.getLayoutParams();
        // Top layout height is screen height minus 44dp. For example, a 1920 px screen at density
        // 3 gives 1920 − 132 = 1788 px.
        layoutParams.height = DensityUtil.getScreenHeight(getActivity())-DensityUtil.dp2px(44);
        binding.topLayout.setLayoutParams(layoutParams);

        setListener();
        // The background and the first page are requested at creation. mPage is still 1 here, so
        // the list reply replaces the adapter data.
        httpGetDataBg();

        mAdapter = new ProfitAdapter(R.layout.item_fenyong);
        binding.list.setAdapter(mAdapter);
        httpGetDataList();

        // Load-more advances the page before fetching, and refresh resets it to 1. Both close the
        // indicator after 1500 ms whatever the request outcome. A failed request steps the page
        // back.
        binding.smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                refreshLayout.finishLoadMore(1500);
                mPage++;
                httpGetDataList();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshLayout.finishRefresh(1500);
                mPage = 1;
                httpGetDataList();
            }
        });

        // Starts the pick-and-upload flow; onResume enables this tap only for identity "2".
        binding.erWeiMa.setOnClickListener(v->httpChangeImg());

        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Identity is compared as a string. TextUtils.equals returns false for null, so a null
        // identity takes the else branch.
        if (TextUtils.equals("2",UserInfo.Companion.getUser().getIdentity())) {

            // Only the exact value "0" shows the upload placeholder and prompt. Any other qrcode,
            // including null or empty, is handed to the image loader.
            if (TextUtils.equals("0",UserInfo.Companion.getUser().getQrcode())) {
                binding.erWeiMa.setImageResource(R.mipmap.ic_upload);
                binding.tvTip.setText("添加自己微信二维码便于客户联系");
            } else{
                GlidePictureTool.glideImage(mContext,UserInfo.Companion.getUser().getQrcode(),binding.erWeiMa);
                binding.tvTip.setText("扫码添加好友，咨询与购买");
            }
            binding.erWeiMa.setEnabled(true);
        } else{
            binding.erWeiMa.setEnabled(false);
            binding.tvTip.setText("扫码添加好友，咨询与购买");
            // Non-identity-2 users fetch the service QR again on every resume.
            httpGetDataServerErWeiMa();
        }
    }

    private void setListener() {
        binding.share.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        if (view == binding.share) {
            // Both share types capture the top layout as it looks at the moment of the click; any
            // other type string does nothing.
            ShareBottomDialog.create(getActivity()).beginDialog("", new ShareBottomDialog.ClickInterface() {
                @Override
                public void itemClick(String type) {
                    if (TextUtils.equals(type,"wechat")) {
                        Bitmap bitmap = BitmapUtil.loadBitmapFromView(binding.topLayout);
                        ShareUtils.shareImageToWx(getActivity(),bitmap,ShareUtils.Type_Friends);
                    } else if (TextUtils.equals(type,"wechatMoments")) {
                        Bitmap bitmap = BitmapUtil.loadBitmapFromView(binding.topLayout);
                        ShareUtils.shareImageToWx(getActivity(),bitmap,ShareUtils.Type_Wechat_Moments);
                    }
                }
            });
        }
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        // Hides the root view when the fragment is not menu-visible. On show it fetches the
        // background, and the service QR for non-identity-2 users, only while getErWeiMa is empty.
        // Identity-2 users keep it empty until an upload succeeds, so their background is fetched
        // again on each show.
        super.setMenuVisibility(menuVisible);
        if (getView() != null) {
            getView().setVisibility(menuVisible ? View.VISIBLE : View.GONE);
            if (getView().getVisibility() == View.VISIBLE) {
                MyLogUtils.debug("TAG","------partner ---显示---");
                if (TextUtils.isEmpty(getErWeiMa)) {
                    httpGetDataBg();
                    if (!TextUtils.equals("2",UserInfo.Companion.getUser().getIdentity())) {
                        httpGetDataServerErWeiMa();
                    }
                }
            }
        }
    }

    private void httpGetDataList() {
        HttpParams params = new HttpParams();
        params.put("page", mPage);
        params.put("limit", 100);
        params.put("memberid", UserInfo.Companion.getUser().getId());
        // A page-1 reply replaces the adapter list through setNewInstance, and later pages are
        // appended with addData.
        HpGo.newInstance().httpGet(getActivity(), false, Api.Url_Team_Profit, params, new HpCallback() {
            @Override
            public void onSuccess(String body) {
                MyLogUtils.debug("------body: "+body);
                ProfitListBean profitListBean = new Gson().fromJson(body,ProfitListBean.class);
                if (mPage == 1) {
                    mData.clear();
                    mData = profitListBean.getRecords();
                    mAdapter.setNewInstance(mData);
                } else{
                    mData = profitListBean.getRecords();
                    mAdapter.addData(mData);
                }
            }

            @Override
            public void onFailed(int code, String msg, String data) {
                MyLogUtils.debug("TAG", "===-----失败");
                // The page never drops below 1. For example, a load-more that moved mPage from 2
                // to 3 and then failed sets it back to 2, so the next load-more asks for page 3
                // again.
                if (mPage > 1) mPage--;
            }

            @Override
            public void onError(int code, String msg) {
                MyLogUtils.debug("TAG", "===-----失败");
                if (mPage > 1) mPage--;
            }
        });
    }

    private void httpGetDataBg() {
        HttpParams params = new HttpParams();
        // The callback receives the whole response text. Code 200 loads data.images into the
        // background view, any other code shows the server's msg as a toast, and missing JSON
        // fields are caught and printed.
        HpGo.newInstance().httpGetTotal(getActivity(), false, Api.Url_Parten_Bg, params, new HpCallbackTotal() {
            @Override
            public void onError(int code, String msg) {
                MyLogUtils.debug("TAG", "===-----失败");
            }

            @Override
            public void onEnd(String responseMsg) {
                MyLogUtils.debug("TAG","-----背景图--response: "+responseMsg);
                try {
                    JSONObject jsonObject = new JSONObject(responseMsg);
                    int code = jsonObject.getInt("code");
                    String msg = jsonObject.getString("msg");
                    if (code==200) {
                        JSONObject dataObject = jsonObject.getJSONObject("data");
                        String images = dataObject.getString("images");
                        GlidePictureTool.glideImageFix(mContext,images,binding.image);

                    } else{
                        ToastUtil.ShowShortToast(msg);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    private void httpGetDataServerErWeiMa() {
        HttpParams params = new HttpParams();
        HpGo.newInstance().httpGetTotal(getActivity(), false, Api.Url_Parten_KeFu, params, new HpCallbackTotal() {
            @Override
            public void onError(int code, String msg) {
                MyLogUtils.debug("TAG", "===-----失败");
            }

            @Override
            public void onEnd(String responseMsg) {
                MyLogUtils.debug("TAG","----非合伙人状态，客服二维码--response: "+responseMsg);
                try {
                    JSONObject jsonObject = new JSONObject(responseMsg);
                    int code = jsonObject.getInt("code");
                    String msg = jsonObject.getString("msg");
                    if (code==200) {
                        JSONObject dataObject = jsonObject.getJSONObject("data");
                        // Storing the service QR URL here makes setMenuVisibility stop fetching on
                        // later shows.
                        getErWeiMa = dataObject.getString("content");
                        GlidePictureTool.glideImage(mContext,getErWeiMa,binding.erWeiMa);

                    } else{
                        ToastUtil.ShowShortToast(msg);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }


    private void httpChangeImg() {
        // Below API 24 a tap on the QR does nothing.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return;
        }
        PicSelectorUtils.selectPic(getActivity(), 1, false, new PicSelectorUtils.SelectListener() {
            @Override
            public void onSuccess(List<LocalMedia> list) {
                String path;
                // Path lookup order: on Android Q and later the AndroidQ path is tried first. If
                // that is empty, the compressed path is used when compressed, else the plain path,
                // and the real path is the last fallback. For example, on Q with an empty AndroidQ
                // path and no compression, getPath is used, and getRealPath if that is also empty.
                LocalMedia localMedia = list.get(0);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    path = localMedia.getAndroidQToPath();
                    if (TextUtils.isEmpty(path)) {
                        path = localMedia.isCompressed() ? localMedia.getCompressPath() : localMedia.getPath();
                    }
                } else{
                    path = localMedia.isCompressed() ? localMedia.getCompressPath() : localMedia.getPath();
                }
                if (TextUtils.isEmpty(path)) {
                    path = localMedia.getRealPath();
                }
                MyLogUtils.debug("----1--path: "+path);

                // The local file is previewed at once. If the upload fails, the preview stays
                // while the saved qrcode is unchanged.
                Glide.with(getActivity()).load(new File(path)).error(R.mipmap.ic_upload).into(binding.erWeiMa);

                File file = new File(path);
                FileDownloadUtil.uploadFile(file, new FileDownloadUtil.UpLoadFileListener() {
                    @Override
                    public void success(ArrayList<String> urlPaths) {
                        MyLogUtils.debug("TAG", "------头像--response: " + urlPaths);
                        // The first returned URL becomes the new QR and is saved right away.
                        // getErWeiMa changes before the save, so it keeps the new URL even if the
                        // save fails.
                        getErWeiMa = urlPaths.get(0);
                        httpSaveData();
                    }

                    @Override
                    public void failed(String error) {
                        MyLogUtils.debug("TAG", "------头像--errorMsg: " + error);
                    }

                    @Override
                    public void progress(int p, double total, double current) {
                        MyLogUtils.debug("TAG", "------头像--progress: " + current);
                    }
                });

            }
        });
    }

    /**
     * Posts the QR URL with the user id as JSON. Only a successful reply updates and persists the
     * cached qrcode, so the next onResume loads this URL instead of the placeholder.
     */
    private void httpSaveData() {
        SetInfo baby = new SetInfo();
        baby.qrcode = getErWeiMa;
        baby.id = UserInfo.Companion.getUser().getId();

        HpGo.newInstance().httpPostJson(getActivity(), false, Api.Url_SET_BABY_INFO, GsonUtil.objectToJson(baby), new HpCallback() {
            @Override
            public void onSuccess(String body) {
                UserInfo userInfo = UserInfo.Companion.getUser();
                userInfo.setQrcode(getErWeiMa);
                UserInfo.Companion.saveUser(userInfo);
            }

            @Override
            public void onError(int code, String msg) {
                // A transport error shows a generic request-failed toast.
                ToastUtil.ShowShortToast("请求失败");
            }

            @Override
            public void onFailed(int code, String msg, String data) {
                // A rejected save shows the server's msg text. An error response shows that the
                // request failed.
                ToastUtil.ShowShortToast(msg);
            }
        });
    }

}
