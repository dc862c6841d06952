/*
 * Renders one paragraph card for follow-reading from a ParagraphBean handed in as the Serializable
 * "data" argument by getInstance. The card holds the lyric text (geCi) in a SongTextView, the
 * paragraph name in a plain TextView and a play icon; toRecordingOrPlay decides which text view is
 * visible. The host must be a FollowParagraphActivity, because onCreateView casts getActivity()
 * and the play icon calls its setPlayAgain. The remaining public methods forward reading speed and
 * highlight start, pause and reset to the SongTextView and start or stop the icon's animation.
 */
package com.welvozo.pandareading.ui.home;

import android.graphics.drawable.Animatable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.welvozo.pandareading.R;
import com.welvozo.pandareading.bean.ReadBookDataBean;
import com.welvozo.pandareading.view.SongTextView;

public class CardFollowParagraphFragment extends Fragment {
    private ReadBookDataBean.ParagraphBean mData = null;
    /**
     * Main-thread handler used only to retry setYusu until the view exists.
     */
    private Handler mHander = new Handler(Looper.getMainLooper());
    private ImageView ivPlay;

    private FollowParagraphActivity followParagraphActivity = null;
    public TextView tvContext;
    public SongTextView tvIse;


    /**
     * Counts setYusu retries made while tvIse is still null.
     */
    int timeYuSu = 0;

    /**
     * Data travels in the arguments Bundle rather than a constructor, so the fragment can rebuild
     * its card after the system recreates it.
     */
    public static CardFollowParagraphFragment getInstance(ReadBookDataBean.ParagraphBean paragraphBean) {
        Bundle args = new Bundle();
        args.putSerializable("data", paragraphBean);//传递数据
        CardFollowParagraphFragment fragment = new CardFollowParagraphFragment();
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
        View view = inflater.inflate(R.layout.view_card_paragraph_follow, container, false);
        // The cast throws ClassCastException if any other activity hosts this fragment.
        followParagraphActivity = (FollowParagraphActivity) getActivity();
        Bundle bundle = getArguments();
        // Without arguments or a "data" entry, mData stays null and both text views keep their
        // layout text.
        if (bundle != null)
            mData = (ReadBookDataBean.ParagraphBean) bundle.getSerializable("data");//获取数据

        tvIse = view.findViewById(R.id.tvIse);
        tvContext = view.findViewById(R.id.tvContext);
        ivPlay = view.findViewById(R.id.ivPlay);

        tvIse.setTextColor(R.color.black_333, R.color.green_26C36F);
        tvIse.setTextSize(16);
        // Lets long paragraph text scroll inside tvContext.
        tvContext.setMovementMethod(ScrollingMovementMethod.getInstance());


        if (mData != null) {
            tvIse.setNewText(mData.getGeCi());
            tvContext.setText(mData.getName());
        }


        ivPlay.setOnClickListener(view1 -> followParagraphActivity.setPlayAgain());

        return view;
    }

    /**
     * Must be called after onCreateView, since tvIse and tvContext are assigned there; true shows
     * the plain text for recording, false shows the highlighting view for playback.
     */
    public void toRecordingOrPlay(boolean isRecording) {
        if (isRecording) {
            tvIse.setVisibility(View.GONE);
            tvContext.setVisibility(View.VISIBLE);
        } else {
            tvIse.setVisibility(View.VISIBLE);
            tvContext.setVisibility(View.GONE);
        }


    }

    /**
     * If the view is not created yet, the call retries every 50 ms: counts 1 to 19 each post a
     * retry, and the call that reaches 20 gives up, about 950 ms after the first attempt. The
     * counter is reset only on success, so after a give-up a later early call makes a single
     * attempt.
     */
    public void setYusu(float yusu) {
        if (tvIse != null) {
            timeYuSu = 0;
            tvIse.setPlaySpeed(yusu);
        } else {
            timeYuSu++;
            if (timeYuSu < 20) {
                mHander.postDelayed(() -> setYusu(yusu), 50);
            }
        }
    }

    public void startChangeTextColor() {
        if (tvIse != null) {
            tvIse.start();
        }
    }

    public void pauseChangeTextColor() {
        if (tvIse != null) {
            tvIse.pause();
        }
    }

    public void resetChangeTextColor() {
        if (tvIse != null) {
            tvIse.reset();
        }
    }


    /**
     * ivPlay is assigned in onCreateView, so this needs the view to exist.
     */
    public void changePlayType(boolean isPlay) {
        if (isPlay) {
            startPlayAudioAnimation(ivPlay, R.drawable.animation_follow_read);
        } else {
            stopPlayAudioAnimation(ivPlay, R.drawable.animation_follow_read);
        }

    }

    private void startPlayAudioAnimation(ImageView imageView, int drawable) {
        imageView.setImageResource(drawable);
        // The cast requires animation_follow_read to inflate to an Animatable drawable;
        // setImageResource comes first so getDrawable returns that drawable.
        Animatable animationDrawable = (Animatable) imageView.getDrawable();
        animationDrawable.start();
    }

    private void stopPlayAudioAnimation(ImageView imageView, int drawable) {
        imageView.setImageResource(drawable);
        Animatable animationDrawable = (Animatable) imageView.getDrawable();
        animationDrawable.stop();
    }
}
