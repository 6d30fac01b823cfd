// Stand-in for PagerBottomTabStrip's SimpleTabItemSelectedListener
// (me.majiajie.pagerbottomtabstrip.listener): the newly selected tab and the one before it.
package me.majiajie.pagerbottomtabstrip.listener;

public interface SimpleTabItemSelectedListener {
    void onSelected(int index, int old);
}
