/*
 * Shows a centered, dimmed popup with one image and a close button, built from the first
 * PopupBannerBean in the given list. A tap on the image cancels the dialog and calls
 * IDialogListener.onSure. A tap on the close button cancels it and calls onCancel. Outside touches
 * cannot dismiss it, and no cancel listener is registered, so a back-key cancel reaches neither
 * callback.
 */
package com.welvozo.pandareading.ui.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.welvozo.pandareading.MainActivity;
import com.welvozo.pandareading.R;
import com.welvozo.pandareading.bean.PopupBannerBean;
import com.welvozo.pandareading.utils.DensityUtil;
import com.welvozo.pandareading.utils.GlidePictureTool;
import com.welvozo.pandareading.utils.MyLogUtils;
import com.welvozo.pandareading.view.banner.DataBean;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.RectangleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片弹框
 */
public class ImageDialog implements View.OnClickListener {
    /**
     * Created once per instance; beginShow styles and fills its window each time it runs.
     */
    private AlertDialog mDialog;
    private IDialogListener mListener;
    private Activity mActivity;
    private MainActivity mainActivity = null;

    private ImageDialog(Context context) {
        mDialog = new AlertDialog.Builder(context).create();
    }

    public static ImageDialog create(Context context) {
        return new ImageDialog(context);
    }

    public void beginShow(Activity activity, MainActivity mainActivity, ArrayList<PopupBannerBean> list, IDialogListener dialogListener) {
        mActivity = activity;
        this.mainActivity = mainActivity;
        mListener = dialogListener;

        mDialog.show();
        // Set after show() and applies to later touches; the back key can still cancel the dialog.
        mDialog.setCanceledOnTouchOutside(false);
        Window window = mDialog.getWindow();
        if (window == null) {
            return;
        }
        window.setContentView(R.layout.dialog_popup_img);
        window.setWindowAnimations(R.style.dialog_scale_animation);
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Assigning flags leaves FLAG_DIM_BEHIND as the only window flag, so the 0.5 dim applies.
        params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        params.dimAmount = (float) 0.5;
        window.setAttributes(params);
        // A transparent window background lets the layout's own shape define the visible popup.
        window.setBackgroundDrawableResource(android.R.color.transparent);


        Banner banner = window.findViewById(R.id.banner);
        ImageView imgPicture = window.findViewById(R.id.imgPicture);
        ImageView imgCancel = window.findViewById(R.id.imgCancel);

        // Requires a non-empty list. Element 0 is read here, and an empty list throws
        // IndexOutOfBoundsException before any click listener is attached.
        MyLogUtils.debug("-----mDataPopup.get(0).getPic(): " + list.get(0).getPic());
        // Only the first entry's picture is loaded; beginShow shows none of the later entries.
        GlidePictureTool.glideImageFix(activity, list.get(0).getPic(), imgPicture);

        imgCancel.setOnClickListener(this);
        imgPicture.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // Both branches cancel the dialog before notifying, so the listener runs after the popup
        // has closed.
        switch (v.getId()) {
            case R.id.imgCancel:
                mDialog.cancel();
                if (mListener != null) {
                    mListener.onCancel();
                }
                break;
            case R.id.imgPicture:
                mDialog.cancel();
                if (mListener != null) {
                    mListener.onSure();
                }
                break;
        }

    }

    private void initBanner(Banner banner, List<PopupBannerBean> mDataPopup) {
        List<DataBean> dataBeanList = new ArrayList<>();
        for (int i = 0; i < mDataPopup.size(); i++) {
            DataBean dataBean = new DataBean(mDataPopup.get(i).getPic(), "", 1, "");
            dataBeanList.add(dataBean);
        }

        //设置图片加载器
        banner.setAdapter(new BannerImageAdapter<DataBean>(dataBeanList) {
            @Override
            public void onBindView(BannerImageHolder holder, DataBean data, int position, int size) {
                //图片加载自己实现
                Glide.with(holder.itemView)
                        .load(data.imageUrl)
                        .fitCenter()
                        .into(holder.imageView);
            }
        }, false);
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                mDialog.cancel();
                if (mListener != null) {
                    mListener.onSure();
                }
            }
        });
        banner.isAutoLoop(true);
        banner.setIndicator(new RectangleIndicator(mActivity));
        banner.setIndicatorSelectedWidth(DensityUtil.dp2px(12));
        banner.setIndicatorSpace(DensityUtil.dp2px(4));
        banner.setIndicatorRadius(0);
        banner.setLoopTime(3000);
    }


}
