// Stand-in for AHBottomNavigation's item (the served library is pre-AndroidX): a title and an icon.
package com.aurelhubert.ahbottomnavigation;

public class AHBottomNavigationItem {
    final String title;
    final int drawableRes;

    public AHBottomNavigationItem(String title, int drawableRes) {
        this.title = title;
        this.drawableRes = drawableRes;
    }

    public String getTitle() {
        return title;
    }
}
