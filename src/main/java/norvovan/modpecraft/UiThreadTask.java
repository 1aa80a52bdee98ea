/*
 * Runs on the UI thread after DelayedTask's wait and asks the splash activity to show its
 * interstitial.
 */
package norvovan.modpecraft;

class UiThreadTask implements Runnable {

    final DelayedTask task;

    UiThreadTask(DelayedTask ref) {
        task = ref;
    }

    @Override
    public void run() {
        task.delayTask.splashActivity.showInterstitial();
    }
}
