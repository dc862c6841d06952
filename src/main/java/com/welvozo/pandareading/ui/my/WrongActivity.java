/*
 * Shows the wrong-question bank as three swipeable list pages under a three-button radio group,
 * labelled All, Chinese and English. The ViewPager and the RadioGroup are kept in step both ways.
 * Swiping checks the matching button in onPageSelected. Checking a button moves the pager and
 * bolds only that button in onCheckedChanged. Button order in rbtns must match page order in
 * dataF, since both sync paths use the index.
 */
package com.welvozo.pandareading.ui.my;

import android.os.Bundle;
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

public class WrongActivity extends BaseActivity implements ViewPager.OnPageChangeListener,
        RadioGroup.OnCheckedChangeListener {
    private WrongActivity mContext = null;
    private FragmentPageAdapterStore adapterF;
    private RadioButton[] rbtns;
    private ArrayList<Fragment> dataF;
    private ActivityMustReadBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMustReadBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        mContext = this;
        binding.top.ivBack.setOnClickListener(v -> {
            finish();
        });
        binding.top.tvTopTitle.setText(R.string.wrong_question_bank);
        binding.rbTotal.setText("全部");
        binding.rbSecond.setText("中文");
        binding.rbThree.setText("英文");
        // The index here is the page index, so reordering buttons or pages here breaks the sync.
        rbtns = new RadioButton[]{binding.rbTotal, binding.rbSecond,binding.rbThree};
        dataF = new ArrayList<>();
        // Each page gets its own index; only the first also gets the "first" argument.
        dataF.add(RecycleViewFragmentLinear.create(0, "first"));
        dataF.add(RecycleViewFragmentLinear.create(1, ""));
        dataF.add(RecycleViewFragmentLinear.create(2, ""));
        adapterF = new FragmentPageAdapterStore(getSupportFragmentManager(), dataF);
        binding.viewPager.setAdapter(adapterF);
        // A limit of 2 keeps all three pages alive, so switching tabs does not recreate their
        // fragments.
        binding.viewPager.setOffscreenPageLimit(2);
        binding.rbTotal.setChecked(true);
        // The listener is attached only after this line, so the initial check fires no callback
        // and the first tab's bold is set by hand.
        binding.rbTotal.getPaint().setFakeBoldText(true);
        binding.viewPager.addOnPageChangeListener(this);
        binding.radioGroup.setOnCheckedChangeListener(this);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Checking a button triggers onCheckedChanged, which calls setCurrentItem for the page
        // already shown, so the two listeners do not loop.
        for (int i = 0; i < rbtns.length; i++) {
            if (i == position) {
                rbtns[i].setChecked(true);
            } else {
                rbtns[i].setChecked(false);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // Bold goes only to the button whose id matches; invalidate redraws each one because
        // changing the paint flag alone does not trigger a redraw.
        for (RadioButton rb : rbtns) {
            rb.getPaint().setFakeBoldText(rb.getId() == checkedId);
            rb.invalidate();
        }
        // Maps each button id to its page; an unknown id leaves the pager where it is.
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

            default:
                break;
        }
    }

}
