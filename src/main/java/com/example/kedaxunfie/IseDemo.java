/*
 * Screen that lets the user read a fixed sentence aloud and see the evaluation result. onCreate
 * must call IseManager.init before getInstance, which otherwise throws; it then registers one
 * listener that shows the parsed result and re-enables the start button. The start button stays
 * disabled from a click until that listener hears success or failure, until the start call returns
 * false, or until cancel is pressed. The listener is removed in onDestroy so the shared manager
 * stops calling into this screen.
 */
package com.example.kedaxunfie;

import android.Manifest;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.example.kedaxunfie.listener.IseListener;

public class IseDemo extends Activity implements View.OnClickListener {
    private TextView mEvaTextEditText;
    private TextView mResultEditText;
    /**
     * Kept so onDestroy can remove the same instance it registered.
     */
    private IseListener iseListener;

    private Button mIseStartButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.isedemo);
        initUI();
        // The request does not block, so the manager is set up before the user answers it.
        requestPermissions();
        IseManager.init(this);        //  准备完成
        IseManager.getInstance().addListener(iseListener = new IseListener() {
            @Override
            public void onSuccess(String log) {
                // log is the parsed result text, or empty when the final result could not be
                // parsed.
                mResultEditText.setText(log);
                mIseStartButton.setEnabled(true);
            }

            @Override
            public void onFailed(Throwable err) {
                mIseStartButton.setEnabled(true);
                mResultEditText.setText("");
                mResultEditText.setHint("请点击“开始评测”按钮");
            }
        });
    }

    private void requestPermissions() {
        try {
            if (Build.VERSION.SDK_INT >= 23) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA}, 0x0010);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private void initUI() {
        findViewById(R.id.image_ise_set).setOnClickListener(this);
        mEvaTextEditText = findViewById(R.id.ise_eva_text);
        mResultEditText = findViewById(R.id.ise_result_text);
        mIseStartButton = findViewById(R.id.ise_start);
        mIseStartButton.setOnClickListener(this);
        findViewById(R.id.ise_stop).setOnClickListener(this);
        findViewById(R.id.ise_cancel).setOnClickListener(this);

        mEvaTextEditText.setText("standup.");

    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.ise_start) {
            // 开始评测
            String evaText = mEvaTextEditText.getText().toString();
            // 启动评测
            mResultEditText.setText("");
            mResultEditText.setHint("请朗读以上内容");
            mIseStartButton.setEnabled(false);
            // Passing the TextView lets the manager colour its words by score; "0" adds no extra
            // silence time.
            boolean started = IseManager.getInstance().ise_start(mEvaTextEditText, "0");
            if (!started) {
                mIseStartButton.setEnabled(true);
            }
        } else if (viewId == R.id.ise_stop) {
            // Stopping ends recording; the result still arrives later through the registered
            // listener.
            IseManager.getInstance().ise_stop();
            mResultEditText.setHint("评测已停止，等待结果中...");
        } else if (viewId == R.id.ise_cancel) {
            IseManager.getInstance().ise_cancel();
            mIseStartButton.setEnabled(true);
            mResultEditText.setText("");
            mResultEditText.setHint("请点击“开始评测”按钮");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        IseManager.getInstance().removeListener(iseListener);
    }
}
