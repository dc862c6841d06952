/*
 * Renders one paragraph card for reading from a ParagraphBean passed as the Serializable "data"
 * argument through getInstance. The lyric text (geCi) goes into a SongTextView and the Chinese
 * text into a scrollable TextView that showEN hides and showZH shows. Reading speed and highlight
 * start, pause and reset are forwarded to the SongTextView, with setYusu retrying every 50 ms
 * while the view is not yet created.
 */
package com.welvozo.pandareading.ui.home;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.welvozo.pandareading.R;
import com.welvozo.pandareading.bean.ReadBookDataBean;
import com.welvozo.pandareading.view.SongTextView;

public class CardParagraphFragment extends Fragment {
    private ReadBookDataBean.ParagraphBean mData = null;
    private Handler mHander = new Handler(Looper.getMainLooper());
    private TextView tvChinese;
    private SongTextView tvContext;

    /**
     * Counts setYusu retries while tvContext is null; reset to 0 on success.
     */
    int timeYuSu = 0;

    public static CardParagraphFragment getInstance(ReadBookDataBean.ParagraphBean paragraphBean) {
        Bundle args = new Bundle();
        args.putSerializable("data", paragraphBean);//传递数据
        CardParagraphFragment fragment = new CardParagraphFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.view_card_tv, container, false);
        Bundle bundle = getArguments();
        // Without arguments or a "data" entry, mData stays null and both views keep their layout
        // text.
        if (bundle != null)
            mData = (ReadBookDataBean.ParagraphBean) bundle.getSerializable("data");//获取数据

        tvContext = view.findViewById(R.id.tvContext);
        tvChinese = view.findViewById(R.id.tvChinese);
        // Lets a long Chinese text scroll inside its own view.
        tvChinese.setMovementMethod(ScrollingMovementMethod.getInstance());

        tvContext.setTextColor(R.color.black_333, R.color.green_26C36F);
        tvContext.setTextSize(16);

        if (mData != null) {
            tvContext.setNewText(mData.getGeCi());
            tvChinese.setText(mData.getChinese());
        }
        return view;
    }


    /**
     * tvChinese is assigned in onCreateView, so showEN and showZH need the view to exist.
     */
    public void showEN() {
        tvChinese.setVisibility(View.GONE);
    }

    public void showZH() {
        tvChinese.setVisibility(View.VISIBLE);
    }

    /**
     * Up to 19 retries at 50 ms intervals are posted while tvContext is null; the call that
     * reaches a count of 20 stops retrying.
     */
    public void setYusu(float yusu) {
        if (tvContext != null) {
            timeYuSu = 0;
            tvContext.setPlaySpeed(yusu);
        } else {
            timeYuSu++;
            if (timeYuSu < 20) {
                mHander.postDelayed(() -> setYusu(yusu), 50);
            }
        }
    }

    public void startChangeTextColor() {
        if (tvContext != null) {
            tvContext.start();
        }
    }

    public void pauseChangeTextColor() {
        if (tvContext != null) {
            tvContext.pause();
        }
    }

    public void resetChangeTextColor() {
        if (tvContext != null) {
            tvContext.reset();
        }
    }


}
