/*
 * Binds a home-screen list in which each row is one of several section types: a banner carousel, a
 * top navigation block, a book section, two picture-book sections sharing a layout, and a video
 * section. The base multi-type adapter picks a layout from each item's type, and convert then
 * fills that layout from the matching lists on the item. Every tap on a banner, button, book,
 * video or "more" link is routed through one optional listener. Each call carries the row's layout
 * position, an index within the row and a type code, so one callback set serves all sections.
 */
package com.welvozo.pandareading.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welvozo.pandareading.R;
import com.welvozo.pandareading.bean.BannerBean;
import com.welvozo.pandareading.bean.BookListBean;
import com.welvozo.pandareading.bean.HomeListItemBean;
import com.welvozo.pandareading.utils.DensityUtil;
import com.welvozo.pandareading.utils.MyLogUtils;
import com.welvozo.pandareading.view.BookVideoView;
import com.welvozo.pandareading.view.BookView;
import com.welvozo.pandareading.view.banner.DataBean;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.RectangleIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * Each HomeListItemBean must report one of the types registered in the constructor; any other type
 * still reaches convert, but there it falls to the empty default branch.
 */
public class HomeFragmentListAdapter2 extends BaseMultiItemQuickAdapter<HomeListItemBean, BaseViewHolder> {
    /**
     * Null until setOnServiceItemClickListener is called; every click lambda reads it when the tap
     * happens rather than when the row is bound, so it may be set or replaced after binding.
     */
    private OnServiceItemClickListener onServiceItemClickListener;

    /**
     * Registers one layout per item type; TYPE_Two_Eng and TYPE_Two_China share a layout, and
     * convert tells them apart only by the heading text it sets.
     */
    public HomeFragmentListAdapter2() {
        addItemType(HomeListItemBean.TYPE_BANNER, R.layout.fragment_home_adapter_banner);//轮播图
        addItemType(HomeListItemBean.TYPE_TOP, R.layout.fragment_home_adapter_top);//顶部导航
        addItemType(HomeListItemBean.TYPE_Must_Read, R.layout.fragment_home_adapter_1);//图书
        addItemType(HomeListItemBean.TYPE_Two_Eng, R.layout.fragment_home_adapter_2);  //绘本
        addItemType(HomeListItemBean.TYPE_Two_China, R.layout.fragment_home_adapter_2);  //绘本
        addItemType(HomeListItemBean.TYPE_3, R.layout.fragment_home_adapter_3); //视频
    }
    @Override
    protected void convert(BaseViewHolder helper, HomeListItemBean data) {
        // Captured once per bind and closed over by every click lambda below, so callbacks report
        // the position the row had when it was last bound.
        int layoutPosition = helper.getLayoutPosition();
        TextView tvRead;
        TextView tvMore;
        BookView book1, book2, book3, book4, book5, book6;
        switch (data.getItemType()) {
            case HomeListItemBean.TYPE_BANNER://轮播图
                Banner banner = helper.getView(R.id.banner);
                initBanner(banner, data.getDataBanner());
                break;
            case HomeListItemBean.TYPE_TOP://顶部
                ImageView ivEnglish, ivChinese;
                RecyclerView mRecycleView1;
                ivEnglish = helper.getView(R.id.ivEnglish);
                ivChinese = helper.getView(R.id.ivChinese);
                mRecycleView1 = helper.getView(R.id.mRecycleView1);
                // A fresh four-column grid manager and a fresh HomeTitleAdapter are created on
                // every bind of this row, replacing whatever the recycled view held.
                mRecycleView1.setLayoutManager(new GridLayoutManager(mRecycleView1.getContext(), 4, RecyclerView.VERTICAL, false));
                HomeTitleAdapter adapter = new HomeTitleAdapter(R.layout.item_img_tv_title_linear);
                mRecycleView1.setAdapter(adapter);
                // Reports both the outer row position and the tapped cell's index inside the
                // nested grid.
                adapter.setOnItemClickListener((adapter1, view, position) -> {
                    if (onServiceItemClickListener != null) {
                        onServiceItemClickListener.onSortClick(view,layoutPosition,position, HomeListItemBean.TYPE_TOP);
                    }
                });
                // The nested adapter's data is replaced with this item's title list each time the
                // row is bound.
                adapter.setNewInstance(data.getmDataTitle());
                ivEnglish.setOnClickListener(view -> {
                    if (onServiceItemClickListener != null) {
                        onServiceItemClickListener.onEnglishClick(view,layoutPosition, HomeListItemBean.TYPE_TOP);
                    }
                });
                ivChinese.setOnClickListener(view -> {
                    if (onServiceItemClickListener != null) {
                        onServiceItemClickListener.onChineseClick(view,layoutPosition, HomeListItemBean.TYPE_TOP);
                    }
                });

                break;
            case HomeListItemBean.TYPE_Must_Read://图书
                tvMore = helper.getView(R.id.tvMore);
                book1 = helper.getView(R.id.book1);
                book2 = helper.getView(R.id.book2);
                book3 = helper.getView(R.id.book3);
                // With an empty list, book1 gets no call and keeps the state left by the last
                // binding of this view, while book2 and book3 are hidden.
                if (data.getmDataBook().size() > 0)
                    setBook(book1, data.getmDataBook(), layoutPosition, 0, HomeListItemBean.TYPE_Must_Read);
                // Example with two books: book1 and book2 are filled, the first check is true, and
                // the third check's else hides book3.
                if (data.getmDataBook().size() > 1) {
                    setBook(book2, data.getmDataBook(), layoutPosition, 1, HomeListItemBean.TYPE_Must_Read);
                } else {
                    book2.setVisibility(View.INVISIBLE);
                    book3.setVisibility(View.INVISIBLE);
                }
                if (data.getmDataBook().size() > 2) {
                    setBook(book3, data.getmDataBook(), layoutPosition, 2, HomeListItemBean.TYPE_Must_Read);
                } else {
                    book3.setVisibility(View.INVISIBLE);
                }

                // Passes -1 in place of an item index, marking a tap on the section's "more" link
                // rather than on a single book.
                tvMore.setOnClickListener(view -> {
                    if (onServiceItemClickListener != null) {
                        onServiceItemClickListener.onSortClick(view,layoutPosition,-1, HomeListItemBean.TYPE_Must_Read);
                    }
                });
                break;
            case HomeListItemBean.TYPE_Two_Eng:
            case HomeListItemBean.TYPE_Two_China://绘本
                tvRead = helper.getView(R.id.tvRead);
                if (data.getItemType() == HomeListItemBean.TYPE_Two_Eng) {
                    tvRead.setText("英语绘本");
                } else if (data.getItemType() == HomeListItemBean.TYPE_Two_China) {
                    tvRead.setText("国学绘本");
                }

                // Reads the book list's size before any null check on it, so a null list throws
                // here.
                MyLogUtils.debug("-----------data.getmDataBook().size(): "+data.getmDataBook().size());

                tvMore = helper.getView(R.id.tvMore);
                book1 = helper.getView(R.id.book1);
                book2 = helper.getView(R.id.book2);
                book3 = helper.getView(R.id.book3);
                book4 = helper.getView(R.id.book4);
                book5 = helper.getView(R.id.book5);
                book6 = helper.getView(R.id.book6);
                // Each later check can override the visibility set by an earlier else branch.
                // Example with one book: book2 to book6 are first made INVISIBLE, then the size >
                // 2 branch sets book4 to book6 to GONE, then the size > 4 branch sets book5 and
                // book6 back to INVISIBLE. So book4 ends GONE while book5 and book6 end INVISIBLE.
                // The same end state holds for two or three books for the slots left empty.
                if(data != null && data.getmDataBook() != null && data.getmDataBook().size() > 0) {
                    // These sections pass the literal 42 as the show type instead of their own
                    // item type, so setBook adds no language prefix for them.
                    setBook(book1, data.getmDataBook(), layoutPosition, 0, 42);
                }
                if(data != null && data.getmDataBook() != null && data.getmDataBook().size() > 1) {
                    setBook(book2, data.getmDataBook(), layoutPosition, 1, 42);
                }else{
                    book2.setVisibility(View.INVISIBLE);
                    book3.setVisibility(View.INVISIBLE);
                    book4.setVisibility(View.INVISIBLE);
                    book5.setVisibility(View.INVISIBLE);
                    book6.setVisibility(View.INVISIBLE);
                }
                if(data != null && data.getmDataBook() != null && data.getmDataBook().size() > 2) {
                    setBook(book3, data.getmDataBook(), layoutPosition, 2, 42);
                }else{
                    book3.setVisibility(View.INVISIBLE);
                    book4.setVisibility(View.GONE);
                    book5.setVisibility(View.GONE);
                    book6.setVisibility(View.GONE);
                }
                if(data != null && data.getmDataBook() != null && data.getmDataBook().size() > 3) {
                    setBook(book4, data.getmDataBook(), layoutPosition, 3, 42);
                }else{
                    book4.setVisibility(View.GONE);
                    book5.setVisibility(View.GONE);
                    book6.setVisibility(View.GONE);
                }
                if(data != null && data.getmDataBook() != null && data.getmDataBook().size() > 4) {
                    setBook(book5, data.getmDataBook(), layoutPosition, 4, 42);
                }else{
                    book5.setVisibility(View.INVISIBLE);
                    book6.setVisibility(View.INVISIBLE);
                }
                if(data != null && data.getmDataBook() != null && data.getmDataBook().size() > 5) {
                    setBook(book6, data.getmDataBook(), layoutPosition, 5, 42);
                }else{
                    book6.setVisibility(View.INVISIBLE);
                }

                // Sends the same literal 42 for both picture-book sections, so the listener cannot
                // tell them apart from this argument.
                tvMore.setOnClickListener(view -> {
                    if (onServiceItemClickListener != null) {
                        onServiceItemClickListener.onSortClick(view,layoutPosition,-1, 42);
                    }
                });
                break;
            case HomeListItemBean.TYPE_3://视频
                BookVideoView video1, video2, video3;
                tvMore = helper.getView(R.id.tvVideoMore);
                video1 = helper.getView(R.id.video1);
                video2 = helper.getView(R.id.video2);
                video3 = helper.getView(R.id.video3);
                tvMore.setOnClickListener(view -> {
                    if (onServiceItemClickListener != null) {
                        onServiceItemClickListener.onSortClick(view,layoutPosition,-1, HomeListItemBean.TYPE_3);
                    }
                });
                // Example with one video: video2 and video3 are first set GONE, then the size > 2
                // else sets video3 to INVISIBLE, leaving video2 GONE and video3 INVISIBLE.
                if (data.getmDataVideo().size() > 0)
                    setVideo(video1, data, layoutPosition, 0);
                if (data.getmDataVideo().size() > 1) {
                    setVideo(video2, data, layoutPosition, 1);
                } else {
                    video2.setVisibility(View.GONE);
                    video3.setVisibility(View.GONE);
                }
                if (data.getmDataVideo().size() > 2) {
                    setVideo(video3, data, layoutPosition, 2);
                } else {
                    video3.setVisibility(View.INVISIBLE);
                }
                break;
            default:

                break;
        }
    }

    /**
     * Caller must ensure position is below mData.size(), since every field is read with
     * mData.get(position). The view is made VISIBLE first to undo any hiding from an earlier
     * binding of the same recycled view.
     */
    private void setBook(BookView bookView, ArrayList<BookListBean> mData, int layoutPosition, int position, int showType) {
        bookView.setVisibility(View.VISIBLE);
        bookView.setImg(getContext(), mData.get(position).getImages());
        bookView.setName(false, mData.get(position).getName());
        bookView.setLevel(false, "");
        String type="";
        // The "英文/" or "中文/" prefix is added only for the must-read section, and only when the
        // book's type string is "1" or "2"; otherwise the prefix stays empty.
        if (showType == HomeListItemBean.TYPE_Must_Read) {
            if (TextUtils.equals("1", mData.get(position).getType())){
                type="英文/";
            }else if (TextUtils.equals("2", mData.get(position).getType())){
                type="中文/";
            }
        }

        // Permission strings "0", "1" and "2" choose the free, limited-free and VIP badges. Any
        // other value makes no setTyptFree call, so the badge keeps whatever the view last showed.
        // Example: type "2" with permission "1" in the must-read section gives "中文/限免".
        if (TextUtils.equals("0", mData.get(position).getPermission())) {
            bookView.setTyptFree(true, type+"免费" , R.drawable.shape_alpha_green_three90);
        } else if (TextUtils.equals("1", mData.get(position).getPermission())) {
            bookView.setTyptFree(true, type+"限免",  R.drawable.shape_alpha_black_three90,"限免",R.color.yellow_FFDD00);
        } else if (TextUtils.equals("2", mData.get(position).getPermission())) {
            bookView.setTyptFree(true, type+"VIP" , R.drawable.shape_alpha_red_three90);
        }
        bookView.setRatingbar(false, 0);
        bookView.setOnClickListener(view -> {
            if (onServiceItemClickListener != null) {
                // Reports type 3 for every book, whichever section showType came from.
                onServiceItemClickListener.onBookClick(view,layoutPosition, position, 3);
            }
        });
    }

    /**
     * Like setBook, this requires position to be below the video list's size and first restores
     * visibility on the recycled view.
     */
    private void setVideo(BookVideoView videoView, HomeListItemBean mData, int layoutPosition, int position) {
        videoView.setVisibility(View.VISIBLE);
        videoView.setText(mData.getmDataVideo().get(position).getName());
        // The same images value is passed for both image arguments of setVideoImgFream.
        videoView.setVideoImgFream(getContext(), mData.getmDataVideo().get(position).getImages(), mData.getmDataVideo().get(position).getImages());
        videoView.setOnClickListener(view -> {
            if (onServiceItemClickListener != null) {
                onServiceItemClickListener.onVideoClick(view,layoutPosition, position, HomeListItemBean.TYPE_3);
            }
        });
    }

    /**
     * 初始化banner
     */
    private void initBanner(Banner banner, ArrayList<BannerBean.ListBean> mDataBanner) {
        // Each banner entry is wrapped with only its image URL; the other DataBean fields get
        // empty strings and 1, and onBindView below reads only imageUrl.
        List<DataBean> datas = new ArrayList<>();
        for (int i = 0; i < mDataBanner.size(); i++) {
            datas.add(new DataBean(mDataBanner.get(i).getImage(), "", 1, ""));
        }
        banner.setAdapter(new BannerImageAdapter<DataBean>(datas) {
                    @Override
                    public void onBindView(BannerImageHolder holder, DataBean data, int position, int size) {
                        // Glide is bound to the holder's item view, so the load follows that
                        // view's lifecycle.
                        Glide.with(holder.itemView)
                                .load(data.imageUrl)
                                .into(holder.imageView);
                    }
                })
                .setOnBannerListener((data, position) -> {
                    if (onServiceItemClickListener != null) {
                        // Maps the clicked carousel position back into the original banner list to
                        // fetch its content string, which relies on datas and mDataBanner having
                        // the same order and length; the literal 5 is passed as the type.
                        onServiceItemClickListener.onBannerClick(mDataBanner.get(position).getContent(),position, 5);
                    }

                })
                .setIndicator(new RectangleIndicator(getContext()))
                .setIndicatorSelectedWidth(DensityUtil.dp2px(12))
                .setIndicatorSpace(DensityUtil.dp2px(4))
                .setIndicatorRadius(0);
    }

    /**
     * Callbacks receive the row's layout position, an index within the row (-1 for "more" links)
     * and a type code chosen by the calling branch in this adapter.
     */
    public interface OnServiceItemClickListener {
        void onEnglishClick(View view,int layoutPosition,int type);

        void onChineseClick(View view,int layoutPosition,int type);

        void onBannerClick(String content, int position, int type);

        void onVideoClick(View view, int layoutPosition, int position, int type);

        void onBookClick(View view, int layoutPosition, int position, int type);

        void onSortClick(View view,int layoutPosition, int position, int type);
    }

    /**
     * Passing null turns all click callbacks into no-ops, since each lambda checks for null before
     * calling.
     */
    public void setOnServiceItemClickListener(OnServiceItemClickListener onServiceItemClickListener) {
        this.onServiceItemClickListener = onServiceItemClickListener;
    }

}
