/*
 * Wraps the layout_ag_video layout, a RelativeLayout root with 37 required descendants, so player
 * code can reach every control through typed final fields. The public inflate overloads call bind,
 * which looks up each descendant by ID in one fixed sequence. bind stops at the first absent view
 * and throws with that view's resource name. Only when all 37 lookups succeed does bind cast the
 * root and pass everything to the private constructor. Callers therefore never hold a partly
 * filled binding: they get either all views or an exception.
 */
package com.welvozo.pandareading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.welvozo.pandareading.R;
import com.welvozo.pandareading.view.view.LoadingView;
import com.welvozo.pandareading.view.view.PlayAndPauseView;

/** View binding for layout layout_ag_video. */
public final class LayoutAgVideoBinding implements ViewBinding {
    /**
     * The inflated root has no public twin field, so callers reach it only through getRoot.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Each public field holds one descendant that bind found by ID, typed as the layout declares
     * it. All are final and set once, so a binding always refers to a single inflated hierarchy.
     */
    @NonNull
    public final ImageView back;
    @NonNull
    public final ImageView backTiny;
    @NonNull
    public final ImageView batteryLevel;
    @NonNull
    public final LinearLayout batteryTimeLayout;
    @NonNull
    public final ProgressBar bottomProgress;
    /**
     * Declared as SeekBar, not ProgressBar, so the view under bottom_seek_progress must be a
     * SeekBar or bind fails while assigning it.
     */
    @NonNull
    public final SeekBar bottomSeekProgress;
    @NonNull
    public final TextView clarity;
    @NonNull
    public final TextView current;
    @NonNull
    public final ImageView fastForward;
    @NonNull
    public final ImageView fullscreen;
    @NonNull
    public final LinearLayout layoutBottom;
    @NonNull
    public final LinearLayout layoutTop;
    @NonNull
    public final ProgressBar loading;
    /**
     * A CheckBox rather than an ImageView, so this control carries its own checked state, unlike
     * the image buttons around it.
     */
    @NonNull
    public final CheckBox lock;
    @NonNull
    public final ImageView nextBottom;
    @NonNull
    public final TextView nextSet;
    /**
     * This field and the next use the app's own view classes, so the layout must declare exactly
     * these types under these two IDs.
     */
    @NonNull
    public final PlayAndPauseView playAndPauseView;
    @NonNull
    public final LoadingView playerNewLoading;
    @NonNull
    public final TextView playerNotNetWorkContent;
    /**
     * Named by its full class name although ConstraintLayout is imported; both refer to the same
     * type.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout playerNotNetWorkLayout;
    @NonNull
    public final TextView playerNotNetWorkRetry;
    @NonNull
    public final ImageView poster;
    @NonNull
    public final ImageView quickRetreat;
    @NonNull
    public final TextView replayText;
    @NonNull
    public final TextView retryBtn;
    @NonNull
    public final LinearLayout retryLayout;
    @NonNull
    public final ImageView screen;
    @NonNull
    public final ImageView start;
    @NonNull
    public final ImageView startBottom;
    @NonNull
    public final LinearLayout startLayout;
    @NonNull
    public final FrameLayout surfaceContainer;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView total;
    @NonNull
    public final TextView tvSelectParts;
    @NonNull
    public final TextView tvSpeed;
    /**
     * A RelativeLayout nested inside the RelativeLayout root; it is a separate view found by its
     * own ID, not the root itself.
     */
    @NonNull
    public final RelativeLayout videoControlLayout;
    @NonNull
    public final TextView videoCurrentTime;

    /**
     * Called only from bind, after all 37 lookups passed, so every argument is non-null. Many
     * parameters share a type, so the order here must match bind's argument list exactly: a swap
     * would still compile but put views in the wrong fields.
     */
    private LayoutAgVideoBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
            @NonNull ImageView backTiny, @NonNull ImageView batteryLevel,
            @NonNull LinearLayout batteryTimeLayout, @NonNull ProgressBar bottomProgress,
            @NonNull SeekBar bottomSeekProgress, @NonNull TextView clarity,
            @NonNull TextView current, @NonNull ImageView fastForward,
            @NonNull ImageView fullscreen, @NonNull LinearLayout layoutBottom,
            @NonNull LinearLayout layoutTop, @NonNull ProgressBar loading,
            @NonNull CheckBox lock, @NonNull ImageView nextBottom,
            @NonNull TextView nextSet, @NonNull PlayAndPauseView playAndPauseView,
            @NonNull LoadingView playerNewLoading,
            @NonNull TextView playerNotNetWorkContent,
            @NonNull androidx.constraintlayout.widget.ConstraintLayout playerNotNetWorkLayout,
            @NonNull TextView playerNotNetWorkRetry, @NonNull ImageView poster,
            @NonNull ImageView quickRetreat, @NonNull TextView replayText,
            @NonNull TextView retryBtn, @NonNull LinearLayout retryLayout,
            @NonNull ImageView screen, @NonNull ImageView start,
            @NonNull ImageView startBottom, @NonNull LinearLayout startLayout,
            @NonNull FrameLayout surfaceContainer, @NonNull TextView title,
            @NonNull TextView total, @NonNull TextView tvSelectParts,
            @NonNull TextView tvSpeed, @NonNull RelativeLayout videoControlLayout,
            @NonNull TextView videoCurrentTime) {
        this.rootView = rootView;
        this.back = back;
        this.backTiny = backTiny;
        this.batteryLevel = batteryLevel;
        this.batteryTimeLayout = batteryTimeLayout;
        this.bottomProgress = bottomProgress;
        this.bottomSeekProgress = bottomSeekProgress;
        this.clarity = clarity;
        this.current = current;
        this.fastForward = fastForward;
        this.fullscreen = fullscreen;
        this.layoutBottom = layoutBottom;
        this.layoutTop = layoutTop;
        this.loading = loading;
        this.lock = lock;
        this.nextBottom = nextBottom;
        this.nextSet = nextSet;
        this.playAndPauseView = playAndPauseView;
        this.playerNewLoading = playerNewLoading;
        this.playerNotNetWorkContent = playerNotNetWorkContent;
        this.playerNotNetWorkLayout = playerNotNetWorkLayout;
        this.playerNotNetWorkRetry = playerNotNetWorkRetry;
        this.poster = poster;
        this.quickRetreat = quickRetreat;
        this.replayText = replayText;
        this.retryBtn = retryBtn;
        this.retryLayout = retryLayout;
        this.screen = screen;
        this.start = start;
        this.startBottom = startBottom;
        this.startLayout = startLayout;
        this.surfaceContainer = surfaceContainer;
        this.title = title;
        this.total = total;
        this.tvSelectParts = tvSelectParts;
        this.tvSpeed = tvSpeed;
        this.videoControlLayout = videoControlLayout;
        this.videoCurrentTime = videoCurrentTime;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutAgVideoBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root RelativeLayout gets no layout params from a container, so use
        // the three-argument form when its own size attributes must take effect.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutAgVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                               boolean attachToRoot) {
        // Passing root with false lets the inflater derive layout params from root without
        // attaching. The manual addView then attaches it, so attachToRoot set to true needs a
        // non-null root.
        View view = inflater.inflate(R.layout.layout_ag_video, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static LayoutAgVideoBinding bind(@NonNull View view) {
        // id always holds the ID of the lookup in progress. When a check fails and breaks out of
        // the labeled block, the code after it knows which view was missing.
        int id;
        missing_id:
        {
            // Lookups run in this fixed order and stop at the first miss, so when several views
            // are absent only the earliest is reported. For example, with both clarity and title
            // missing, the message names clarity, because it is checked first.
            id = R.id.back;
            ImageView back = view.findViewById(R.id.back);
            if (back == null) {
                break missing_id;
            }

            id = R.id.back_tiny;
            ImageView backTiny = view.findViewById(R.id.back_tiny);
            if (backTiny == null) {
                break missing_id;
            }

            id = R.id.battery_level;
            ImageView batteryLevel = view.findViewById(R.id.battery_level);
            if (batteryLevel == null) {
                break missing_id;
            }

            id = R.id.battery_time_layout;
            LinearLayout batteryTimeLayout = view.findViewById(R.id.battery_time_layout);
            if (batteryTimeLayout == null) {
                break missing_id;
            }

            id = R.id.bottom_progress;
            ProgressBar bottomProgress = view.findViewById(R.id.bottom_progress);
            if (bottomProgress == null) {
                break missing_id;
            }

            // findViewById is generic, so assigning its result to SeekBar casts it. A view of
            // another type under this ID throws ClassCastException instead of taking the
            // missing-view path.
            id = R.id.bottom_seek_progress;
            SeekBar bottomSeekProgress = view.findViewById(R.id.bottom_seek_progress);
            if (bottomSeekProgress == null) {
                break missing_id;
            }

            id = R.id.clarity;
            TextView clarity = view.findViewById(R.id.clarity);
            if (clarity == null) {
                break missing_id;
            }

            id = R.id.current;
            TextView current = view.findViewById(R.id.current);
            if (current == null) {
                break missing_id;
            }

            id = R.id.fast_forward;
            ImageView fastForward = view.findViewById(R.id.fast_forward);
            if (fastForward == null) {
                break missing_id;
            }

            id = R.id.fullscreen;
            ImageView fullscreen = view.findViewById(R.id.fullscreen);
            if (fullscreen == null) {
                break missing_id;
            }

            id = R.id.layout_bottom;
            LinearLayout layoutBottom = view.findViewById(R.id.layout_bottom);
            if (layoutBottom == null) {
                break missing_id;
            }

            id = R.id.layout_top;
            LinearLayout layoutTop = view.findViewById(R.id.layout_top);
            if (layoutTop == null) {
                break missing_id;
            }

            id = R.id.loading;
            ProgressBar loading = view.findViewById(R.id.loading);
            if (loading == null) {
                break missing_id;
            }

            id = R.id.lock;
            // Assigning to CheckBox means the layout must use a CheckBox or a subclass under lock;
            // any other widget with this ID fails the cast.
            CheckBox lock = view.findViewById(R.id.lock);
            if (lock == null) {
                break missing_id;
            }

            id = R.id.next_bottom;
            ImageView nextBottom = view.findViewById(R.id.next_bottom);
            if (nextBottom == null) {
                break missing_id;
            }

            id = R.id.next_set;
            TextView nextSet = view.findViewById(R.id.next_set);
            if (nextSet == null) {
                break missing_id;
            }

            // This lookup and the next assign to the app's own view types, so a stock view under
            // either ID fails the implicit cast even though the ID exists.
            id = R.id.playAndPauseView;
            PlayAndPauseView playAndPauseView = view.findViewById(R.id.playAndPauseView);
            if (playAndPauseView == null) {
                break missing_id;
            }

            id = R.id.player_newLoading;
            LoadingView playerNewLoading = view.findViewById(R.id.player_newLoading);
            if (playerNewLoading == null) {
                break missing_id;
            }

            id = R.id.player_notNetWork_content;
            TextView playerNotNetWorkContent = view.findViewById(R.id.player_notNetWork_content);
            if (playerNotNetWorkContent == null) {
                break missing_id;
            }

            // The variable is typed ConstraintLayout, so a different container under this ID fails
            // the cast rather than being reported as missing.
            id = R.id.player_notNetWork_layout;
            androidx.constraintlayout.widget.ConstraintLayout playerNotNetWorkLayout =
                    view.findViewById(R.id.player_notNetWork_layout);
            if (playerNotNetWorkLayout == null) {
                break missing_id;
            }

            id = R.id.player_notNetWork_retry;
            TextView playerNotNetWorkRetry = view.findViewById(R.id.player_notNetWork_retry);
            if (playerNotNetWorkRetry == null) {
                break missing_id;
            }

            id = R.id.poster;
            ImageView poster = view.findViewById(R.id.poster);
            if (poster == null) {
                break missing_id;
            }

            id = R.id.quick_retreat;
            ImageView quickRetreat = view.findViewById(R.id.quick_retreat);
            if (quickRetreat == null) {
                break missing_id;
            }

            id = R.id.replay_text;
            TextView replayText = view.findViewById(R.id.replay_text);
            if (replayText == null) {
                break missing_id;
            }

            id = R.id.retry_btn;
            TextView retryBtn = view.findViewById(R.id.retry_btn);
            if (retryBtn == null) {
                break missing_id;
            }

            id = R.id.retry_layout;
            LinearLayout retryLayout = view.findViewById(R.id.retry_layout);
            if (retryLayout == null) {
                break missing_id;
            }

            id = R.id.screen;
            ImageView screen = view.findViewById(R.id.screen);
            if (screen == null) {
                break missing_id;
            }

            id = R.id.start;
            ImageView start = view.findViewById(R.id.start);
            if (start == null) {
                break missing_id;
            }

            id = R.id.start_bottom;
            ImageView startBottom = view.findViewById(R.id.start_bottom);
            if (startBottom == null) {
                break missing_id;
            }

            id = R.id.start_layout;
            LinearLayout startLayout = view.findViewById(R.id.start_layout);
            if (startLayout == null) {
                break missing_id;
            }

            // surface_container is typed FrameLayout. Because a FrameLayout is a ViewGroup, other
            // code can add child views to it after binding.
            id = R.id.surface_container;
            FrameLayout surfaceContainer = view.findViewById(R.id.surface_container);
            if (surfaceContainer == null) {
                break missing_id;
            }

            id = R.id.title;
            TextView title = view.findViewById(R.id.title);
            if (title == null) {
                break missing_id;
            }

            id = R.id.total;
            TextView total = view.findViewById(R.id.total);
            if (total == null) {
                break missing_id;
            }

            id = R.id.tv_select_parts;
            TextView tvSelectParts = view.findViewById(R.id.tv_select_parts);
            if (tvSelectParts == null) {
                break missing_id;
            }

            id = R.id.tv_speed;
            TextView tvSpeed = view.findViewById(R.id.tv_speed);
            if (tvSpeed == null) {
                break missing_id;
            }

            // findViewById checks the view itself first, then its descendants, and returns the
            // first match. This therefore finds the nested RelativeLayout, unless the root itself
            // carries this ID.
            id = R.id.video_control_layout;
            RelativeLayout videoControlLayout = view.findViewById(R.id.video_control_layout);
            if (videoControlLayout == null) {
                break missing_id;
            }

            id = R.id.video_current_time;
            TextView videoCurrentTime = view.findViewById(R.id.video_current_time);
            if (videoCurrentTime == null) {
                break missing_id;
            }

            // The root is cast only here, after every child has been found. A root that is not a
            // RelativeLayout therefore shows up as ClassCastException only when all 37 children
            // exist.
            return new LayoutAgVideoBinding((RelativeLayout) view, back,
                    backTiny, batteryLevel, batteryTimeLayout, bottomProgress,
                    bottomSeekProgress, clarity, current, fastForward,
                    fullscreen, layoutBottom, layoutTop, loading,
                    lock, nextBottom, nextSet, playAndPauseView,
                    playerNewLoading, playerNotNetWorkContent,
                    playerNotNetWorkLayout, playerNotNetWorkRetry, poster,
                    quickRetreat, replayText, retryBtn, retryLayout,
                    screen, start, startBottom, startLayout,
                    surfaceContainer, title, total, tvSelectParts,
                    tvSpeed, videoControlLayout, videoCurrentTime);
        }
        // getResourceName returns package:type/entry, so a missing tv_speed produces "Missing
        // required view with ID: <package>:id/tv_speed".
        String missingId = view.getResources().getResourceName(id);
        // NullPointerException is thrown even though nothing was dereferenced, so a caller that
        // wants to handle a layout mismatch must catch this type.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
