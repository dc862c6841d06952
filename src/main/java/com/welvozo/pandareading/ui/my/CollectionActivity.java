/*
 * Shows the user's collections in three pages, all, English picture books and Chinese picture
 * books, in a ViewPager that reuses the must-read layout, with a radio group acting as tabs. Two
 * listeners keep them in step: swiping checks the matching button, and checking a button moves the
 * pager and bolds only that button.
 */
package com.welvozo.pandareading.ui.my;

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
import com.welvozo.pandareading.bean.BookDataBean2;
import com.welvozo.pandareading.databinding.ActivityMustReadBinding;
import com.welvozo.pandareading.ui.home.FragmentCollection;

import java.util.ArrayList;

public class CollectionActivity extends BaseActivity implements ViewPager.OnPageChangeListener, RadioGroup.OnCheckedChangeListener {
    private ActivityMustReadBinding binding;
    private CollectionActivity mContext = null;
    private FragmentPageAdapterStore adapterF;
    private ArrayList<BookDataBean2> mData = new ArrayList<>();
    private ArrayList<Fragment> dataF;
    private RadioButton[] rbtns;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMustReadBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        ImmersionBar.with(this).statusBarDarkFont(true).init();
        mContext = this;

        binding.top.ivBack.setOnClickListener(v -> finish());
        binding.top.tvTopTitle.setText(R.string.my_collection);

        // The fourth button is made visible and then hidden again, so it ends up GONE; there are
        // only three pages.
        binding.rbFour.setVisibility(View.VISIBLE);
        binding.rbTotal.setText("全部");
        binding.rbSecond.setText("英文绘本");
        binding.rbThree.setText("中文绘本");
        binding.rbFour.setVisibility(View.GONE);

        // Array order matches the page index; both onPageSelected and the bolding loop rely on it.
        rbtns = new RadioButton[]{binding.rbTotal, binding.rbSecond, binding.rbThree, binding.rbFour};

        dataF = new ArrayList<>();
        dataF.add(FragmentCollection.create(0, "first"));
        dataF.add(FragmentCollection.create(1, ""));
        dataF.add(FragmentCollection.create(2, ""));
        adapterF = new FragmentPageAdapterStore(getSupportFragmentManager(), dataF);

        binding.viewPager.setAdapter(adapterF);
        // A limit of 2 with three pages keeps every page alive while swiping.
        binding.viewPager.setOffscreenPageLimit(2);
        // Checked before the listeners are attached, so this does not call onCheckedChanged, and
        // the pager stays on its default page 0.
        binding.rbTotal.setChecked(true);
        // The first tab is bolded at startup; onCheckedChanged moves the bold with the selection.
        binding.rbTotal.getPaint().setFakeBoldText(true);

        binding.viewPager.addOnPageChangeListener(this);
        binding.radioGroup.setOnCheckedChangeListener(this);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }

    @Override
    public void onPageSelected(int position) {
        // Checking the button fires onCheckedChanged, which moves the bold and sets the pager to
        // the page it is already on.
        for (int i = 0; i < rbtns.length; i++) if (i == position) rbtns[i].setChecked(true);
        else rbtns[i].setChecked(false);
    }

    @Override
    public void onPageScrollStateChanged(int state) { }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        for (RadioButton rb : rbtns) {
            // Only the checked button's paint is bolded; invalidate is needed because changing the
            // paint alone does not redraw the view.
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
            // rbFour is GONE, so it cannot be tapped and this case is not reached from the screen.
            case R.id.rbFour:
                binding.viewPager.setCurrentItem(3);
                break;
        }
    }
}
