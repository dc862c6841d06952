package com.welvozo.pandareading.ui.fragment;

import com.welvozo.pandareading.ui.dialog.PayDialog;

class VipFragment$2 implements PayDialog.OnPayClick {
    final VipFragment fragment;

    VipFragment$2(VipFragment fragment) {
            this.fragment = fragment;
    }

    @Override
    public void payClick(int payType) {
            this.fragment.httpPayGetOrderId(1, payType);
    }
}
