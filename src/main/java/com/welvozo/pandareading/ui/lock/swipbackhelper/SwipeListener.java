package com.welvozo.pandareading.ui.lock.swipbackhelper;

/**
 * Follows a swipe-back gesture on a SwipeBackPage.
 */
public interface SwipeListener {
    /**
     * percent is the dragged share of the page width (0 to 1), px the dragged distance.
     */
    void onScroll(float percent, int px);

    void onEdgeTouch();

    /**
     * The page was released past its close percent and is about to finish.
     */
    void onScrollToClose();
}
