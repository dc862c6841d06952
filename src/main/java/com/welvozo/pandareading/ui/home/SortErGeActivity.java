/*
 * Builds a tabbed screen of song categories from a list passed in the intent under "data", titled
 * with the "name" extra. Each child entry yields one FragmentErGeSort, built from its position and
 * groupId, plus a tab title taken from its name, so the fragment list and the title list line up
 * index by index. The ViewPager shows the fragments, a CommonNavigator renders the titles inside
 * the MagicIndicator, and ViewPagerHelper keeps page swipes and title taps pointing at the same
 * tab.
 */
package com.welvozo.pandareading.ui.home;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;

import com.gyf.immersionbar.ImmersionBar;
import com.welvozo.pandareading.BaseActivity;
import com.welvozo.pandareading.R;
import com.welvozo.pandareading.base.FragmentPageAdapterStore;
import com.welvozo.pandareading.base.TablayoutAdapterStore;
import com.welvozo.pandareading.bean.SongBean;
import com.welvozo.pandareading.databinding.ActivitySortBinding;
import com.welvozo.pandareading.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.WrapPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class SortErGeActivity extends BaseActivity {

    private SortErGeActivity mContext = null;
    private ActivitySortBinding binding;

    /**
     * Paired with mTitles by index, since one loop appends to both.
     */
    private ArrayList<Fragment> dataF;
    private FragmentPageAdapterStore adapterF;
    private ArrayList<SongBean.ChildrenBean> mData = new ArrayList<>();
    private List<String> mTitles = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySortBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        mContext = this;

        binding.top.ivBack.setOnClickListener(v -> finish());
        // This placeholder title is replaced by the "name" extra a few lines below.
        binding.top.tvTopTitle.setText("标题");

        // Requires an ArrayList of SongBean.ChildrenBean under "data"; if the extra is absent,
        // mData is null and the loop that follows fails on size().
        mData = (ArrayList<SongBean.ChildrenBean>) getIntent().getSerializableExtra("data");
        String name = getIntent().getStringExtra("name");
        binding.top.tvTopTitle.setText(name);

        dataF = new ArrayList<>();
        for (int i = 0; i < mData.size(); i++) {
            dataF.add(FragmentErGeSort.create(i, mData.get(i).getGroupId()));
            mTitles.add(mData.get(i).getName());
        }

        TablayoutAdapterStore adapterF = new TablayoutAdapterStore(getSupportFragmentManager(), mTitles, dataF);
        // size − 1 keeps every page in memory after its first load. For example, 5 tabs gives 4. A
        // single tab gives 0, which ViewPager treats as its minimum of 1.
        binding.viewPager.setOffscreenPageLimit(dataF.size() - 1);/*预加载*/
        binding.viewPager.setAdapter(adapterF);

        binding.magicIndicator.setBackgroundColor(Color.WHITE);
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        // The selected title settles at 35% across the bar while it scrolls.
        commonNavigator.setScrollPivotX(0.35f);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Returns zero if the title list is null, so the navigator never reads a missing
                // list.
                return mTitles == null ? 0 : mTitles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setText(mTitles.get(index));
                // Titles use dark text on the normal background and white text on the selected
                // background.
                simplePagerTitleView.setNormalColor(mContext.getResources().getColor(R.color.black_333));
                simplePagerTitleView.setSelectedColor(mContext.getResources().getColor(R.color.white));
                // A tap selects page index; the binding below keeps the indicator in step.
                simplePagerTitleView.setOnClickListener(view -> binding.viewPager.setCurrentItem(index));
                simplePagerTitleView.setSelectedBackground(R.mipmap.ic_bg_select);
                simplePagerTitleView.setNormalBackground(R.mipmap.ic_bg_normal);
                // Padding is given in dp, converted to pixels: 24 on each side, 4 at the bottom.
                simplePagerTitleView.setPadding(DensityUtil.dp2px(24), 0, DensityUtil.dp2px(24), DensityUtil.dp2px(4));
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Draws a shape around the selected title.
                return new WrapPagerIndicator(context);
            }
        });

        binding.magicIndicator.setNavigator(commonNavigator);
        // Links the pager to the indicator so a swipe moves the highlight as well.
        ViewPagerHelper.bind(binding.magicIndicator, binding.viewPager);
    }
}
