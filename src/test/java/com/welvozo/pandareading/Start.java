package com.welvozo.pandareading;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.robolectric.RuntimeEnvironment;

import com.welvozo.pandareading.support.AppTest;

import org.junit.Test;

import java.util.List;

/**
 * Starts the app as its user would, under Robolectric as the host: the stand-in server, then the
 * launcher activity named by the manifest; prints what each screen shows. Run it with the README's
 * start command; it is not part of the test suite.
 */
public class Start extends AppTest {

    /** The manifest's MAIN/LAUNCHER activity, as a launcher resolves it. */
    public static Intent launcherIntent() {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        List<ResolveInfo> found = context.getPackageManager().queryIntentActivities(intent, 0);
        ResolveInfo info = found.get(0);
        return intent.setClassName(info.activityInfo.packageName, info.activityInfo.name);
    }

    /** The launcher and the screen it hands on to. */
    public static Activity launch() {
        return next(launch(launcherIntent()));
    }

    /** Accepts the agreement on the first-run screen and waits for the guide pictures. */
    public static void accept(Activity guide) {
        guide.findViewById(R.id.tvSure).performClick();
        View pager = guide.findViewById(R.id.viewpager);
        waitUntil(() -> pager.getVisibility() == View.VISIBLE);
    }

    /** Pages to the last guide picture and taps the start button. */
    public static Activity enter(Activity guide) {
        View start = guide.findViewById(R.id.btnStart);
        waitUntil(() -> {
            idleFor(2000);
            return start.getVisibility() == View.VISIBLE;
        });
        start.performClick();
        return next(guide);
    }

    /** Waits until the home feed's rows are on screen. */
    public static void awaitHomeFeed(Activity main) {
        waitUntil(() -> visibleTexts(main).contains("英文绘本"));
    }

    static int pictures(View view) {
        if (view.getVisibility() != View.VISIBLE) return 0;
        int n = view instanceof ImageView && ((ImageView) view).getDrawable() != null ? 1 : 0;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) n += pictures(((ViewGroup) view).getChildAt(i));
        }
        return n;
    }

    static void print(String title, Activity activity) {
        System.out.println("=== " + title + " (" + activity.getClass().getSimpleName() + ")");
        for (String text : visibleTexts(activity)) System.out.println("  " + text);
        System.out.println("  (" + pictures(activity.getWindow().getDecorView()) + " pictures shown)");
    }

    @Test
    public void run() {
        Activity guide = launch();
        print("First run: consent", guide);
        accept(guide);
        waitUntil(() -> pictures(guide.getWindow().getDecorView()) > 0);
        print("Guide pictures", guide);
        Activity main = enter(guide);
        awaitHomeFeed(main);
        print("Home", main);
    }
}
