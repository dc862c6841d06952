/*
 * Supplies image cards for a list-style widget from a list of ReadBookDataBean pages. It uses the
 * BaseAdapter view-holder pattern: a card layout is inflated once, its holder is kept in the view
 * tag, and recycled views reuse that holder. setData replaces the whole list and redraws.
 */
package com.welvozo.pandareading.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.welvozo.pandareading.R;
import com.welvozo.pandareading.bean.ReadBookDataBean;

import java.util.ArrayList;
import java.util.List;

public class ParagraphCardAdapter extends BaseAdapter {

  private LayoutInflater mInflater;
  private List<ReadBookDataBean> mData;
  private Context mContext;

  public ParagraphCardAdapter(Context context) {
    mInflater = LayoutInflater.from(context);
    mContext = context;
    // Starts with an empty list, so getCount returns 0 until setData is called.
    mData = new ArrayList<>();
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    ViewHolder holder;
    if (convertView == null) {
      convertView = mInflater.inflate(R.layout.item_img_card3, parent, false);
      holder = new ViewHolder(convertView);
      convertView.setTag(holder);
    } else {
      holder = (ViewHolder) convertView.getTag();
    }
    // Binds only positions inside the current list. A position past its end returns the view
    // without binding it.
    if (position < mData.size()) {
      holder.bindData(mData.get(position), position);
    }
    return convertView;
  }

  @Override
  public int getCount() {
    return mData.size();
  }

  @Override
  public Object getItem(int position) {
    return mData.get(position);
  }

  @Override
  public long getItemId(int position) {
    return 0;
  }

  public void setData(List<ReadBookDataBean> data) {
    // The caller's list is kept by reference, so later changes to it appear after the next
    // notifyDataSetChanged.
    mData = data;
    notifyDataSetChanged();
  }

  class ViewHolder {

    ImageView imgPicture;

    private ViewHolder(View convertView) {
      imgPicture = convertView.findViewById(R.id.imgPicture);
    }

    /**
     * 绑定数据
     */
    private void bindData(ReadBookDataBean item, int position) {
      // Caches images on disk and falls back to the item's local image if the remote load fails.
      Glide.with(mContext)
        .load(item.getImage())
        .fitCenter()
        .diskCacheStrategy(DiskCacheStrategy.ALL)
        .error(item.getImageLocal())
        .into(imgPicture);
    }
  }
}
