/*
 * Customer-service screen that loads two settings from the same endpoint one after the other. Type
 * 2 returns an image address shown in ivCode. Only after that succeeds is type 3 requested, which
 * returns the hotline number. The number is kept in getPhone and used by the tvServer button,
 * which opens the dialer with it filled in.
 */
package com.welvozo.pandareading.ui.my;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.gyf.immersionbar.ImmersionBar;
import com.lzy.okgo.model.HttpParams;
import com.welvozo.pandareading.BaseActivity;
import com.welvozo.pandareading.R;
import com.welvozo.pandareading.api.Api;
import com.welvozo.pandareading.databinding.ActivityMyServerBinding;
import com.welvozo.pandareading.http.HpCallbackTotal;
import com.welvozo.pandareading.http.HpGo;
import com.welvozo.pandareading.utils.GlidePictureTool;
import com.welvozo.pandareading.utils.MyLogUtils;
import com.welvozo.pandareading.utils.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 客服
 */
public class ServerActivity extends BaseActivity {

    private ActivityMyServerBinding binding;
    private ServerActivity mContext = null;
    /**
     * Hotline number from the type 3 response; empty until that response arrives.
     */
    private String getPhone = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMyServerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        mContext = this;

        binding.viewTop.ivBack.setOnClickListener(v -> finish());
        binding.viewTop.tvTopTitle.setText(R.string.server_center);

        // Starts the chain. Type 3 is requested only from inside the type 2 success branch, so if
        // type 2 fails the hotline is never loaded.
        httpGetData(2);


        binding.tvServer.setOnClickListener(view -> {
            // ACTION_DIAL opens the dialer with the number filled in without placing the call.
            // Before the response arrives, getPhone is empty and the URI is just "tel:".
            startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + getPhone)));
        });
    }

    private void httpGetData(int type) {
        HttpParams params = new HttpParams();
        // The type value selects which setting the server returns.
        params.put("type", type);

        HpGo.newInstance().httpGetTotal(this, true, Api.Url_Server_Mes,
                params, new HpCallbackTotal() {
                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        MyLogUtils.debug("TAG", "===-----失败");
                    }

                    @Override
                    public void onEnd(String response) {
                        MyLogUtils.debug("TAG", "------response: " + response);
                        int code;
                        String msg;
                        try {
                            JSONObject response_obj = new JSONObject(response);
                            code = response_obj.getInt("code");
                            msg = response_obj.getString("msg");
                            // Both types read data.content. A non-200 code shows the server's msg,
                            // and for type 2 this also stops the chain.
                            if (code == 200) {
                                JSONObject data = response_obj.getJSONObject("data");
                                String content = data.getString("content");
                                if (type == 2) {
                                    GlidePictureTool.glideImage(mContext, content, binding.ivCode);
                                    // Chained request for the hotline number, made only after the
                                    // image loaded successfully.
                                    httpGetData(3);
                                } else if (type == 3) {
                                    getPhone = content;
                                    binding.tvPhone.setText("客服热线：" + content);
                                    // An empty number hides the call button, while the label above
                                    // still shows its prefix.
                                    if (TextUtils.isEmpty(getPhone)) {
                                        binding.tvServer.setVisibility(View.GONE);
                                    } else {
                                        binding.tvServer.setVisibility(View.VISIBLE);
                                        binding.tvServer.setText("客服热线 " + content);
                                    }
                                }

                            } else {
                                ToastUtil.ShowShortToast(msg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
