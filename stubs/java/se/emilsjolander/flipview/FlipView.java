// Stand-in for FlipView (se.emilsjolander.flipview.FlipView), written from the app's use: the app
// only names it as a view type in a layout binding.
package se.emilsjolander.flipview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class FlipView extends FrameLayout {

    public FlipView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
