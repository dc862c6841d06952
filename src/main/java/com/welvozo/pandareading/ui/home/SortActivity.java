/*
 * Builds a tabbed screen of book categories from the list passed in the intent under "data", with
 * "name" as the screen title. Each child entry yields one FragmentBook, built from its index and
 * groupId, and one tab title, so fragment i and title i always describe the same entry. The
 * ViewPager holds the fragments, a CommonNavigator draws the titles in the MagicIndicator, and
 * ViewPagerHelper links the two so that swipes and title taps select the same page.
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
import com.welvozo.pandareading.bean.EnglishDataBean;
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

public class SortActivity extends BaseActivity {

    private SortActivity mContext = null;
    private ActivitySortBinding binding;

    /**
     * Kept index-aligned with mTitles: both are filled in the same loop.
     */
    private ArrayList<Fragment> dataF;
    private FragmentPageAdapterStore adapterF;
    private ArrayList<EnglishDataBean.ChildrenBean> mData = new ArrayList<>();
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
        String name = getIntent().getStringExtra("name");
        binding.top.tvTopTitle.setText(name);

        // The caller must put a serializable ArrayList of ChildrenBean under "data"; the loop
        // below dereferences it with no null check.
        mData = (ArrayList<EnglishDataBean.ChildrenBean>) getIntent().getSerializableExtra("data");
        dataF = new ArrayList<>();
        for (int i = 0; i < mData.size(); i++) {
            dataF.add(FragmentBook.create(i, mData.get(i).getGroupId()));
            mTitles.add(mData.get(i).getName());
        }

        TablayoutAdapterStore adapterF = new TablayoutAdapterStore(getSupportFragmentManager(), mTitles, dataF);
        // A limit of size − 1 keeps every page alive once built. For example, 4 tabs gives a limit
        // of 3. With a single tab the value is 0, which ViewPager raises to its minimum of 1.
        binding.viewPager.setOffscreenPageLimit(dataF.size() - 1);/*预加载*/
        binding.viewPager.setAdapter(adapterF);

        binding.magicIndicator.setBackgroundColor(Color.WHITE);
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        // Places the selected title at 35% of the bar's width when the bar scrolls.
        commonNavigator.setScrollPivotX(0.35f);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Guards against a null list so the navigator can still report zero titles.
                return mTitles == null ? 0 : mTitles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setText(mTitles.get(index));
                // Titles are dark when idle and white when selected, on the selected or normal
                // background image respectively.
                simplePagerTitleView.setNormalColor(mContext.getResources().getColor(R.color.black_333));
                simplePagerTitleView.setSelectedColor(mContext.getResources().getColor(R.color.white));
                // A tap selects the matching page; the bind at the end then moves the indicator to
                // match.
                simplePagerTitleView.setOnClickListener(view -> binding.viewPager.setCurrentItem(index));
                simplePagerTitleView.setSelectedBackground(R.mipmap.ic_bg_select);
                simplePagerTitleView.setNormalBackground(R.mipmap.ic_bg_normal);
                // Horizontal padding of 24 dp and a 4 dp bottom inset, converted to pixels.
                simplePagerTitleView.setPadding(DensityUtil.dp2px(24), 0, DensityUtil.dp2px(24), DensityUtil.dp2px(4));
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Draws a block that wraps the selected title instead of an underline.
                return new WrapPagerIndicator(context);
            }
        });

        binding.magicIndicator.setNavigator(commonNavigator);
        // Forwards the ViewPager's scroll and selection events to the indicator so swiping updates
        // the highlighted title.
        ViewPagerHelper.bind(binding.magicIndicator, binding.viewPager);
    }
}
