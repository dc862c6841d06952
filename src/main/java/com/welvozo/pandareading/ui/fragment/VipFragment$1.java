package com.welvozo.pandareading.ui.fragment;

import com.welvozo.pandareading.ui.dialog.CenterVipDialog;

class VipFragment$1 implements CenterVipDialog.IDialogListener {
    final VipFragment fragment;

    VipFragment$1(VipFragment fragment) {
            this.fragment = fragment;
    }

    @Override
    public void sureClick(String cardNum, String cardPwd) {
            this.fragment.httpGetCardMi(cardNum, cardPwd);
    }
}
