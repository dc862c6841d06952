/*
 * Collection screen that hosts one FragmentErGeCollection, built with create(3, ""), inside
 * llParent under a title bar. It keeps the screen on and colours the navigation bar black. The
 * fragment is added only when the activity is first created. After recreation, the FragmentManager
 * restores the fragment it already holds.
 */
package com.welvozo.pandareading.ui.home;

import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.gyf.immersionbar.ImmersionBar;
import com.welvozo.pandareading.BaseActivity;
import com.welvozo.pandareading.R;
import com.welvozo.pandareading.databinding.ActivityShoppingcartBinding;

/**
 * 收藏页面
 *
 */
public class SongCollectionActivity extends BaseActivity {
    private SongCollectionActivity mContext;

    private ActivityShoppingcartBinding binding;

    private FragmentErGeCollection erGeFragment = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityShoppingcartBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Keeps the display awake for as long as this window is shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // setNavigationBarColor exists only from API 21 (Lollipop), which is why the version check
        // is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            getWindow().setNavigationBarColor(getResources().getColor(R.color.black));  //设置虚拟导航栏背景色
        }
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        mContext = SongCollectionActivity.this;


        binding.top.ivBack.setOnClickListener((v) -> finish());
        binding.top.tvTopTitle.setText(R.string.my_collection);

        // Skipping this when state is restored stops a second fragment being stacked on the
        // restored one.
        if (savedInstanceState == null) {
            setInitData();
        }
    }


    private void setInitData() {
        // On the first call erGeFragment is null, so it is created and the add path runs. The
        // fragment that add commits is a separate instance from create(3, "").
        if(erGeFragment == null){
            erGeFragment = new FragmentErGeCollection();
            addFragment("");
        }else{
            removeFragment();
            replaceFragment("");
        }
    }
    //添加Fragment
    private void addFragment(String channelId){
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction tx = fm.beginTransaction();//拿到事务
        tx.add(R.id.llParent, FragmentErGeCollection.create(3, ""));
        tx.commit();
    }
    //替换Fragment
    private void replaceFragment(String channelId){
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction tx = fm.beginTransaction();//拿到事务
        tx.replace(R.id.llParent, FragmentErGeCollection.create(3, ""));
        tx.commit();
    }
    //移除Fragment
    private void removeFragment(){
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction tx = fm.beginTransaction();//拿到事务
        tx.remove(erGeFragment);
        tx.commit();
    }
}
