/*
 * Opens the wrong-question screen directly by Intent and checks its three tabs, the three rows of
 * a tab's first page, and that pulling past the end appends exactly one more page. shownPage picks
 * the visible tab's view, rows counts its adapter items, and pullUp feeds a raw touch drag to the
 * refresh layout.
 */
package com.welvozo.pandareading.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.welvozo.pandareading.R;
import com.welvozo.pandareading.support.AppTest;
import com.welvozo.pandareading.support.MySupport;
import com.welvozo.pandareading.ui.my.WrongActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The wrong-question bank (started by nothing, so by an Intent), its tabs and load-more. */
public class WrongBankTest extends AppTest {

    private static View shownPage(WrongActivity wrong) {
        for (Fragment f : wrong.getSupportFragmentManager().getFragments()) {
            // The shown tab is taken as the fragment whose menu is visible and whose view exists;
            // fails if none qualifies.
            if (f.isMenuVisible() && f.getView() != null) return f.getView();
        }
        throw new AssertionError("no page shown");
    }

    private static int rows(WrongActivity wrong) {
        RecyclerView list = shownPage(wrong).findViewById(R.id.mRecyclerView);
        return list.getAdapter().getItemCount();
    }

    /** Drags the shown list up past its end and lets go. */
    private static void pullUp(View layout) {
        long t = android.os.SystemClock.uptimeMillis();
        // Starts at y 1200, moves 30 px, then jumps to 300 and lifts there: a 900 px upward drag,
        // with events 50 ms apart from one down time.
        int[] ys = {1200, 1170, 300, 300};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < ys.length; i++) {
            MotionEvent e = MotionEvent.obtain(t, t + i * 50, actions[i], 100, ys[i], 0);
            layout.dispatchTouchEvent(e);
            e.recycle();
        }
    }

    @Test
    public void wrongBankListsQuestionsPerTabAndLoadsMoreWithoutRepeating() {
        WrongActivity wrong = launch(new Intent(RuntimeEnvironment.getApplication(), WrongActivity.class));
        assertTrue(visibleTexts(wrong).containsAll(java.util.List.of("全部", "中文", "英文")));
        // The first page of a tab holds three rows.
        waitUntil(() -> rows(wrong) == 3);
        assertTrue(visibleTexts(wrong).contains("Smiles make any day better"));

        wrong.findViewById(R.id.rbSecond).performClick();
        // Switching tabs triggers a new request, so loading must finish before rows are counted.
        MySupport.awaitLoaded();
        waitUntil(() -> rows(wrong) == 3);

        pullUp(shownPage(wrong).findViewById(R.id.smartRefreshLayout));
        MySupport.awaitLoaded();
        // Extra idling lets the appended rows reach the adapter after the load-more reply.
        idleFor(2000);
        // Six and not more shows the second page of three was appended once, with nothing repeated
        // or reloaded.
        assertEquals(6, rows(wrong));
    }
}
