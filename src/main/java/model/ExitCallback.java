/*
 * Callback for the coin timeline that enterOverlay starts. When that timeline completes and
 * exitStarted is still false, it sets exitStarted and clears introRunning on the selector.
 */
package model;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

final class ExitCallback implements TweenCallback {
    final ItemSelector itemSelector;

    ExitCallback(ItemSelector selector) {
        this.itemSelector = selector;
    }

    @Override
    public void onEvent(int type, BaseTween<?> source) {
        if (!this.itemSelector.exitStarted) {
            this.itemSelector.exitStarted = true;
            this.itemSelector.introRunning = false;
        }
    }
}
