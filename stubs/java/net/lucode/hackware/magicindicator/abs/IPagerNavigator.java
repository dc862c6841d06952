// Stand-in for MagicIndicator's net.lucode.hackware.magicindicator.abs.IPagerNavigator, written
// from the app's calls.
package net.lucode.hackware.magicindicator.abs;

/** What a MagicIndicator shows; it follows the pager's selected page. */
public interface IPagerNavigator {
    void onPageSelected(int position);
}
