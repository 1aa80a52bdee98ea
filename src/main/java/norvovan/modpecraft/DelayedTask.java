/*
 * Runnable for a background thread: sleeps for delayMillis, then posts a UiThreadTask to the
 * splash activity's UI thread.
 */
package norvovan.modpecraft;

class DelayedTask implements Runnable {
    final SplashActivity.DelayTask delayTask;
    final int delayMillis;

    DelayedTask(SplashActivity.DelayTask ref, int delayMillis) {
        delayTask = ref;
        this.delayMillis = delayMillis;
    }

    @Override
    public void run() {
        try {
            // A failed or interrupted sleep is only logged, and the post below still happens.
            Thread.sleep(delayMillis);
        } catch (Exception e) {
            e.printStackTrace();
        }
        delayTask.splashActivity.runOnUiThread( new UiThreadTask( this ) );
    }
}
