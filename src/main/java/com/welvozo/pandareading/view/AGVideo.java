/*
 * Extends the JzvdStd player with extra buttons and a lock state held in suo. init finds the extra
 * views and sends their clicks to onClick, which either drives playback, forwards to the
 * JzVideoListener, or falls back to the superclass. While suo is true, onTouch, onClickUiToggle
 * and setAllControlsVisiblity each replace their normal behaviour. The top, bottom and start
 * controls stay invisible and only the bottom progress bar shows. Going fullscreen shows the lock
 * button, and returning to normal size clears the lock and hides the button.
 */
package com.welvozo.pandareading.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;

import com.welvozo.pandareading.R;
import com.welvozo.pandareading.view.view.PlayAndPauseView;

import cn.jzvd.JzvdStd;

/**
 * The animation player (layout layout_ag_video). Besides JzvdStd's controls it has episode list,
 * speed, next, cast and back buttons reported to a JzVideoListener, and a lock for fullscreen:
 * while locked the controls stay hidden and touches only show or hide the lock.
 */
public class AGVideo extends JzvdStd {

    public interface JzVideoListener {
        void selectPartsClick();

        void speedClick();

        void nextClick();

        void backClick();

        void throwingScreenClick();
    }

    // Assigned in init(), which the superclass constructor calls: no initializers here.
    private JzVideoListener jzVideoListener;
    private CheckBox lock;
    private View nextBottom;
    private View nextSet;
    private PlayAndPauseView playAndPauseView;
    /**
     * True while the controls are locked; set by setSuo, cleared by setScreenNormal.
     */
    private boolean suo;

    public AGVideo(Context context) {
        super(context);
    }

    public AGVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_ag_video;
    }

    @Override
    public void init(Context context) {
        super.init(context);
        lock = findViewById(R.id.lock);
        nextBottom = findViewById(R.id.next_bottom);
        nextSet = findViewById(R.id.next_set);
        playAndPauseView = findViewById(R.id.playAndPauseView);
        lock.setOnClickListener(this);
        nextBottom.setOnClickListener(this);
        nextSet.setOnClickListener(this);
        playAndPauseView.setOnClickListener(this);
        findViewById(R.id.start_bottom).setOnClickListener(this);
        findViewById(R.id.tv_select_parts).setOnClickListener(this);
        findViewById(R.id.tv_speed).setOnClickListener(this);
        findViewById(R.id.screen).setOnClickListener(this);
        // The lock button starts hidden and appears only once the player goes fullscreen.
        lock.setVisibility(View.GONE);
    }

    public void setJzVideoListener(JzVideoListener listener) {
        jzVideoListener = listener;
    }

    /** Locks (true) or unlocks the player's controls. */
    public void setSuo(boolean suo) {
        // suo is stored before onClickUiToggle runs below, because that method reads it to choose
        // between the lock toggle and the superclass toggle.
        this.suo = suo;
        lock.setChecked(suo);
        if (suo) {
            topContainer.setVisibility(View.INVISIBLE);
            bottomContainer.setVisibility(View.INVISIBLE);
            startButton.setVisibility(View.INVISIBLE);
            bottomProgressBar.setVisibility(View.VISIBLE);
        } else {
            // With suo now false this reaches the superclass toggle, which decides the normal
            // controls' visibility again after the lock had hidden them.
            onClickUiToggle();
        }
    }

    /** Shows the next-episode buttons only when there is a next episode. */
    public void changeNextBottonUi(boolean show) {
        nextBottom.setVisibility(show ? View.VISIBLE : View.GONE);
        nextSet.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.lock) {
            // The CheckBox has already flipped its checked state when the click arrives, so its
            // new value is the lock state to apply.
            setSuo(lock.isChecked());
        } else if (id == R.id.start_bottom || id == R.id.playAndPauseView) {
            clickStart();
        } else if (jzVideoListener != null && (id == R.id.next_bottom || id == R.id.next_set)) {
            jzVideoListener.nextClick();
        } else if (jzVideoListener != null && id == R.id.tv_select_parts) {
            jzVideoListener.selectPartsClick();
        } else if (jzVideoListener != null && id == R.id.tv_speed) {
            jzVideoListener.speedClick();
        } else if (jzVideoListener != null && id == R.id.screen) {
            jzVideoListener.throwingScreenClick();
        } else {
            super.onClick(v);
        }
    }

    @Override
    protected void clickBack() {
        // With a listener set, the back action is left entirely to it and the superclass back
        // handling is skipped.
        if (jzVideoListener != null) {
            jzVideoListener.backClick();
        } else {
            super.clickBack();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Locked: no seeking or volume gestures, a tap only toggles the lock button.
        if (suo && v.getId() == R.id.surface_container) {
            // Only ACTION_UP toggles, so each touch sequence shows or hides the lock button once.
            // Returning true consumes every event, so no gesture reaches the superclass.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                onClickUiToggle();
            }
            return true;
        }
        return super.onTouch(v, event);
    }

    @Override
    public void onClickUiToggle() {
        if (suo) {
            lock.setVisibility(lock.getVisibility() == View.VISIBLE ? View.INVISIBLE : View.VISIBLE);
        } else {
            super.onClickUiToggle();
        }
    }

    @Override
    public void setAllControlsVisiblity(int topCon, int bottomCon, int startBtn, int loadingPro,
                                        int posterImg, int bottomPro, int retryLayout) {
        // A locked player keeps top, bottom and start invisible and the bottom progress bar
        // visible, whatever the caller asks for; loading, poster and retry still follow the
        // caller.
        if (suo) {
            super.setAllControlsVisiblity(View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, loadingPro,
                    posterImg, View.VISIBLE, retryLayout);
        } else {
            super.setAllControlsVisiblity(topCon, bottomCon, startBtn, loadingPro, posterImg, bottomPro, retryLayout);
        }
    }

    @Override
    public void updateStartImage() {
        super.updateStartImage();
        // Keeps the custom play/pause button in step with the player: it is selected only in
        // STATE_PLAYING.
        playAndPauseView.setSelected(state == STATE_PLAYING);
    }

    @Override
    public void setScreenFullscreen() {
        super.setScreenFullscreen();
        lock.setVisibility(View.VISIBLE);
    }

    @Override
    public void setScreenNormal() {
        super.setScreenNormal();
        // Leaving fullscreen unlocks, so the normal-size player never keeps its controls hidden.
        suo = false;
        lock.setChecked(false);
        lock.setVisibility(View.GONE);
    }
}
