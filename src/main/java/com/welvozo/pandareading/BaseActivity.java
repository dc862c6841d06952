/*
 * Base activity that, on creation, paints the navigation bar black, adds itself to App's activity
 * list and applies ImmersionBar styling, with dark status-bar text only on the four login screens.
 * It also offers stopRefresh, which ends both refresh and load-more on a SmartRefreshLayout.
 */
package com.welvozo.pandareading;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.welvozo.pandareading.activity.LoginActivity;
import com.welvozo.pandareading.activity.LoginAgeActivity;
import com.welvozo.pandareading.activity.LoginGenderActivity;
import com.welvozo.pandareading.activity.LoginPhoneActivity;

public class BaseActivity extends AppCompatActivity {

    public int limit = 12;

    /**
     * getClass() is the runtime subclass, so each screen gets its own simple name here rather than
     * "BaseActivity".
     */
    protected String mTag = this.getClass().getSimpleName();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ){
            getWindow().setNavigationBarColor(getResources().getColor(R.color.black));
        }

        // This puts every subclass into App's activityList from creation until onActivityDestroyed
        // removes it.
        App.getInstance().add(this);

        initImmersionBar();

    }

    protected void initImmersionBar() {
        ImmersionBar.with(this).navigationBarColor(R.color.black).init();
        // Exact class-name equality, so a subclass of one of these login activities does not get
        // the dark status-bar font.
        if (this.getClass().getName().equals(LoginActivity.class.getName())
                || this.getClass().getName().equals(LoginPhoneActivity.class.getName())
                || this.getClass().getName().equals(LoginGenderActivity.class.getName())
                || this.getClass().getName().equals(LoginAgeActivity.class.getName())){
            ImmersionBar.with(this).statusBarDarkFont(true).init();
        }
    }

    /**
     * setSystemUiVisibility replaces all existing flags, so the two branches are exclusive: the
     * light status-bar path does not keep LAYOUT_STABLE. Both branches then end with a blue status
     * bar on API 23 and above.
     */
    private void setStatusBarByView(Boolean blackFontColor) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //清除透明状态栏
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            if (!blackFontColor) {
                //使用稳定布局
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            } else {
                //设置状态栏黑色字体
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
            //允许绘制系统栏背景
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(getColor(R.color.blue_3A83D9));
        }

    }

    public void stopRefresh(SmartRefreshLayout smartRefreshLayout) {
        // A null layout is ignored, and both finish calls are made so that whichever of refresh or
        // load-more is running gets ended.
        if (smartRefreshLayout != null){
            smartRefreshLayout.finishRefresh();
            smartRefreshLayout.finishLoadMore();
        }
    }
}
