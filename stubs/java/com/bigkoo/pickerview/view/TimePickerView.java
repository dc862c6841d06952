// Stand-in for Android-PickerView's com.bigkoo.pickerview.view.TimePickerView, written from the
// app's calls; the picker itself is the platform DatePicker.
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

import java.util.Calendar;

/**
 * A bar with cancel / title / confirm over a DatePicker, inside a container laid out at the
 * bottom of a full-size frame. Confirm reports the picked date (time of day 00:00:00) to the
 * listener and closes; cancel or, when allowed, a tap outside the container only closes.
 */
public class TimePickerView {

    private final TimePickerBuilder options;
    private final FrameLayout rootView;
    private final LinearLayout contentContainer;
    private final DatePicker datePicker;
    private Dialog dialog;

    public TimePickerView(TimePickerBuilder options) {
        this.options = options;
        android.content.Context context = options.context;
        float density = context.getResources().getDisplayMetrics().density;

        rootView = new FrameLayout(context);
        contentContainer = new LinearLayout(context);
        contentContainer.setOrientation(LinearLayout.VERTICAL);
        contentContainer.setBackgroundColor(options.bgColor);
        contentContainer.setClickable(true);

        LinearLayout bar = new LinearLayout(context);
        bar.setBackgroundColor(options.titleBgColor);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        Button cancel = button(context, options.cancelText, "取消", options.cancelColor);
        Button submit = button(context, options.submitText, "确定", options.submitColor);
        TextView title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        if (options.titleColor != 0) title.setTextColor(options.titleColor);
        if (options.titleSize > 0) title.setTextSize(TypedValue.COMPLEX_UNIT_SP, options.titleSize);
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submit);
        contentContainer.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (44 * density)));

        datePicker = new DatePicker(context);
        if (options.startDate != null) datePicker.setMinDate(options.startDate.getTimeInMillis());
        if (options.endDate != null) datePicker.setMaxDate(options.endDate.getTimeInMillis());
        Calendar date = options.date != null ? options.date : Calendar.getInstance();
        datePicker.updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        LinearLayout.LayoutParams pickerParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        pickerParams.gravity = Gravity.CENTER_HORIZONTAL;
        contentContainer.addView(datePicker, pickerParams);

        rootView.addView(contentContainer, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        cancel.setOnClickListener(v -> dismiss());
        submit.setOnClickListener(v -> {
            if (options.listener != null) {
                Calendar picked = Calendar.getInstance();
                picked.clear();
                // Only year, month and day are read, so hour, minute and second stay zero even
                // when setType asks for them; the library's own picker returns the time fields it
                // shows.
                picked.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
                options.listener.onTimeSelect(picked.getTime(), v);
            }
            dismiss();
        });
        rootView.setOnClickListener(v -> {
            if (options.outSideCancelable) dismiss();
        });

        if (options.isDialog) {
            rootView.setBackgroundColor(Color.TRANSPARENT);
            dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(rootView);
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(options.outSideCancelable);
            Window window = dialog.getWindow();
            if (window != null) window.setBackgroundDrawable(new android.graphics.drawable.ColorDrawable(Color.TRANSPARENT));
        } else {
            rootView.setBackgroundColor(0x60000000);
        }
    }

    private static Button button(android.content.Context context, String text, String fallback, int color) {
        Button button = new Button(context, null, android.R.attr.borderlessButtonStyle);
        button.setText(text == null || text.isEmpty() ? fallback : text);
        if (color != 0) button.setTextColor(color);
        return button;
    }

    /** The Dialog holding the picker, or null when it is not shown as a dialog. */
    public Dialog getDialog() {
        return dialog;
    }

    /** The bar-and-picker container (its parent is a FrameLayout). */
    public ViewGroup getDialogContainerLayout() {
        return contentContainer;
    }

    public void show() {
        if (dialog != null) {
            dialog.show();
        } else if (rootView.getParent() == null && options.context instanceof Activity) {
            ViewGroup decor = ((Activity) options.context).findViewById(android.R.id.content);
            // The picker is added to android.R.id.content at once with no animation, whereas the
            // library slides it in from the bottom.
            decor.addView(rootView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        } else if (rootView.getParent() instanceof ViewGroup) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
    }
}
