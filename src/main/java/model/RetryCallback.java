package model;

import engine.action.ActionCallback;

/**
 * Sets retryRequested once the failure animation ends; updateRetry then consumes it.
 */
final class RetryCallback implements ActionCallback {
    final ItemSelector itemSelector;

    RetryCallback(ItemSelector selector) {
        this.itemSelector = selector;
    }

    @Override
    public void onEvent() {
        if (!this.itemSelector.retryRequested) {
            this.itemSelector.retryRequested = true;
        }
    }
}
