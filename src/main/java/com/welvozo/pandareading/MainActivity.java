/*
 * Main screen with four tabs selected through a RadioGroup. Each tab's fragment comes from a
 * FragmentStatePagerAdapter that is driven by hand, without a ViewPager: instantiateItem adds the
 * fragment to freamTotal, finishUpdate commits it, and showTab then hides the other tabs. Tabs two
 * to four need a user id. The adapter's saved fragment states go into the instance-state bundle
 * and are restored in onCreate before the first tab is selected. Back moves the whole task to the
 * background instead of finishing the activity.
 */
package com.welvozo.pandareading;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.example.kedaxunfie.LfasrSDKDemo;
import com.welvozo.pandareading.activity.LoginActivity;
import com.welvozo.pandareading.databinding.ActivityMainBinding;
import com.welvozo.pandareading.ui.fragment.HomeFragment;
import com.welvozo.pandareading.ui.fragment.MineFragment;
import com.welvozo.pandareading.ui.fragment.PartnerFragment;
import com.welvozo.pandareading.ui.fragment.VipFragment;

@SuppressLint({"ResourceAsColor", "NonConstantResourceId"})
public class MainActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    private HomeFragment fragmentHome;
    private PartnerFragment fragmentPartner;
    private VipFragment fragmentVip;
    private MineFragment fragmentMine;
    private MainActivity mContext = null;
    private RadioGroup radioGroup;
    private ActivityMainBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        mContext = this;
        //界面保持常亮
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        if (savedInstanceState != null) {
            // The saved states must be restored before rbOne is checked, because checking it
            // creates the home fragment, and the adapter applies a saved state only when it
            // creates a fragment.
            adapterF.restoreState(savedInstanceState.getParcelable("adapterState"), getClassLoader());
        }
        binding.radioGroup.setOnCheckedChangeListener(this);
        // The listener was set one line earlier, so this call runs onCheckedChanged for rbOne and
        // shows the home tab; reversing the two lines would leave no tab shown.
        binding.rbOne.setChecked(true);

        LfasrSDKDemo.init(this);

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Covers a logout while the app was away: with no id, the home tab is selected. If rbOne
        // is already checked, setChecked makes no callback and the current tab stays.
        if (TextUtils.isEmpty(UserInfo.Companion.getUser().getId())) {
            binding.rbOne.setChecked(true);
        } else {
            setPoint();
        }

    }

    public void setPoint() {

        // Visible only when identity is exactly "0"; a null or any other identity hides the point.
        if (TextUtils.equals("0", com.welvozo.pandareading.UserInfo.Companion.getUser().getIdentity())) {
            binding.txtPoint.setVisibility(View.VISIBLE);
        } else {
            binding.txtPoint.setVisibility(View.GONE);
        }

    }

    FragmentStatePagerAdapter adapterF = new FragmentStatePagerAdapter(getSupportFragmentManager()) {
        @Override
        public Fragment getItem(int position) {
            Fragment fragment = null;
            switch (position) {
                case 0:
                    fragment = new HomeFragment();
                    break;
                case 1:
                    fragment = new PartnerFragment();
                    break;
                case 2:
                    fragment = new VipFragment();
                    break;
                case 3:
                    fragment = new MineFragment();
                    break;

            }
            return fragment;

        }

        @Override
        public int getCount() {
            // Must match the four tab cases in getItem and onCheckedChanged.
            return 4;
        }
    };


    public void toVipFragment() {
        // Goes through onCheckedChanged, so the login check still applies and a logged-out user is
        // sent to LoginActivity instead.
        binding.rbThree.setChecked(true);
    }

    public void toPartnerFragment() {
        binding.rbTwo.setChecked(true);
    }

    private long TOUCH_TIME = 0;

    private static final long WAIT_TIME = 2000L;


    @SuppressLint("NonConstantResourceId")
    @Override
    public void onCheckedChanged(RadioGroup group, int topId) {

        // Tabs two to four need a logged-in user. Without an id, the home tab is checked again and
        // LoginActivity opens.
        switch (topId) {

            case R.id.rbOne:
                // instantiateItem returns the fragment the adapter already has for this position,
                // or creates it and adds it in a pending transaction. finishUpdate commits that
                // transaction at once, so isAdded() is true by the time showTab runs.
                fragmentHome = (HomeFragment) adapterF.instantiateItem(binding.freamTotal, 0);
                adapterF.setPrimaryItem(binding.freamTotal, 0, fragmentHome);
                adapterF.finishUpdate(binding.freamTotal);
                showTab(fragmentHome);
                break;

            case R.id.rbTwo:
                if (TextUtils.isEmpty(com.welvozo.pandareading.UserInfo.Companion.getUser().getId())) {
                    // This nested call re-enters onCheckedChanged for rbOne and shows the home tab
                    // before LoginActivity starts; the return then skips the rest of this case.
                    binding.rbOne.setChecked(true);
                    startActivity(new Intent(mContext, LoginActivity.class));
                    return;
                } else {
                    fragmentPartner = (PartnerFragment) adapterF.instantiateItem(binding.freamTotal, 1);
                    adapterF.setPrimaryItem(binding.freamTotal, 0, fragmentPartner);
                    adapterF.finishUpdate(binding.freamTotal);
                    showTab(fragmentPartner);
                }
                break;

            case R.id.rbThree:
                if (TextUtils.isEmpty(com.welvozo.pandareading.UserInfo.Companion.getUser().getId())) {
                    binding.rbOne.setChecked(true);
                    startActivity(new Intent(mContext, LoginActivity.class));
                    return;
                } else {
                    fragmentVip = (VipFragment) adapterF.instantiateItem(binding.freamTotal, 2);
                    adapterF.setPrimaryItem(binding.freamTotal, 0, fragmentVip);
                    adapterF.finishUpdate(binding.freamTotal);
                    showTab(fragmentVip);
                }
                break;

            case R.id.rbFour:
                if (TextUtils.isEmpty(com.welvozo.pandareading.UserInfo.Companion.getUser().getId())) {
                    binding.rbOne.setChecked(true);
                    startActivity(new Intent(mContext, LoginActivity.class));
                    return;
                } else {
                    fragmentMine = (MineFragment) adapterF.instantiateItem(binding.freamTotal, 3);
                    adapterF.setPrimaryItem(binding.freamTotal, 0, fragmentMine);
                    adapterF.finishUpdate(binding.freamTotal);
                    showTab(fragmentMine);
                }
                break;
        }
    }

    /** Shows the selected tab's fragment and hides the other tabs' fragments. */
    private void showTab(Fragment shown) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Tabs that have never been opened are still null and are skipped, so only fragments
        // already in the container are shown or hidden.
        for (Fragment fragment : new Fragment[]{fragmentHome, fragmentPartner, fragmentVip, fragmentMine}) {
            if (fragment != null && fragment.isAdded()) {
                if (fragment == shown) transaction.show(fragment); else transaction.hide(fragment);
            }
        }
        // Applied immediately, and allowed after the state has been saved, so a tab switch does
        // not throw late in the lifecycle.
        transaction.commitNowAllowingStateLoss();
    }

    @Override
    public void onBackPressed() {
        // Only sends the task to the background; the activity and its fragments stay alive.
        moveTaskToBack(true);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored under "adapterState", the same key onCreate reads to restore the fragment states.
        outState.putParcelable("adapterState", adapterF.saveState());
    }
}
