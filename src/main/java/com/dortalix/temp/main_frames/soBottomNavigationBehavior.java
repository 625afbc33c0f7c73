/*
 * Moves the bottom navigation along its own height in step with the vertical nested scrolling of
 * the content beside it. onStartNestedScroll accepts only vertical scrolls, so onNestedPreScroll
 * only ever receives those.
 */
package com.dortalix.temp.main_frames;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

/**
 * Slides the bottom navigation out of sight while the content scrolls up and back while it
 * scrolls down, by the distance scrolled.
 */
public class soBottomNavigationBehavior extends CoordinatorLayout.Behavior<View> {

    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child,
                                       @NonNull View directTargetChild, @NonNull View target, int axes, int type) {
        // Any other axes value declines the scroll, including vertical combined with horizontal.
        return axes == ViewCompat.SCROLL_AXIS_VERTICAL;
    }

    @Override
    public void onNestedPreScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child,
                                  @NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {
        // A positive dy scrolls the content up; the translation stays between 0 and the height.
        child.setTranslationY(Math.max(0f, Math.min(child.getHeight(), child.getTranslationY() + dy)));
    }
}
