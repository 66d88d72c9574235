/*
 * Told by ScrollLayout when it moves from one screen to another.
 */
package com.selnorex.gzsj_internalversion.different.im.view;

public interface LayoutChangeListener {
    void doChange(int whichScreen, int newScreen);
}
