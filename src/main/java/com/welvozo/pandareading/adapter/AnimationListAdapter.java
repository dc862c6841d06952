/*
 * Binds one animation to a grid or list cell. The cell shows a title, a play icon, a cover and an
 * access badge, plus a creation time when that was enabled at construction. The cover is loaded
 * with Glide from the item's image, or from a frame of its video when the image is empty.
 */
package com.welvozo.pandareading.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welvozo.pandareading.R;
import com.welvozo.pandareading.bean.AnimationDetialBean;

public class AnimationListAdapter extends BaseQuickAdapter<AnimationDetialBean, BaseViewHolder> {

    /**
     * Fixed per adapter instance by the constructor. When true, convert fills tvTime, so the
     * layout used with it has to contain that view.
     */
    private boolean mHaveTime = false;

    public AnimationListAdapter(int layoutResId,boolean haveTime) {

        super(layoutResId);
        mHaveTime = haveTime;

    }

    @Override
    protected void convert(BaseViewHolder helper, AnimationDetialBean item) {
        helper.getLayoutPosition();

        helper.setText(R.id.tvName, item.getName());


        // The play icon is made visible on every item, whatever its state.
        helper.getView(R.id.ivPlay).setVisibility(View.VISIBLE);

        //有image不加载video
        if (!TextUtils.isEmpty(item.getImages())) {
            // The image branch and the video branch both fall back to ic_default when loading
            // fails.
            Glide.with(getContext()).load(item.getImages()).error(R.mipmap.ic_default).into((ImageView) helper.getView(R.id.imgPicture));
        }else{
            ImageView imgPicture = helper.getView(R.id.imgPicture);
            imgPicture.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // frame(1000000) is in microseconds, so the cover is the frame one second into the
            // video.
            Glide.with(getContext())
                    .load(item.getVideo())
                    .apply(new RequestOptions()
                                    .frame(1000000)
                                    .centerCrop()
                                    .error(R.mipmap.ic_default))
                    .into(imgPicture);
        }


        TextView tvTip1 = helper.getView(R.id.tvPermission);
        //0是免费，1是限免，2是VIP
        if(TextUtils.isEmpty(item.getPermission())){
            tvTip1.setVisibility(View.GONE);
        }else{
            tvTip1.setVisibility(View.VISIBLE);
            if(TextUtils.equals("0", item.getPermission())){
                tvTip1.setBackground(getContext().getResources().getDrawable(R.drawable.shape_alpha_green_three90));
                tvTip1.setText("免费");
            }else if(TextUtils.equals("1",item.getPermission())){
                tvTip1.setBackground(getContext().getResources().getDrawable(R.drawable.shape_alpha_black_three90));
                tvTip1.setText("限免");
            }else if(TextUtils.equals("2",item.getPermission())){
                tvTip1.setBackground(getContext().getResources().getDrawable(R.drawable.shape_alpha_red_three90));
                tvTip1.setText("VIP");
            }

        }

        if (mHaveTime) {
            helper.setText(R.id.tvTime, item.getCreattime());
        }


    }
}
