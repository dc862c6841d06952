/*
 * Shows three picture-book lists as swipeable pages under a row of radio buttons and keeps the
 * checked button and the visible page in step. onCreate builds one FragmentMustRead per button and
 * hands the list to the pager adapter. Only after that does it attach the page and check
 * listeners, so checking the first tab during setup fires no callback. A swipe checks the matching
 * button through onPageSelected. Checking a button bolds it and moves the pager through
 * onCheckedChanged.
 */
package com.welvozo.pandareading.ui.home;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.gyf.immersionbar.ImmersionBar;
import com.welvozo.pandareading.BaseActivity;
import com.welvozo.pandareading.R;
import com.welvozo.pandareading.base.FragmentPageAdapterStore;
import com.welvozo.pandareading.databinding.ActivityMustReadBinding;

import java.util.ArrayList;

/**
 * 必读绘本: one FragmentMustRead page per tab; the page index is sent as the list type
 * (0 all, 1 English, 2 Chinese).
 */
public class MustReadActivity extends BaseActivity implements ViewPager.OnPageChangeListener, RadioGroup.OnCheckedChangeListener {
    private ActivityMustReadBinding binding;
    private FragmentPageAdapterStore adapterF;
    private ArrayList<Fragment> dataF;
    private RadioButton[] rbtns;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMustReadBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        ImmersionBar.with(this).statusBarDarkFont(true).init();

        binding.top.ivBack.setOnClickListener(v -> finish());
        binding.top.tvTopTitle.setText("必读绘本");

        binding.rbTotal.setText("全部");
        binding.rbSecond.setText("英文绘本");
        binding.rbThree.setText("中文绘本");
        // The layout has four buttons but only three lists exist, so the fourth is hidden and
        // never enters rbtns.
        binding.rbFour.setVisibility(View.GONE);

        // Index i is both tab i and page i.
        rbtns = new RadioButton[]{binding.rbTotal, binding.rbSecond, binding.rbThree};

        dataF = new ArrayList<>();
        for (int i = 0; i < rbtns.length; i++) {
            // The loop index is passed both as the page position and as the list type. Only page 0
            // also gets the "first" argument.
            dataF.add(FragmentMustRead.create(i, i == 0 ? "first" : ""));
        }
        adapterF = new FragmentPageAdapterStore(getSupportFragmentManager(), dataF);

        binding.viewPager.setAdapter(adapterF);
        // A limit of 2 keeps both neighbours of any page alive. With three pages, all fragments
        // stay created while switching tabs.
        binding.viewPager.setOffscreenPageLimit(2);
        // This runs before the listeners are attached, so onCheckedChanged does not run here and
        // the bold text has to be set by hand.
        binding.rbTotal.setChecked(true);
        binding.rbTotal.getPaint().setFakeBoldText(true);

        binding.viewPager.addOnPageChangeListener(this);
        binding.radioGroup.setOnCheckedChangeListener(this);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }

    @Override
    public void onPageSelected(int position) {
        for (int i = 0; i < rbtns.length; i++) {
            // Checking the button re-enters onCheckedChanged. Its setCurrentItem targets the page
            // already shown, so ViewPager does not call onPageSelected again.
            rbtns[i].setChecked(i == position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) { }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        for (RadioButton rb : rbtns) {
            // Only the checked button is bold. invalidate is needed because changing the Paint
            // alone does not redraw the button.
            rb.getPaint().setFakeBoldText(rb.getId() == checkedId);
            rb.invalidate();
        }
        switch (checkedId) {
            case R.id.rbTotal:
                binding.viewPager.setCurrentItem(0);
                break;
            case R.id.rbSecond:
                binding.viewPager.setCurrentItem(1);
                break;
            case R.id.rbThree:
                binding.viewPager.setCurrentItem(2);
                break;
        }
    }
}
