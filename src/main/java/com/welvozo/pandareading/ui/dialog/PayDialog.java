/*
 * A bottom-sheet DialogFragment that lets the user pick one of two payment types and reports the
 * choice through OnPayClick. onCreateView inflates the view with view binding, reads the price
 * argument and resets the selection to Type_Pay_Wechat. onStart then sizes the window to full
 * width at the bottom and makes the dialog non-cancelable, so only the pay and cancel buttons
 * close it.
 */
package com.welvozo.pandareading.ui.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.welvozo.pandareading.databinding.DialogPayBinding;

/**
 * 支付弹框
 */
public class PayDialog extends DialogFragment {

    private DialogPayBinding binding;
    /**
     * Stays -1 until onCreateView copies the price argument; without an argument bundle it remains
     * -1.
     */
    private double mPrice = -1;

    /**
     * The selected payment type, set only to one of the two constants below and read when the pay
     * button is tapped.
     */
    private int Type_Pay = PayDialog.Type_Pay_Wechat;
    public static int Type_Pay_Wechat = 1;
    public static int Type_Pay_Alipay = 2;

    private OnPayClick onPayClick;

    public static PayDialog newInstance(double price) {
        Bundle args = new Bundle();
        args.putDouble("price", price);
        PayDialog fragment = new PayDialog();
        fragment.setArguments(args);
        return fragment;
    }

    public static PayDialog newInstance(double price, OnPayClick onPayClick) {
        Bundle args = new Bundle();
        args.putDouble("price", -1);
        PayDialog fragment = new PayDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The title feature must be removed before any content is attached to the dialog window.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = DialogPayBinding.inflate(getLayoutInflater());
        Bundle arguments = getArguments();
        if (arguments != null) {
            mPrice = arguments.getDouble("price");
        }
        initView();
        return binding.getRoot();
    }

    private void initView() {

        // Every view creation starts from Type_Pay_Wechat, so a recreated view forgets an earlier
        // Type_Pay_Alipay choice.
        Type_Pay = Type_Pay_Wechat;
        binding.selectWx.setSelected(true);
        binding.selectAli.setSelected(false);

        initClick();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Window styling happens in onStart because the dialog window is set up by then; it is
        // re-applied on every start.
        Window dialogWindow = getDialog().getWindow();
        if (dialogWindow != null) {
            dialogWindow.getDecorView().setPadding(0, 0, 0, 0);//消除边距
            dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));  //设置window背景
            dialogWindow.setGravity(Gravity.BOTTOM);  //设置窗口弹出位置

            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;   //宽度全屏
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT; //高度自己定义
            lp.gravity = Gravity.BOTTOM;
            lp.windowAnimations = android.R.style.Animation_InputMethod;
            dialogWindow.setAttributes(lp);
        }
        // Turns off dismissal by the back key and by outside touches.
        this.setCancelable(false);
    }

    private void initClick() {
        binding.llWechat.setOnClickListener(v -> {
            Type_Pay = Type_Pay_Wechat;
            binding.selectWx.setSelected(true);
            binding.selectAli.setSelected(false);

        });

        binding.llAlipay.setOnClickListener(v -> {
            Type_Pay = Type_Pay_Alipay;
            binding.selectWx.setSelected(false);
            binding.selectAli.setSelected(true);

        });

        // The callback receives the current Type_Pay value (1 or 2) before the dialog dismisses
        // itself.
        binding.tvPay.setOnClickListener(v -> {
            if (onPayClick != null) {
                onPayClick.payClick(Type_Pay);
            }
            dismiss();
        });

        binding.tvCancel.setOnClickListener(view -> {
            dismiss();
        });
    }

    public PayDialog setOnPayClick(OnPayClick onPayClick) {
        this.onPayClick = onPayClick;
        return this;
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        // commitAllowingStateLoss lets show() run after the host has saved its state without
        // throwing IllegalStateException. The cost is that the dialog may be lost when state is
        // restored.
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }

    public interface OnPayClick {
        void payClick(int type);
    }
}
