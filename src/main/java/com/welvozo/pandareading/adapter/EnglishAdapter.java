/*
 * Binds a list of EnglishDataBean rows into a RecyclerView, giving each of the six item types a
 * layout and its own binding branch in convert. Most branches put a nested adapter
 * (ImgNameAdapter, BookListAdapter, EnglishTwoBookAdapter, Horizontal4Adapter) inside the row and
 * fill it from the row's children or books list. Type 3 builds instead a tab bar plus a ViewPager
 * of SimpleCardFragment pages, kept in step by two listeners. Nested clicks go to two optional
 * listeners with a type code for the row kind. Listener fields are read when a click happens, so
 * setting them after binding still takes effect.
 */
package com.welvozo.pandareading.adapter;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.welvozo.pandareading.R;
import com.welvozo.pandareading.base.MyPagerAdapter;
import com.welvozo.pandareading.base.TabEntity;
import com.welvozo.pandareading.bean.BookListBean;
import com.welvozo.pandareading.bean.EnglishDataBean;
import com.welvozo.pandareading.ui.home.SimpleCardFragment;
import com.welvozo.pandareading.utils.DensityUtil;
import com.welvozo.pandareading.utils.MyLogUtils;

import java.util.ArrayList;
import java.util.List;

public class EnglishAdapter extends BaseMultiItemQuickAdapter<EnglishDataBean, BaseViewHolder> {
    /**
     * Used only by the type 3 branch, to build the MyPagerAdapter that holds the row's fragments.
     */
    private FragmentManager fragmentManager;
    /**
     * Applies to rows of type 1, 2, 3 and 6; type 5 always hides the divider and type 4 never
     * touches it.
     */
    private boolean mHaveLine = false; //是否有分割线
    /**
     * The default is always replaced by the constructor; the value is only passed on to
     * SimpleCardFragment.getInstance in type 3 rows.
     */
    private String mType = "English";

    /**
     * When either listener is null, the matching clicks are silently ignored.
     */
    private OnServiceItemClickListener onServiceItemClickListener;
    private OnServiceBookClickListener onServiceBookClickListener;

    /**
     * Types 1, 2, 5 and 6 share one layout, so every difference between them is made in convert by
     * showing, hiding and filling views.
     */
    public EnglishAdapter(List<EnglishDataBean> data, FragmentManager fm, boolean haveline, String type) {
        super(data);
        fragmentManager = fm;
        mHaveLine = haveline;
        mType = type;
        addItemType(1, R.layout.item_recycleview);
        addItemType(2, R.layout.item_recycleview);
        addItemType(3, R.layout.item_viewpager);//viewpager
        addItemType(4, R.layout.item_recycleview_more);//第四种
        addItemType(5, R.layout.item_recycleview);
        addItemType(6, R.layout.item_recycleview);
        // Registers these view ids with the library so its child-click listener fires for them in
        // every row.
        addChildClickViewIds(R.id.tvChange, R.id.tvTitle);
    }

    @Override
    protected void convert(BaseViewHolder helper, EnglishDataBean item) {
        // Captured when the row is bound, not at click time; types 2, 5 and 6 report this value as
        // groupPosition.
        int position = helper.getLayoutPosition();
        TextView tvContent, tvContent2, tvMore;
        RecyclerView mRecyclerViewChild;
        View viewLine;
        switch (item.getItemType()) {
            case 1:

                tvContent = helper.getView(R.id.tvTitle);
                tvContent2 = helper.getView(R.id.tvSubtitle);
                tvMore = helper.getView(R.id.tvMore);
                mRecyclerViewChild = helper.getView(R.id.mRecyclerViewChild);
                // A fresh horizontal layout manager is set on every bind, replacing whatever the
                // recycled holder had.
                LinearLayoutManager manager = new LinearLayoutManager(getContext());
                manager.setOrientation(RecyclerView.HORIZONTAL);
                mRecyclerViewChild.setLayoutManager(manager);
                viewLine = helper.getView(R.id.viewLine);

                // Visibility is set on every bind so no state is carried over from the item this
                // holder showed before.
                tvContent.setVisibility(View.GONE);
                tvContent2.setVisibility(View.GONE);
                tvMore.setVisibility(View.GONE);
                viewLine.setVisibility(mHaveLine ? View.VISIBLE : View.GONE);

                ImgNameAdapter imgNameAdapter = new ImgNameAdapter(R.layout.item_img_tv_title_grid, true);
                mRecyclerViewChild.setAdapter(imgNameAdapter);
                imgNameAdapter.setOnItemClickListener((adapter, view, position1) -> {
                    if (onServiceItemClickListener != null) {
                        // Reports the tapped child's groupId and the child index itself as
                        // groupPosition, with type 1.
                        onServiceItemClickListener.onServiceItemClick(view, ((EnglishDataBean) item).getChildren().get(position1).getGroupId(), position1 ,1);
                    }
                });
                imgNameAdapter.setNewInstance(((EnglishDataBean) item).getChildren());
                break;

            case 2:

                tvContent = helper.getView(R.id.tvTitle);
                tvContent2 = helper.getView(R.id.tvSubtitle);
                tvMore = helper.getView(R.id.tvMore);
                mRecyclerViewChild = helper.getView(R.id.mRecyclerViewChild);
                viewLine = helper.getView(R.id.viewLine);

                tvContent.setVisibility(View.VISIBLE);
                tvContent.setText(item.getName());
                tvContent2.setVisibility(View.GONE);
                tvMore.setVisibility(View.VISIBLE);
                viewLine.setVisibility(mHaveLine ? View.VISIBLE : View.GONE);

                // The More button reports the row's own groupId and its row position, with type 2.
                tvMore.setOnClickListener(view ->{
                    if (onServiceItemClickListener != null) {
                        onServiceItemClickListener.onServiceItemClick(view, item.getGroupId(), position, 2);
                    }
                });

                BookListAdapter bookListAdapter = new BookListAdapter(R.layout.item_img_tv_linear, false);
                mRecyclerViewChild.setAdapter(bookListAdapter);
                bookListAdapter.setOnItemClickListener((adapter, view, position1) -> {
                    if (onServiceBookClickListener != null) {
                        // Book rows have no group, so groupPosition is passed as -1; the tapped
                        // BookListBean is passed directly.
                        onServiceBookClickListener.onServiceBookClick(view, item.getBooksList().get(position1), position1, -1, 2);
                    }
                });
                bookListAdapter.setNewInstance(item.getBooksList());

                break;

            case 3:
                //viewpager
                CommonTabLayout commonTabLayout = helper.getView(R.id.commonTabLayout);
                ViewPager viewPager = helper.getView(R.id.viewPager);
                viewLine = helper.getView(R.id.viewLine);
                viewLine.setVisibility(mHaveLine ? View.VISIBLE : View.GONE);
                ViewGroup.LayoutParams layoutParams = viewPager.getLayoutParams();
                // The pager height is fixed at 270dp, converted to pixels for the layout params.
                layoutParams.height = DensityUtil.dp2px(270f);
                viewPager.setLayoutParams(layoutParams);

                ArrayList<Fragment> mFragments = new ArrayList<>();
                // The old adapter is detached before the new fragment list is built for this
                // binding.
                viewPager.setAdapter(null);
                ArrayList<CustomTabEntity> entityData = new ArrayList<>();
                for (int i = 0; i < ((EnglishDataBean) item).getChildren().size(); i++) {
                    MyLogUtils.debug("TAG", "------groupId: "+item.getGroupId());
                    MyLogUtils.debug("TAG", "------parentId: "+item.getParentId());
                    // One tab and one fragment are added per child in the same order, so tab index
                    // i always equals page index i.
                    entityData.add(new TabEntity(((EnglishDataBean) item).getChildren().get(i).getName(), R.mipmap.ic_rb_select, R.mipmap.ic_rb_normal));
                    mFragments.add(SimpleCardFragment.getInstance(((EnglishDataBean) item).getChildren().get(i), ((EnglishDataBean) item).getChildren().get(i).getGroupId(), mType));
                }
                MyPagerAdapter mAdapter = new MyPagerAdapter(fragmentManager, mFragments);

                commonTabLayout.setTabData(entityData);
                mAdapter.notifyDataSetChanged();
                // Keeps up to two pages on each side of the current one alive.
                viewPager.setOffscreenPageLimit(2); //限制页面数量
                viewPager.setAdapter(mAdapter);
                // The holder's pager is reused across binds, so earlier listeners are cleared
                // before adding one that refers to this item's tabs.
                viewPager.clearOnPageChangeListeners();
                viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        // Swiping the pager moves the tab bar; tapping a tab moves the pager, so
                        // each side follows the other.
                        commonTabLayout.setCurrentTab(position);
                        //选中位置变化监听
                        for (int i = 0; i < mFragments.size(); i++) {
                            TextView tabView = (TextView) commonTabLayout.getTitleView(i);
                            // All tabs are reset to 14sp and not bold, then the selected tab is
                            // set to 16sp bold; with 3 tabs and page 1 selected, tabs 0 and 2 end
                            // at 14sp and tab 1 at 16sp bold.
                            tabView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                            tabView.getPaint().setFakeBoldText(false);
                        }
                        //对应的选中的加粗
                        TextView tabViewSelected = (TextView) commonTabLayout.getTitleView(position);
                        tabViewSelected.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                        tabViewSelected.getPaint().setFakeBoldText(true);
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });

                commonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
                    @Override
                    public void onTabSelect(int position) {
                        // The loop bound is the child count, which equals the number of tabs built
                        // from the same children.
                        viewPager.setCurrentItem(position);
                        //选中的字体加粗，未选中的正常
                        for (int i = 0; i < ((EnglishDataBean) item).getChildren().size(); i++) {
                            TextView tabView = (TextView) commonTabLayout.getTitleView(i);
                            tabView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                            tabView.getPaint().setFakeBoldText(false);
                        }
                        //对应的选中的加粗
                        TextView tabViewSelected = (TextView) commonTabLayout.getTitleView(position);
                        tabViewSelected.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                        tabViewSelected.getPaint().setFakeBoldText(true);
                    }

                    @Override
                    public void onTabReselect(int position) {

                    }
                });
                //底部
                commonTabLayout.setIconGravity(Gravity.BOTTOM);
                //初始化，默认第一个选中
                commonTabLayout.setCurrentTab(0);
                //首先选中第一个，所以也要放大它的字体
                TextView tabViewDefault = (TextView) commonTabLayout.getTitleView(0);
                // Only tab 0 gets the larger bold style here, matching the setCurrentTab(0) just
                // above.
                tabViewDefault.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                tabViewDefault.getPaint().setFakeBoldText(true);

                break;

            case 4:
                tvContent = helper.getView(R.id.tvTitle);
                TextView tvMoreFourth = helper.getView(R.id.tvMore);

                RecyclerView mRecyclerView = helper.getView(R.id.mRecyclerView);
                // Each child of this row becomes one group in the nested adapter, with its own
                // title, More button and book list.
                EnglishTwoBookAdapter englishTwoBookAdapter = new EnglishTwoBookAdapter(R.layout.item_recycleview);
                mRecyclerView.setAdapter(englishTwoBookAdapter);
                englishTwoBookAdapter.setChildInterface((view, groupPosition, childPosition) -> {
                    if (onServiceBookClickListener != null) {
                        // The nested adapter's groupPosition indexes the shown list, and that list
                        // is always a prefix of item.getChildren(), so the same index picks the
                        // right child and book.
                        onServiceBookClickListener.onServiceBookClick(view, item.getChildren().get(groupPosition).getBooksList().get(childPosition), childPosition, groupPosition, 4);
                    }
                });
                englishTwoBookAdapter.setMoreInterface((view, groupPosition) -> {
                    if (onServiceItemClickListener != null) {
                        // Reports the tapped group's groupId and its index, with type 4.
                        onServiceItemClickListener.onServiceItemClick(view, item.getChildren().get(groupPosition).getGroupId(), groupPosition,4);
                    }
                });
                List<EnglishDataBean.ChildrenBean> childrenBeanList = new ArrayList<>();
                // With more than three children only the first three are shown until More is
                // tapped; with 5 children, items 0 to 2 show, then a tap shows all 5 and hides the
                // button. With 3 or fewer, all are shown and the button is hidden.
                if (item.getChildren().size() > 3) {
                    childrenBeanList.add(item.getChildren().get(0));
                    childrenBeanList.add(item.getChildren().get(1));
                    childrenBeanList.add(item.getChildren().get(2));
                    tvMoreFourth.setVisibility(View.VISIBLE);
                    englishTwoBookAdapter.setNewInstance(childrenBeanList);
                    tvMoreFourth.setOnClickListener(view -> {
                        englishTwoBookAdapter.setNewInstance(item.getChildren());
                        tvMoreFourth.setVisibility(View.GONE);
                    });
                } else {
                    tvMoreFourth.setVisibility(View.GONE);
                    englishTwoBookAdapter.setNewInstance(item.getChildren());
                }

                tvContent.setText(item.getName());
                break;

            case 5:
                tvContent = helper.getView(R.id.tvTitle);
                tvContent2 = helper.getView(R.id.tvSubtitle);
                tvMore = helper.getView(R.id.tvMore);
                // Title and subtitle are both shown, and the divider is hidden no matter what
                // mHaveLine says.
                tvMore.setVisibility(View.GONE);
                mRecyclerViewChild = helper.getView(R.id.mRecyclerViewChild);
                viewLine = helper.getView(R.id.viewLine);

                tvContent.setVisibility(View.VISIBLE);
                tvContent2.setVisibility(View.VISIBLE);
                viewLine.setVisibility(View.GONE);
                tvContent.setText(item.getName());
                tvContent2.setText(item.getSubtitle());

                Horizontal4Adapter chRecycleAdapter4 = new Horizontal4Adapter(R.layout.item_img_tv_linear4);
                mRecyclerViewChild.setAdapter(chRecycleAdapter4);
                chRecycleAdapter4.setOnItemClickListener((adapter, view, position1) -> {
                    if (onServiceItemClickListener != null) {
                        // Reports the tapped child's groupId but the outer row position, with type
                        // 5.
                        onServiceItemClickListener.onServiceItemClick(view, item.getChildren().get(position1).getGroupId(), position, 5);
                    }
                });
                chRecycleAdapter4.setNewInstance(item.getChildren());
                ConstraintLayout clParent2 = helper.getView(R.id.clParent);
                // The gradient background is applied on every bind of a type 5 row.
                clParent2.setBackground(getContext().getResources().getDrawable(R.drawable.shape_gradient_green2));
                break;

            case 6:
                tvContent = helper.getView(R.id.tvTitle);
                tvContent2 = helper.getView(R.id.tvSubtitle);
                tvMore = helper.getView(R.id.tvMore);
                tvMore.setVisibility(View.GONE);
                mRecyclerViewChild = helper.getView(R.id.mRecyclerViewChild);
                // Same horizontal setup as type 1, but the title is shown and ImgNameAdapter uses
                // a different item layout and a false flag.
                LinearLayoutManager manager3 = new LinearLayoutManager(getContext());
                manager3.setOrientation(RecyclerView.HORIZONTAL);
                mRecyclerViewChild.setLayoutManager(manager3);

                viewLine = helper.getView(R.id.viewLine);

                tvContent.setVisibility(View.VISIBLE);
                tvContent2.setVisibility(View.GONE);
                viewLine.setVisibility(mHaveLine ? View.VISIBLE : View.GONE);
                tvContent.setText(item.getName());

                ImgNameAdapter chRecycleAdapter3 = new ImgNameAdapter(R.layout.item_img_tv_linear_h,false);
                mRecyclerViewChild.setAdapter(chRecycleAdapter3);
                chRecycleAdapter3.setOnItemClickListener((adapter, view, position1) -> {
                    if (onServiceItemClickListener != null) {
                        // Reports the tapped child's groupId with the outer row position, with
                        // type 6.
                        onServiceItemClickListener.onServiceItemClick(view, item.getChildren().get(position1).getGroupId(), position, 6);
                    }
                });
                chRecycleAdapter3.setNewInstance(item.getChildren());
                break;
        }
    }

    /**
     * The type is the row's item type; groupPosition is the child index for types 1 and 4, but the
     * row position for types 2, 5 and 6.
     */
    public interface OnServiceItemClickListener {
        void onServiceItemClick(View view, String groupId, int groupPosition, int type);
    }

    public void setOnServiceItemClickListener(OnServiceItemClickListener onServiceItemClickListener) {
        this.onServiceItemClickListener = onServiceItemClickListener;
    }

    /**
     * Called with type 2, where groupPosition is -1, or type 4, where groupPosition is the group
     * index and position is the book index inside that group.
     */
    public interface OnServiceBookClickListener {
        void onServiceBookClick(View view, BookListBean bookListBeans, int position,int groupPosition, int type);
    }

    public void setOnServiceBookClickListener(OnServiceBookClickListener onServiceBookClickListener) {
        this.onServiceBookClickListener = onServiceBookClickListener;
    }
}
