/*
 * Builds the home screen as one RecyclerView of mixed sections, choosing a layout for each
 * HomeListItemBean item type and filling it from the bean's lists. The top section splits its
 * title entries between two large image buttons and a horizontal strip. Book sections show up to
 * three BookViews or a three-column grid, the video section shows up to three BookVideoViews, and
 * the banner section runs an image carousel. Every tap goes to the single
 * OnServiceItemClickListener with a type code, plus either the row position and an index within
 * the section or a title id or banner content. Nested adapters and layout managers are made afresh
 * on each bind.
 */
package com.welvozo.pandareading.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welvozo.pandareading.R;
import com.welvozo.pandareading.bean.BannerBean;
import com.welvozo.pandareading.bean.BookListBean;
import com.welvozo.pandareading.bean.HomeListItemBean;
import com.welvozo.pandareading.bean.HomeTitleBean;
import com.welvozo.pandareading.utils.DensityUtil;
import com.welvozo.pandareading.utils.GlidePictureTool;
import com.welvozo.pandareading.view.BookVideoView;
import com.welvozo.pandareading.view.BookView;
import com.welvozo.pandareading.view.banner.DataBean;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.RectangleIndicator;

import java.util.ArrayList;
import java.util.List;

public class HomeFragmentListAdapter extends BaseMultiItemQuickAdapter<HomeListItemBean, BaseViewHolder> {

	public HomeFragmentListAdapter() {
		addItemType(HomeListItemBean.TYPE_BANNER, R.layout.fragment_home_adapter_banner);
		addItemType(HomeListItemBean.TYPE_TOP, R.layout.fragment_home_adapter_top);
		addItemType(HomeListItemBean.TYPE_Must_Read, R.layout.fragment_home_adapter_1);
		addItemType(HomeListItemBean.TYPE_3, R.layout.fragment_home_adapter_3);

		// The English and Chinese grid sections share one layout; convert tells them apart by item
		// type.
		addItemType(HomeListItemBean.TYPE_Two_Eng, R.layout.item_recycleview);
		addItemType(HomeListItemBean.TYPE_Two_China, R.layout.item_recycleview);
		
	}

	@Override
	protected void convert(BaseViewHolder holder, HomeListItemBean itemBean) {
		// The layout position is read once and captured by every listener below, so a callback
		// reports the row as it stood when it was last bound.
		final int position = holder.getLayoutPosition();
		switch (itemBean.getItemType()) {
			case HomeListItemBean.TYPE_BANNER:
				initBanner(holder.getView(R.id.banner), itemBean.getDataBanner());
				break;
			case HomeListItemBean.TYPE_TOP:
				ImageView ivEnglish = holder.getView(R.id.ivEnglish);
				ImageView ivChinese = holder.getView(R.id.ivChinese);
				// Entries with id 1 and 2 fill the two large image buttons; the other entries go
				// to the horizontal strip built below.
				for (int i = 0;i < itemBean.getmDataTitle().size();i++){
					if (TextUtils.equals("1",itemBean.getmDataTitle().get(i).getId())) {
						GlidePictureTool.glideImageAdapter(getContext(), itemBean.getmDataTitle().get(i).getImages(), ivEnglish);
					}else if (TextUtils.equals("2",itemBean.getmDataTitle().get(i).getId())) {
						GlidePictureTool.glideImageAdapter(getContext(), itemBean.getmDataTitle().get(i).getImages(), ivChinese);
					}
				}

				RecyclerView rvTitle = holder.getView(R.id.mRecycleView1);
				LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
				linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
				rvTitle.setLayoutManager(linearLayoutManager);
				// A new child adapter and layout manager replace any from a previous bind of this
				// recycled row.
				HomeTitleAdapter homeTitleAdapter = new HomeTitleAdapter(R.layout.item_home_title);
				rvTitle.setAdapter(homeTitleAdapter);
				// This callback reports the tapped title's id rather than an index, looked up in
				// the child adapter's own filtered list.
				homeTitleAdapter.setOnItemClickListener((adapter, view, position1) -> {
					if (null != onServiceItemClickListener){
						onServiceItemClickListener.onTitleClick(view,homeTitleAdapter.getData().get(position1).getId(),HomeListItemBean.TYPE_TOP);
					}
				});
				// Ids 1 and 2 are left out because they already appear as the two large images.
				// Example: entries with ids 1, 2, 5 and 7 give a strip showing 5 and 7.
				ArrayList<HomeTitleBean> listBeans = new ArrayList<>();
				for (HomeTitleBean homeTitleBean:itemBean.getmDataTitle()){
					if (!TextUtils.equals("1",homeTitleBean.getId()) && !TextUtils.equals("2",homeTitleBean.getId())){
						listBeans.add(homeTitleBean);
					}
				}
				homeTitleAdapter.setNewInstance(listBeans);
				
				ivEnglish.setOnClickListener(v ->{
					if (null != onServiceItemClickListener){
						onServiceItemClickListener.onEnglishClick(v,position,HomeListItemBean.TYPE_TOP);
					}
				});
				ivChinese.setOnClickListener(v ->{
					if (null != onServiceItemClickListener){
						onServiceItemClickListener.onChineseClick(v,position,HomeListItemBean.TYPE_TOP);
					}
				});
				break;
			
			case HomeListItemBean.TYPE_Must_Read:
				((TextView) holder.getView(R.id.tvRead)).setText(itemBean.getMustReadNmae());
				TextView tvMore = holder.getView(R.id.tvMore);
				
				BookView bookView1 = holder.getView(R.id.book1);
				BookView bookView2 = holder.getView(R.id.book2);
				BookView bookView3 = holder.getView(R.id.book3);
				
				
				// At most three books are shown. setBook runs only for indexes the list holds, and
				// with fewer books the spare views are hidden.
				if (itemBean.getmDataBook().size() > 0) {
					setBook(bookView1, itemBean.getmDataBook(), position, 0, HomeListItemBean.TYPE_Must_Read);
				}
				
				if (itemBean.getmDataBook().size() > 1) {
					bookView2.setVisibility(View.VISIBLE);
					setBook(bookView2, itemBean.getmDataBook(), position, 1, HomeListItemBean.TYPE_Must_Read);
				} else {
					bookView2.setVisibility(View.GONE);
					bookView3.setVisibility(View.GONE);
				}
				
				if (itemBean.getmDataBook().size() > 2) {
					bookView3.setVisibility(View.VISIBLE);
					setBook(bookView3, itemBean.getmDataBook(), position, 2, HomeListItemBean.TYPE_Must_Read);
				} else {
					// INVISIBLE, unlike GONE, still reserves the slot's space. Trace with one
					// book: the second check sets views 2 and 3 to GONE, then this branch sets
					// view 3 to INVISIBLE, so only view 2 ends up GONE.
					bookView3.setVisibility(View.INVISIBLE);
				}
				
				tvMore.setOnClickListener(v ->{
					if (null != onServiceItemClickListener){
						// Every onSortClick call in this adapter passes -1 as the child position,
						// because the tap is on the section's more link, not on an item.
						onServiceItemClickListener.onSortClick(v,position,-1,HomeListItemBean.TYPE_Must_Read);
					}
				});
				break;
			
			case HomeListItemBean.TYPE_Two_Eng:
			case HomeListItemBean.TYPE_Two_China:
				TextView tvTitle = holder.getView(R.id.tvTitle);
				tvTitle.setVisibility(View.VISIBLE);
				if( itemBean.getItemType()==HomeListItemBean.TYPE_Two_Eng){
					tvTitle.setText(itemBean.getEnglishName());
				}else if (itemBean.getItemType()==HomeListItemBean.TYPE_Two_China){
					tvTitle.setText(itemBean.getChineseName());
				}

				TextView tvSubtitle = holder.getView(R.id.tvSubtitle);
				TextView tvMore3 = holder.getView(R.id.tvMore);
				RecyclerView mRecyclerViewChild = holder.getView(R.id.mRecyclerViewChild);
				// Each bind installs a new three-column vertical grid in place of any from a
				// previous bind.
				mRecyclerViewChild.setLayoutManager(new GridLayoutManager(getContext(), 3,GridLayoutManager.VERTICAL,false));
				
				// The second constructor argument is 42 for Chinese rows and 41 for English rows;
				// for an English row the first instance is replaced before use.
				PictureBookAdapter pictureBookAdapter = new PictureBookAdapter(R.layout.item_img_tv_grid,42);
				if (itemBean.getItemType()==HomeListItemBean.TYPE_Two_Eng){
					pictureBookAdapter = new PictureBookAdapter(R.layout.item_img_tv_grid,41);
				}

				View viewLine = holder.getView(R.id.viewLine);
				// The subtitle and divider are hidden and the more link shown on every bind, so a
				// recycled row always has the same parts visible.
				tvSubtitle.setVisibility(View.GONE);
				tvMore3.setVisibility(View.VISIBLE);
				viewLine.setVisibility(View.GONE);
				tvMore3.setOnClickListener(v ->{
					if (null != onServiceItemClickListener){
						if( itemBean.getItemType()==HomeListItemBean.TYPE_Two_Eng){
							onServiceItemClickListener.onSortClick(v,position,-1,HomeListItemBean.TYPE_Two_Eng);
						}else if (itemBean.getItemType()==HomeListItemBean.TYPE_Two_China){
							onServiceItemClickListener.onSortClick(v,position,-1,HomeListItemBean.TYPE_Two_China);
						}
					}
				});
				mRecyclerViewChild.setAdapter(pictureBookAdapter);
				pictureBookAdapter.setOnItemClickListener((adapter, view, position1) -> {
					if (null != onServiceItemClickListener){
						// Grid book taps report type 3 for both English and Chinese rows, with
						// position1 as the index in this row's book list.
						onServiceItemClickListener.onBookClick(view,position,position1,3);
					}
				});
				// The grid gets the bean's whole book list, so unlike the must-read section it is
				// not capped at three.
				pictureBookAdapter.setNewInstance(itemBean.getmDataBook());
				break;

			case HomeListItemBean.TYPE_3:
				((TextView) holder.getView(R.id.tvTitle)).setText(itemBean.getDonghuasName());
				
				TextView tvVideoMore = holder.getView(R.id.tvVideoMore);
				BookVideoView bookVideoView1 = holder.getView(R.id.video1);
				BookVideoView bookVideoView2 = holder.getView(R.id.video2);
				BookVideoView bookVideoView3 = holder.getView(R.id.video3);
				tvVideoMore.setOnClickListener(v ->{
					if (null != onServiceItemClickListener){
						onServiceItemClickListener.onSortClick(v,position,-1,HomeListItemBean.TYPE_3);
					}
				});
				// Same slot logic as the must-read books: slots 2 and 3 are GONE with fewer than
				// two videos, and slot 3 ends up INVISIBLE with fewer than three.
				if (itemBean.getmDataVideo().size() > 0) {
					setVideo(bookVideoView1, itemBean, position, 0);
				}
				
				if (itemBean.getmDataVideo().size() > 1) {
					bookVideoView2.setVisibility(View.VISIBLE);
					setVideo(bookVideoView2, itemBean, position, 1);
				} else {
					bookVideoView2.setVisibility(View.GONE);
					bookVideoView3.setVisibility(View.GONE);
				}
				
				if (itemBean.getmDataVideo().size() > 2) {
					bookVideoView3.setVisibility(View.VISIBLE);
					setVideo(bookVideoView3, itemBean, position, 2);
				} else {
					bookVideoView3.setVisibility(View.INVISIBLE);
				}
				break;
		}
	}

	/**
	 * Fills one BookView from mData at index k, which each caller checks exists first. The
	 * language prefix is added only for the must-read type. Permission codes 0, 1 and 2 each pick
	 * their own label and background, and any other value leaves the tag as the view last had it.
	 * Example: book type 2 with permission 1 in a must-read row gives the Chinese prefix plus the
	 * limited-free label, and that label word is also passed with a yellow colour.
	 */
	private void setBook(BookView bookView, ArrayList<BookListBean> mData, int position, int k, int type) {
		bookView.setImg(getContext(), mData.get(k).getImages());
		bookView.setName(true, mData.get(k).getName());

		// The level line and, further down, the rating bar are turned off for every book shown
		// here.
		bookView.setLevel(false, "");

		String languagePrefix = "";
		if (type==HomeListItemBean.TYPE_Must_Read){
			if (TextUtils.equals("1",mData.get(k).getType())){
				languagePrefix = "英文/";
			}else if (TextUtils.equals("2",mData.get(k).getType())){
				languagePrefix = "中文/";
			}

		}

		if (TextUtils.equals("0",mData.get(k).getPermission())){
			bookView.setTyptFree(true, languagePrefix+"免费", R.drawable.shape_alpha_green_three90);
		}else{
			if (TextUtils.equals("1",mData.get(k).getPermission())){
				bookView.setTyptFree(true, languagePrefix+"限免", R.drawable.shape_alpha_black_three90,"限免",R.color.yellow_FFDD00);
			}else{
				if (TextUtils.equals("2",mData.get(k).getPermission())){
					bookView.setTyptFree(true, languagePrefix+"VIP",  R.drawable.shape_alpha_red_three90);
				}
			}
		}

		bookView.setRatingbar(false, 0);
		// k is captured so the callback gets the book's index within the section along with the
		// row position.
		bookView.setOnClickListener(v -> {
			if (null != onServiceItemClickListener) {
				onServiceItemClickListener.onBookClick(v, position, k, HomeListItemBean.TYPE_Must_Read);
			}
		});
	}


	/**
	 * Fills one video tile from entry k of the bean's video list, giving it both the cover image
	 * and the video address; a tap reports type 3 with the row position and k.
	 */
	private void setVideo(BookVideoView videoView, HomeListItemBean itemBean, int position, int k) {
		videoView.setText( itemBean.getmDataVideo().get(k).getName());
		videoView.setTip(itemBean.getmDataVideo().get(k).getPermission());
		videoView.setVideoImgFream(getContext(), itemBean.getmDataVideo().get(k).getImages(),itemBean.getmDataVideo().get(k).getVideo());
		 videoView.setOnClickListener(v -> {
			if (null != onServiceItemClickListener) {
				onServiceItemClickListener.onVideoClick(v, position, k, HomeListItemBean.TYPE_3);
			}
		});
	}

	/**
	 * Each banner entry is mapped to a DataBean that carries only its image URL. The click handler
	 * looks up the content in the original bannerList using the position the banner reports, which
	 * works because the one-to-one loop keeps both lists in the same order.
	 */
	private void initBanner(Banner banner, ArrayList<BannerBean.ListBean> bannerList) {
		List<DataBean> dataBeanList = new ArrayList<>();
		for (int i = 0; i < bannerList.size(); i++) {
			dataBeanList.add(new DataBean(bannerList.get(i).getImage(), "", 1, ""));
		}

		//设置Banner
		//设置适配器
		banner.setAdapter(new BannerImageAdapter<DataBean>(dataBeanList) {
			@Override
			public void onBindView(BannerImageHolder holder, DataBean data, int position, int size) {
				Glide.with(holder.itemView)
						.load(data.imageUrl)
						.into(holder.imageView);

			}
		});
		banner.setOnBannerListener((data, position) -> {
			if (null != onServiceItemClickListener) {
				// Type 5 marks banner taps for the listener.
				onServiceItemClickListener.onBannerClick(bannerList.get(position).getContent(),position,5);
			}


		});
		//设置指示器
		banner.setIndicator(new RectangleIndicator(getContext()));
		// Indicator sizes are given in dp and converted to pixels; a radius of 0 gives
		// square-cornered bars.
		banner.setIndicatorSelectedWidth(DensityUtil.dp2px(12));
		banner.setIndicatorSpace(DensityUtil.dp2px(4));
		banner.setIndicatorRadius(0);

	}

	/**
	 * The only callback for the whole screen; it is checked for null at each tap, so it may be set
	 * after rows are bound.
	 */
	private OnServiceItemClickListener onServiceItemClickListener;

	/**
	 * type is the section's item-type constant, except grid book taps and banner taps, which pass
	 * the fixed numbers 3 and 5.
	 */
	public interface OnServiceItemClickListener {
		void onSortClick(View view, int position, int childPosition, int type);
	
		void onBookClick(View view, int position, int childPosition, int type);
	
		void onVideoClick(View view, int position, int childPosition, int type);
	
		void onTitleClick(View view, String id, int type);
	
		void onBannerClick(String content, int position, int type);
		
		void onChineseClick(View view, int position, int type);
		
		void onEnglishClick(View view, int position, int type);
	}
	
	public void setOnServiceItemClickListener(OnServiceItemClickListener onServiceItemClickListener){
         this.onServiceItemClickListener = onServiceItemClickListener;
	}

}
