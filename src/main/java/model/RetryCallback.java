/*
 * Callback for the mismatch timeline that checkSequence starts. When that timeline completes it
 * only raises the selector's retryRequested flag, which updateRetry acts on and clears.
 */
package model;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

final class RetryCallback implements TweenCallback {
    final ItemSelector itemSelector;

    RetryCallback(ItemSelector selector) {
        this.itemSelector = selector;
    }

    @Override
    public void onEvent(int type, BaseTween<?> source) {
        if (!this.itemSelector.retryRequested) {
            this.itemSelector.retryRequested = true;
        }
    }
}
