/*
 * Builds and shows a date picker from the pickerview library and reports the chosen Date through
 * BaseListener. The picker is built in dialog mode. Its container and window are then re-laid out
 * to span the full width at the bottom, with a slide animation and a 0.7 dim, before show() is
 * called.
 */
package com.welvozo.pandareading.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.welvozo.pandareading.R;
import com.welvozo.pandareading.base.BaseListener;

import java.util.Calendar;
import java.util.Date;

public class DialogUIUtils {
    public static void showTimePicker(Activity activity, final BaseListener<Date> listener) {
        // The picker opens on the current date and time.
        Calendar selectedDate = Calendar.getInstance();//系统当前时间

        Calendar startDate = Calendar.getInstance();
        Calendar endDate2 = Calendar.getInstance();
        // Calendar.set(year, month, day) keeps the current time of day, so both bounds carry the
        // present hours and minutes.
        startDate.set(1900, 0, 1);
        // months are zero-based: 11 is December
        endDate2.set(2050, 11, 31);

        // setType shows only the year, month and day columns; the six labels match the six
        // possible columns in order.
        TimePickerView pvTimeDialog = new TimePickerBuilder(activity, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The listener is optional; with a null one, a selection does nothing.
                if (listener != null)
                    listener.onSuccess(date);
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setCancelText("")
                .setSubmitText("")
                .setContentTextSize(16)
                .setTitleSize(16)
                .setItemVisibleCount(5)
                .setOutSideCancelable(true)
                .isCyclic(false)
                .setTitleColor(ContextCompat.getColor(activity, R.color.black))
                .setSubmitColor(ContextCompat.getColor(activity, R.color.black))
                .setCancelColor(ContextCompat.getColor(activity, R.color.black))
                .setTitleBgColor(Color.WHITE)
                .setBgColor(Color.WHITE)
                .setDate(selectedDate)
                .setRangDate(startDate, endDate2)
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false)
                .isDialog(true)
                .setTextColorCenter(ContextCompat.getColor(activity, R.color.black_333))
                .setTextColorOut(ContextCompat.getColor(activity, R.color.black_999))
                .build();
        // Layout changes apply only when the built picker has a backing dialog, which
        // isDialog(true) requests.
        Dialog mDialog = pvTimeDialog.getDialog();
        if (mDialog != null) {
            // The container gets full width, wrap-content height, bottom gravity and zero side
            // margins, replacing its own layout params.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTimeDialog.getDialogContainerLayout().setLayoutParams(params);
            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.7f);

                WindowManager.LayoutParams params2 = dialogWindow.getAttributes();
                params2.width = WindowManager.LayoutParams.MATCH_PARENT;
                // Assigning flags leaves FLAG_DIM_BEHIND as the only flag, keeping the 0.7 dim set
                // above in effect.
                params2.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
                dialogWindow.setAttributes(params2);
            }
        }
        pvTimeDialog.show();
    }
}
