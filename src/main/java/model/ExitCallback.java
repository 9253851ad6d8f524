package model;

import engine.action.ActionCallback;

/**
 * Marks the coin animation finished; the exitStarted guard makes later repeat events change
 * nothing.
 */
final class ExitCallback implements ActionCallback {
    final ItemSelector itemSelector;

    ExitCallback(ItemSelector selector) {
        this.itemSelector = selector;
    }

    @Override
    public void onEvent() {
        if (!this.itemSelector.exitStarted) {
            this.itemSelector.exitStarted = true;
            this.itemSelector.introRunning = false;
        }
    }
}
