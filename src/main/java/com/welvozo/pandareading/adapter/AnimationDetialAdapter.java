/*
 * Binds one animation episode to a list cell showing its title, cover, access badge and play
 * state. The cover comes from the item's image when one is set, and otherwise from a still frame
 * taken from its video. The badge text and color follow the permission code. The isPlay flag
 * switches the cell between the cover overlay with its type label and a plain play icon.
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
import com.welvozo.pandareading.utils.GlidePictureTool;

public class AnimationDetialAdapter extends BaseQuickAdapter<AnimationDetialBean, BaseViewHolder> {

    public AnimationDetialAdapter(int layoutResId) { super(layoutResId); }

    @Override
    protected void convert(BaseViewHolder helper, AnimationDetialBean item) {
        helper.getLayoutPosition();

        helper.setText(R.id.tvName, item.getName());

        //有image不加载video
        if (!TextUtils.isEmpty(item.getImages())) {
            GlidePictureTool.glideImageAdapter(getContext(), item.getImages(),  helper.getView(R.id.imgPicture));
        }else{
            ImageView imgPicture = helper.getView(R.id.imgPicture);
            imgPicture.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // RequestOptions.frame takes microseconds, so 1000000 grabs the frame at the
            // one-second mark. centerCrop fills the view, and ic_default is shown if the video
            // cannot be loaded.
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

        // The playing episode shows the cover overlay and the type label and hides the play icon.
        // Every other cell shows only the play icon.
        if (item.isPlay()) {
            helper.getView(R.id.ivCoverAlpha).setVisibility(View.VISIBLE);
            helper.getView(R.id.tvType).setVisibility(View.VISIBLE);
            helper.getView(R.id.ivPlay).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.ivCoverAlpha).setVisibility(View.GONE);
            helper.getView(R.id.tvType).setVisibility(View.GONE);
            helper.getView(R.id.ivPlay).setVisibility(View.VISIBLE);
        }
    }
}
