/*
 * Binds a plain list of books, each row showing the name, cover image and a permission tag. The
 * type given to the constructor stays fixed for the adapter's life and only decides whether the
 * tag starts with the book's language.
 */
package com.welvozo.pandareading.adapter;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welvozo.pandareading.R;
import com.welvozo.pandareading.bean.BookListBean;
import com.welvozo.pandareading.utils.GlidePictureTool;
import com.welvozo.pandareading.view.AutoLinkStyleTextView;

public class HomeListAdapter extends BaseQuickAdapter<BookListBean, BaseViewHolder> {
	private int mType = -1;

	public HomeListAdapter(int layoutResId, int type) {
		super(layoutResId);
		mType = type;
	}

	@Override
	protected void convert(BaseViewHolder holder, BookListBean item) {
		holder.getLayoutPosition();
		holder.setText(R.id.tvName, item.getName());
		GlidePictureTool.glideImageAdapter(getContext(), item.getImages(), holder.getView(R.id.imgPicture));
		AutoLinkStyleTextView tvTip = holder.getView(R.id.tvTip);
		// An empty or null permission hides the tag; otherwise codes 0, 1 and 2 set its background
		// and label, and any other code leaves the text and background from the previous bind.
		if (!TextUtils.isEmpty(item.getPermission())) {
			tvTip.setVisibility(View.VISIBLE);

			String languagePrefix = "";
			// Only an adapter built with type 3 adds the prefix; book type 1 or 2 chooses it, and
			// any other book type adds none.
			if (mType == 3) {
				if (TextUtils.equals("1", item.getType())) {
					languagePrefix = "英文/";
				} else if (TextUtils.equals("2", item.getType())) {
					languagePrefix = "中文/";
				}
			}

			if (TextUtils.equals("0", item.getPermission())) {
				tvTip.setBackground(getContext().getResources().getDrawable(R.drawable.shape_alpha_green_three90));
				tvTip.setText(languagePrefix + "免费");
			} else if (TextUtils.equals("1", item.getPermission())) {
				tvTip.setBackground(getContext().getResources().getDrawable(R.drawable.shape_alpha_black_three90));
				tvTip.setText(languagePrefix + "限免");
				// For code 1 the label word is also marked as link text and coloured yellow so it
				// stands apart from the language prefix.
				tvTip.setLinkTextValue("限免");
				tvTip.setLinkTextColor(getContext().getResources().getColor(R.color.yellow_FFDD00));
			} else if (TextUtils.equals("2", item.getPermission())) {
				tvTip.setBackground(getContext().getResources().getDrawable(R.drawable.shape_alpha_red_three90));
				tvTip.setText(languagePrefix + "VIP");
			}

		} else {
			tvTip.setVisibility(View.GONE);
		}
	}
}
