/*
 * A BaseAdapter that shows one page per ReadBookWordDataBean: a picture, a Chinese text line, a
 * hidden name view, a SongTextView and a play button animation. getView reuses views through a
 * ViewHolder kept in the view's tag. A page's playing flag starts or stops the text view and the
 * animation on every bind. A page's change flag skips the rebinding of its content.
 */
package com.welvozo.pandareading.adapter;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.welvozo.pandareading.R;
import com.welvozo.pandareading.bean.ReadBookWordDataBean;
import com.welvozo.pandareading.utils.MyLogUtils;
import com.welvozo.pandareading.view.SongTextView;

import java.util.ArrayList;
import java.util.List;

public class FlipBookAdapter extends BaseAdapter {

  public  interface Callback {
        void onPageRequested(int page);
    }

    /**
     * Kept by reference; getCount and getView throw if it is null.
     */
    private List<ReadBookWordDataBean> items;
    private LayoutInflater inflater;
    private Callback callback;

    public List<ReadBookWordDataBean> getData() {
        return items;
    }
    /**
     * Only replaces the list; the caller must call notifyDataSetChanged for shown pages to
     * refresh.
     */
    public void setData(ArrayList<ReadBookWordDataBean> readBookWordDataBeanArrayList) {
        this.items = readBookWordDataBeanArrayList;
    }

    public FlipBookAdapter(List<ReadBookWordDataBean> items, Context context) {
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the index boxed as an Integer, not the bean at that index.
        return i;
    }

    @Override
    public long getItemId(int i) {
        // Because hasStableIds returns true, each bean's getId must be unique in the list and stay
        // the same across data changes.
        ReadBookWordDataBean flipBookItem = items.get(i);
        return flipBookItem.getId();
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        ViewHolder holder;
        ReadBookWordDataBean readBookWordDataBean = items.get(position);
        // Views and lookups are made only when no convert view is given; later binds reuse the
        // holder from the tag.
        if (view == null) {
            holder = new ViewHolder();
            view  = inflater.inflate(R.layout.item_read_chinese, parent, false);
            holder.tvContext = view.findViewById(R.id.tvContext);
            holder.tvChinese = view.findViewById(R.id.tvChinese);
            holder.ivChange = view.findViewById(R.id.ivChange);
            holder.tvContext.setMovementMethod(ScrollingMovementMethod.getInstance());
            holder.ivCover = view.findViewById(R.id.imgPicture);
            MyLogUtils.debug("------getName: "+readBookWordDataBean.getName());
            holder.tvIse =view.findViewById(R.id.tvIse);
            holder.ivPlay = view.findViewById(R.id.ivPlay);
            // This first animation state is set again below on every bind, so a reused view also
            // gets the right state.
            if (readBookWordDataBean.isPlaying()) {
                startPlayAudioAnimation(holder.ivPlay, R.drawable.animation_play_audio2);
            } else {
                stopPlayAudioAnimation(holder.ivPlay, R.drawable.animation_play_audio2);
            }
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.tvContext.setMovementMethod(ScrollingMovementMethod.getInstance());
        holder.tvChinese.setText(readBookWordDataBean.getChinese());
        // When isChangeAdapter is true, the picture and texts are not rebound, so the view keeps
        // what it showed before and only the playing state below changes.
        if (!readBookWordDataBean.isChangeAdapter()) {
            Glide.with(view.getContext()).load(readBookWordDataBean.getImage()).fitCenter().error(readBookWordDataBean.getImageLocal()).skipMemoryCache(false).into(holder.ivCover);
            holder.tvChinese.setText(readBookWordDataBean.getChinese());
            if (readBookWordDataBean.isEnglish()) {
                // English pages hide the Chinese line; the change icon shows only when Chinese
                // text exists.
                holder.tvChinese.setVisibility(View.GONE);
            } else {
                holder.tvChinese.setVisibility(View.VISIBLE);
            }
            if (TextUtils.isEmpty(readBookWordDataBean.getChinese())) {
                holder.ivChange.setVisibility(View.GONE);
            }else {
                holder.ivChange.setVisibility(View.VISIBLE);
            }
            holder.tvContext.setText(readBookWordDataBean.getName());
            // The name is still set on tvContext but the view is hidden.
            holder.tvContext.setVisibility(View.GONE);

            // Both arguments are color resource ids, handed to SongTextView's own two-color
            // setter.
            holder.tvIse.setTextColor(R.color.black_333, R.color.green_26C36F);
            holder.tvIse.setTextSize(16);

            holder.tvIse.setNewText(readBookWordDataBean.getGeCiAudio());
            holder.tvIse.setVisibility(View.VISIBLE);
        }
        if (readBookWordDataBean.isPlaying()) {
            // start is called on every bind while the page is playing, including binds that
            // skipped the content above.
            holder.tvIse.start();
        }
        if (readBookWordDataBean.isPlaying()) {
            startPlayAudioAnimation(holder.ivPlay, R.drawable.animation_play_audio2);
        } else {
            stopPlayAudioAnimation(holder.ivPlay, R.drawable.animation_play_audio2);
        }
        return view;
    }

    static class ViewHolder {
        ImageView ivCover, ivChange, ivPlay;
        TextView tvContext;
        TextView tvChinese;
        SongTextView tvIse;
    }

    private void startPlayAudioAnimation(ImageView ivPlay, int resizeId) {
        ivPlay.setImageResource(resizeId);
        // The drawable must implement Animatable, or this cast throws ClassCastException; the same
        // holds in stopPlayAudioAnimation.
        Animatable animationDrawable = (Animatable) ivPlay.getDrawable();
        animationDrawable.start();
    }

    private void stopPlayAudioAnimation(ImageView ivPlay, int resizeId) {
        ivPlay.setImageResource(resizeId);
        Animatable animationDrawable = (Animatable) ivPlay.getDrawable();
        animationDrawable.stop();
    }
}
