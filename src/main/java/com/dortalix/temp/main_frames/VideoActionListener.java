/*
 * Callbacks from VideoAdapter reporting favorite toggles and share-menu selections by list
 * position.
 */
package com.dortalix.temp.main_frames;

public interface VideoActionListener {
    void onFavoriteAdded(int position);
    void onFavoriteRemoved(int position);
    void onMenuItemSelected(int position, int itemId);
}
