/*
 * Static UI helpers: short toasts, tap throttling through one shared timestamp, a check for an
 * 11-digit mobile number and a TextWatcher that keeps an EditText to a bounded decimal amount.
 */
package com.welvozo.pandareading.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.Toast;

import com.welvozo.pandareading.App;

import java.util.regex.Pattern;

public class ToastUtil {

    public Context mContext;
    private static long lastTime;

    /**
     * 关于toast
     */
    public static void ShowShortToast(final String prompt) {
        // Null or empty text is ignored. The toast is posted to the main looper, so this overload
        // works from background threads such as the recording thread.
        if (TextUtils.isEmpty(prompt)) {
            return;
        }
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> {
            Toast toast = Toast.makeText(App.getInstance(), "", Toast.LENGTH_SHORT);
            toast.setText(prompt);
            toast.show();
        });
    }

    /**
     * Takes a string resource id and builds the toast on the caller's thread without posting, so
     * it must run on a thread with a Looper, normally the main one.
     */
    public static void ShowShortToast(int prompt) {
        String message = App.getInstance().getResources().getString(prompt);
        Toast toast = Toast.makeText(App.getInstance(), "", Toast.LENGTH_SHORT);
        toast.setText(message);
        toast.show();
    }

    /**
     * Returns true when the call is allowed, i.e. at least 1000 ms since the previous call.
     * lastTime is shared with isClickAllowedAfter2s and updated on every call, so repeated taps keep
     * returning false.
     */
    public static Boolean isClickAllowed() {
        Boolean flag = true;
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastTime < 1000) {
            flag = false;
        }
        lastTime = currentTime;
        return flag;
    }

    /**
     * Same as isClickAllowed but with a 2000 ms window over the same lastTime, so a call 1500 ms
     * after isClickAllowed returns false.
     */
    public static Boolean isClickAllowedAfter2s() {
        Boolean flag = true;
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastTime < 2000) {
            flag = false;
        }
        lastTime = currentTime;
        return flag;
    }

    /**
     * 验证电话号码
     */
    public static Boolean isMobileNum(String phoneNum) {
        // Accepts exactly eleven digits with a leading 1; a null argument makes matcher throw.
        Pattern p = Pattern.compile("^1[0-9]{10}$");
        return p.matcher(phoneNum).matches();
    }


    /**
     * 限制输入框最多 num 位小数
     */
    public static void MoneyAfterDot(EditText et, final int num) {
        // Each setText below fires this watcher again, so the rules are checked once more on the
        // trimmed text.
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Caps the integer part at 9 digits: 1234567890.5 becomes 123456789.5, with the
                // cursor before the dot.
                if (s.toString().contains(".")) {
                    //小数点之前最多9位
                    if (s.toString().indexOf(".") > 9) {
                        s = s.toString().subSequence(0, 9) + s.toString().substring(s.toString().indexOf("."));
                        et.setText(s);
                        et.setSelection(9);
                    }
                } else {
                    //小数点之前最多9位
                    if (s.toString().length() > 9) {
                        s = s.toString().subSequence(0, 9);
                        et.setText(s);
                        et.setSelection(9);
                    }
                }

                if (s.toString().contains(".")) {
                    // Cuts the fraction to num digits: with num 2, 3.456 becomes 3.45.
                    if (s.length() - 1 - s.toString().indexOf(".") > num) {
                        s = s.toString()
                                .subSequence(0, s.toString().indexOf(".") + (num + 1));
                        et.setText(s);
                        et.setSelection(s.length());
                    }
                }
                // A leading 0 followed by anything but a dot collapses to 0, so 05 becomes 0.
                if (s.toString().startsWith("0") && s.toString().trim().length() > 1&&
                        !s.toString().substring(1, 2).equals(".")) {
                    et.setText(s.subSequence(0, 1));
                    et.setSelection(1);

                    return;
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!TextUtils.isEmpty(et.getText())) {
                    if (!et.getText().toString().trim().equals("")) {
                        String s = et.getText().toString().trim().substring(0, 1);
                        // A leading dot gets a 0 in front, so .5 becomes 0.5, with the cursor
                        // after the dot.
                        if (s.equals(".")) {
                            et.setText("0" + et.getText().toString().trim());
                            et.setSelection(2);
                            et.requestFocus();
                        }
                    }
                }
            }
        });
    }
}
