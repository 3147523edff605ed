/*
 * Mutable pair of a drawable resource id and a title string that the drawer adapter shows in one
 * regular row.
 */
package com.valsaza.itamarreni.sublet.main.nav_drawer;

public class DrawerItem {

    private int mIcon;
    private String mTitle;

    public DrawerItem(int icon, String title) {
        mIcon = icon;
        mTitle = title;
    }

    public int getIcon() {
        return mIcon;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setIcon(int mIcon) {
        this.mIcon = mIcon;
    }

    public void setTitle(String mTitle) {
        this.mTitle = mTitle;
    }
}
