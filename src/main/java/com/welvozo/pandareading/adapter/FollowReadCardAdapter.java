/*
 * Feeds an adapter-backed list with follow-read cards, one per ReadBookWordDataBean, and forwards
 * taps on each card's play, record and play-recording buttons to three optional listeners along
 * with the row position. getView inflates item_follow_read only when no recycled view is offered
 * and keeps the child views in a ViewHolder stored as the view's tag. The holder's bindData then
 * refills the card's shadow, lyric text, name, image and click handlers from the bean. The data
 * list is held by reference: setData swaps it and calls notifyDataSetChanged so the rows rebuild.
 * The listeners are read when a tap happens, so they may be set after rows are shown.
 */
package com.welvozo.pandareading.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.welvozo.pandareading.R;
import com.welvozo.pandareading.bean.ReadBookWordDataBean;
import com.welvozo.pandareading.utils.MyLogUtils;
import com.welvozo.pandareading.utils.ToastUtil;
import com.welvozo.pandareading.view.SongTextView;
import com.sxu.shadowdrawable.ShadowDrawable;

import java.util.ArrayList;
import java.util.List;

public class FollowReadCardAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Assigned, not copied, from the constructor or setData; getCount and getItem read it
     * directly, so edits to the list show only after notifyDataSetChanged or setData.
     */
    private List<ReadBookWordDataBean> mData;
    private LayoutInflater mInflater;

    public FollowReadCardAdapter(Context mContext, ArrayList<ReadBookWordDataBean> dataBox) {
        super();
        mInflater = LayoutInflater.from(mContext);
        this.mContext = mContext;
        mData = dataBox;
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

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means there is no view to recycle, so the layout is inflated with
        // attachToRoot false (the list adds it itself) and a new holder is tagged onto it;
        // otherwise the holder from the earlier inflate is reused and no findViewById runs.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_follow_read, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Binding is skipped for a position at or past the list size; the view then keeps whatever
        // an earlier bind left in it.
        if (position < mData.size()) {
            holder.bindData(mData.get(position), position);
        }
        // The listener is reset on every call so a recycled view reports its current position. The
        // callback receives the tapped view.
        holder.ivPlayRecording.setOnClickListener(v -> {
            ToastUtil.ShowShortToast("播放录音");
            if (onPlayRecordingClickListener != null) {
                onPlayRecordingClickListener.onPlayRecordingClick(holder.ivPlayRecording, position);
            }
        });
        return convertView;
    }

    public void setData(List<ReadBookWordDataBean> data) {
        mData = data;
        notifyDataSetChanged();
    }

    /**
     * Inner rather than static so bindData can reach mContext and the adapter's three listener
     * fields.
     */
    class ViewHolder {

        ImageView imgPicture;
        TextView tvContext;
        SongTextView tvIse;
        ImageView ivPlay;
        ImageView ivRecording;
        ImageView ivPlayRecording;
        RelativeLayout viewParent;

        private ViewHolder(View view) {
            imgPicture = view.findViewById(R.id.imgPicture);
            ivPlay = view.findViewById(R.id.ivPlay);
            ivRecording = view.findViewById(R.id.ivRecording);
            ivPlayRecording = view.findViewById(R.id.ivPlayRecording);
            tvIse = view.findViewById(R.id.tvIse);
            tvContext = view.findViewById(R.id.tvContext);
            viewParent = view.findViewById(R.id.viewParent);
        }

        private void bindData(ReadBookWordDataBean dataBean, int position) {
            // The shadow drawable is reapplied on every bind with fixed colours and sizes, so each
            // row looks the same whatever the recycled view held before.
            ShadowDrawable.setShadowDrawable(viewParent, Color.parseColor("#FFFFFF")
                    , 15, Color.parseColor("#66000000"), 20, 0, 0);

            viewParent.setOnClickListener(v -> MyLogUtils.debug("----------position: " + position));

            // The new text is set before start(), so a bean marked as playing animates its own
            // lyrics; a bean that is not playing never calls start here.
            tvIse.setNewText(dataBean.getGeCiAudio());

            if (dataBean.isPlaying()) {
                tvIse.start();
            }
            tvContext.setText(dataBean.getName());
            // Glide loads into this row's ImageView with centre crop and keeps both source and
            // transformed images in its disk cache; a new load into the same view replaces the
            // earlier request.
            Glide.with(mContext)
                    .load(dataBean.getImage())
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(imgPicture);

            // The handlers are rebuilt on each bind, so the captured position matches the bean now
            // shown in this recycled row.
            ivPlay.setOnClickListener(v -> {
                if (onPlayClickListener != null) {
                    onPlayClickListener.onPlayClick(ivPlay, position);
                }
            });

            // Like the play button, this hands the tapped view to the callback together with the
            // row position.
            ivRecording.setOnClickListener(v -> {
                ToastUtil.ShowShortToast("录音");
                if (onRecordingClickListener != null) {
                    onRecordingClickListener.onRecordingClick(ivRecording, position);
                }
            });


        }


    }

    /**
     * All three callbacks are optional and are checked for null at tap time.
     */
    private OnRecordingClickListener onRecordingClickListener;
    private OnPlayRecordingClickListener onPlayRecordingClickListener;
    private OnPlayClickListener onPlayClickListener;

    public interface OnPlayClickListener {
        void onPlayClick(View view, int position);
    }

    public void setOnPlayClickListener(OnPlayClickListener onPlayClickListener) {
        this.onPlayClickListener = onPlayClickListener;
    }

    public interface OnRecordingClickListener {
        void onRecordingClick(View view, int position);
    }

    public void setOnRecordingClickListener(OnRecordingClickListener onRecordingClickListener) {
        this.onRecordingClickListener = onRecordingClickListener;
    }

    public interface OnPlayRecordingClickListener {
        void onPlayRecordingClick(View view, int position);
    }

    public void setOnPlayRecordingClickListener(OnPlayRecordingClickListener onPlayRecordingClickListener) {
        this.onPlayRecordingClickListener = onPlayRecordingClickListener;
    }
}
