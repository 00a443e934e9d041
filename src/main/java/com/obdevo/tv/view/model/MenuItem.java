/*
 * Pairs a FileAction with an icon and a title. The action and icon are fixed at construction; only
 * the title can change afterwards, through setTitle.
 */
package com.obdevo.tv.view.model;

import android.graphics.drawable.Drawable;

public class MenuItem {

    private FileAction action;
    private Drawable icon;
    private String title;

    public MenuItem(FileAction action, Drawable icon, String title) {
        this.action = action;
        this.icon = icon;
        this.title = title;
    }

    public FileAction getAction() {
        return action;
    }

    public Drawable getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
