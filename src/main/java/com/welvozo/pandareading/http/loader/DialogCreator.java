/*
 * Builds the loading dialog shown by HpGo1. It inflates the dialog_loading layout, starts the
 * frame animation on its image and sets the message text. The result is wrapped in a Dialog with
 * the loading_dialog style that the back key can cancel and that does not dim the screen behind
 * it.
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

public class DialogCreator {
    public static Dialog createLoadingDialog(Context context, String msg) {
        // 1、通过LayoutInflater来加载dialog的布局
        LayoutInflater inflater = LayoutInflater.from(context);
        // The view is inflated with no parent. The size passed to setContentView below therefore
        // decides how it is laid out.
        View view = inflater.inflate(R.layout.dialog_loading, null, false);
        // 2、通过xml中的id方法找到布局中的各种控件
        RelativeLayout linearLayout = view.findViewById(R.id.rlDialog);
        ImageView progressBar = view.findViewById(R.id.imgLoading);
        TextView text = view.findViewById(R.id.txtLoading);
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
