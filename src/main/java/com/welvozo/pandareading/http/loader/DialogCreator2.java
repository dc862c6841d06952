/*
 * Builds the same loading dialog as DialogCreator, but gets the layout and view ids by passing
 * their resource names to IdHelper instead of using generated R constants. Only the dialog style
 * still comes from R.style.loading_dialog. The animation, message text, back-key cancel and zero
 * dimming behave as in DialogCreator.
 */
package com.welvozo.pandareading.http.loader;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvozo.pandareading.R;

public class DialogCreator2 {
    public static Dialog createLoadingDialog(Context context, String msg) {
        // 1、通过LayoutInflater来加载dialog的布局
        View view = LayoutInflater.from(context).inflate(IdHelper.getLayout(context,"dialog_loading"), null);
        // 2、通过xml中的id方法找到布局中的各种控件
        RelativeLayout linearLayout = view.findViewById(IdHelper.getViewID(context,"rlDialog"));
        ImageView progressBar = view.findViewById(IdHelper.getViewID(context,"imgLoading"));
        TextView text = view.findViewById(IdHelper.getViewID(context,"txtLoading"));
        // 加载动画
        AnimationDrawable animationDrawable = (AnimationDrawable) progressBar.getDrawable();
        animationDrawable.start();
        text.setText(msg);
        // 3、创建自定义样式的Dialog
        Dialog loadingDialog = new Dialog(context, R.style.loading_dialog);
        loadingDialog.setCancelable(true); // 是否可以按“返回键”消失
        // 4、设置布局
        loadingDialog.setContentView(linearLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.FILL_PARENT));
        //设置透明度为0
        loadingDialog.getWindow().setDimAmount(0.0F);
        return loadingDialog;
    }
}
