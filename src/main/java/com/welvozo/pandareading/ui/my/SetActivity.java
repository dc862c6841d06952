/*
 * Settings screen that fetches the latest app version when it opens and offers links to documents,
 * account cancellation and sign-out. httpGetVersion stores the server's version, download URL and
 * update notes in fields. The update button later reads those fields to choose between an update
 * dialog and a toast. The document buttons call httpGetData with a type code, and a successful
 * reply opens WebActivity with the returned HTML. Account cancellation and sign-out both end by
 * clearing UserInfo, closing the task's activities and starting LoginActivity; cancellation only
 * does so after the server confirms.
 */
package com.welvozo.pandareading.ui.my;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.lzy.okgo.model.HttpParams;
import com.welvozo.pandareading.BaseActivity;
import com.welvozo.pandareading.R;
import com.welvozo.pandareading.UserInfo;
import com.welvozo.pandareading.activity.LoginActivity;
import com.welvozo.pandareading.api.Api;
import com.welvozo.pandareading.databinding.ActivityMySetBinding;
import com.welvozo.pandareading.http.HpCallbackTotal;
import com.welvozo.pandareading.http.HpGo;
import com.welvozo.pandareading.ui.dialog.IDialogListener;
import com.welvozo.pandareading.ui.dialog.SureCancleDialog;
import com.welvozo.pandareading.utils.DensityUtil;
import com.welvozo.pandareading.utils.MyLogUtils;
import com.welvozo.pandareading.utils.ToastUtil;

import java.util.WeakHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class SetActivity extends BaseActivity {

    private ActivityMySetBinding binding;
    private SetActivity mContext = null;
    /**
     * version, address and updateContent stay empty strings until httpGetVersion succeeds, so
     * tapping update before that reply, or after a failed one, falls through to the up-to-date
     * toast.
     */
    private String version = "";
    private String address = "";
    private String updateContent = "";

    /**
     * Kept in a field so the cancel button's listener in showDialogTip can close it; each call to
     * showDialogTip replaces it.
     */
    private AlertDialog adb;
    private WeakHashMap<String, Object> weakHashMap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityMySetBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();
        mContext = this;

        binding.viewTop.ivBack.setOnClickListener(view -> {
            finish();
        });
        binding.viewTop.tvTopTitle.setText(R.string.system_set);

        // Asynchronous: onCreate returns before the reply arrives, and the reply fills the version
        // fields.
        httpGetVersion();

        binding.tvAboutUs.setOnClickListener(clickView -> {
            httpGetData("3");
        });
        binding.tvServer.setOnClickListener(clickView -> {
            startActivity(new Intent(mContext, ServerActivity.class));
        });
        binding.tvUserXy.setOnClickListener(clickView -> {
            httpGetData("1");
        });
        binding.tvUserYs.setOnClickListener(clickView -> {
            httpGetData("2");
        });
        binding.tvUpdateNew.setOnClickListener(clickView -> {
            // Both values are parsed as ints, so the server's version must be a numeric code like
            // the local one; e.g. server "12" against local "11" gives 12 > 11 and shows the
            // dialog, while "11" against "11" shows the toast.
            String localVersionCode = DensityUtil.getAppVersionName(SetActivity.this, "code");
            if (!TextUtils.isEmpty(version) && Integer.parseInt(version) > Integer.parseInt(localVersionCode)) {
                showDialogTip(address, updateContent);
            } else {
                ToastUtil.ShowShortToast("已是最新版本");
            }
        });

        binding.tvLogout.setOnClickListener(clickView -> {
            // Only onSure sends the cancellation request; onCancel does nothing, so the user stays
            // signed in.
            SureCancleDialog.create(mContext).beginShow("", "", "确认", "是否注销账号？", new IDialogListener() {
                @Override
                public void onSure() {
                    httpGetCancelAccount();
                }

                @Override
                public void onCancel() {

                }
            });

        });

        binding.tvExit.setOnClickListener(clickView -> {
            // Stored user data is cleared first, then finishAffinity closes this activity and
            // those below it in the task, so LoginActivity becomes the only screen and back cannot
            // return to signed-in pages.
            UserInfo.Companion.clearUserInfo();
            finishAffinity();
            startActivity(new Intent(SetActivity.this, LoginActivity.class));
        });

        String appVersionName = DensityUtil.getAppVersionName(SetActivity.this, "name");
        // A version name such as 1.2.0 is shown as "V", a tab, then 1.2.0.
        binding.tvnym.setText("V\t" + appVersionName);
    }

    /**
     * Type selects both the requested document and the title passed to WebActivity; a type other
     * than "1", "2" or "3" gets a reply but opens nothing.
     */
    private void httpGetData(String type) {
        //'1：用户协议   2：隐私政策  3：关于我们',
        HttpParams params = new HttpParams();
        params.put("type", type, new boolean[0]);

        HpGo.newInstance().httpGetTotal(this, false, Api.Url_Web, params, new HpCallbackTotal() {
            @Override
            public void onEnd(String response) {
                MyLogUtils.debug("TAG", "------response: " + response);

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int code = jsonObject.getInt("code");
                    String msg = jsonObject.getString("msg");
                    // Only code 200 opens a page; any other code shows the server's msg, and a
                    // malformed body is only printed as a stack trace, with no message to the
                    // user.
                    if (code == 200) {
                        JSONObject dataObject = jsonObject.getJSONObject("data");
                        String detail = dataObject.getString("detail");
                        if (TextUtils.equals("3", type)) {
                            WebActivity.goWeb(mContext, "关于我们", detail, 1);
                        } else if (TextUtils.equals("1", type)) {
                            WebActivity.goWeb(mContext, "用户协议", detail, 1);
                        } else if (TextUtils.equals("2", type)) {
                            WebActivity.goWeb(mContext, "隐私政策", detail, 1);
                        }
                    } else {
                        ToastUtil.ShowShortToast(msg);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String msg) {
                // Network failures are only logged, so the tap appears to do nothing.
                MyLogUtils.debug("TAG", "===-----失败");
            }
        });
    }

    private void httpGetVersion() {
        HttpParams params = new HttpParams();
        params.put("type", 1, new boolean[0]);

        HpGo.newInstance().httpGetTotal(this, true, Api.Url_Get_Version, params, new HpCallbackTotal() {
            @Override
            public void onEnd(String response) {
                MyLogUtils.debug("TAG", "------response: " + response);

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int code = jsonObject.getInt("code");
                    String msg = jsonObject.getString("msg");
                    if (code == 200) {
                        JSONObject jsonData = jsonObject.getJSONObject("data");
                        // All three values are kept as strings; version is parsed as an int only
                        // when the update button is tapped.
                        version = jsonData.getString("version");
                        address = jsonData.getString("url");
                        updateContent = jsonData.getString("updateContent");
                        String localversioncode = DensityUtil.getAppVersionName(mContext, "code");
                    } else {
                        ToastUtil.ShowShortToast(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String msg) {
                MyLogUtils.debug("TAG", "===-----失败");
            }
        });

    }

    /**
     * Builds a non-cancelable update dialog from the download_tip layout; the update button opens
     * url, and the cancel button only closes the dialog.
     */
    private void showDialogTip(String url, String updateContent) {
        MyLogUtils.debug("TAG", "---------------showDialogTip ");
        LayoutInflater inflaterDl = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflaterDl.inflate(R.layout.download_tip, null);
        TextView txtTitle = layout.findViewById(R.id.txtTitle);
        TextView txtUpdateContent = layout.findViewById(R.id.txtUpdateContent);
        TextView txt_cancle = layout.findViewById(R.id.txtCancle);
        TextView txt_update = layout.findViewById(R.id.txtUpdate);
        // When the notes are empty, the layout's own text stays; otherwise the notes are rendered
        // as HTML and can scroll if they are longer than the view.
        if (!updateContent.equals("")) {
            txtUpdateContent.setText(Html.fromHtml(updateContent));
            txtUpdateContent.setMovementMethod(ScrollingMovementMethod.getInstance());
        }

        // show() is called before getWindow() so the dialog's window exists; setContentView then
        // replaces the builder's default content with the custom layout.
        adb = new AlertDialog.Builder(mContext).show();
        Window window = adb.getWindow();
        // With no window, the dialog stays shown without the custom layout and its buttons never
        // get listeners.
        if (window == null) {
            return;
        }
        window.setContentView(layout);
        // Transparent background, so only the custom layout's own drawing is visible.
        window.setBackgroundDrawable(new ColorDrawable(0));
        WindowManager.LayoutParams params = window.getAttributes();
        // -1 and -2 are the Android MATCH_PARENT and WRAP_CONTENT values: full width, height
        // fitted to the content.
        params.width = -1;
        params.height = -2;
        window.setAttributes(params);
        // Back presses and outside taps don't close it; only the cancel button does.
        adb.setCancelable(false);
        txt_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent("android.intent.action.VIEW", uri);
                startActivity(intent);
                // The process exits right after the view intent is sent, so the app closes while
                // the link opens elsewhere.
                System.exit(0);
            }
        });
        txt_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                adb.cancel();
            }
        });
    }

    /**
     * Sends the current member id; on code 200 it runs the same clear, finish and login sequence
     * as the sign-out button, and on any other code it shows the server's msg and the user stays
     * signed in.
     */
    final void httpGetCancelAccount() {
        HttpParams params = new HttpParams();
        params.put("memberid", UserInfo.Companion.getUser().getId(), new boolean[0]);

        HpGo.newInstance().httpGetTotal(this, true, Api.Url_Cancel_Account, params, new HpCallbackTotal() {
            @Override
            public void onEnd(String response) {
                MyLogUtils.debug("TAG", "------response: " + response);

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int code = jsonObject.getInt("code");
                    String msg = jsonObject.getString("msg");
                    if (code == 200) {
                        UserInfo.Companion.clearUserInfo();
                        finishAffinity();
                        startActivity(new Intent(mContext, LoginActivity.class));
                    } else {
                        ToastUtil.ShowShortToast(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String msg) {
                MyLogUtils.debug("TAG", "===-----失败");
            }
        });
    }


}
