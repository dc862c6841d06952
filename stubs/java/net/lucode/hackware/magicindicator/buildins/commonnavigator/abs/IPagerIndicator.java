// Stand-in for MagicIndicator's
// net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator, written from
// the app's calls.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.view.View;

/** Mark drawn behind the selected title of a CommonNavigator (implemented by a View). */
public interface IPagerIndicator {
    /** selectedTitle is laid out in the same coordinates as the indicator view. */
    void onPageSelected(View selectedTitle);
}
