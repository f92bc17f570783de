/*
 * Advances MainActivity's background slideshow by one image, shows it, and reposts itself on the
 * handler to run again after five minutes.
 */
package launcher;

import id.prinovia.launcher.MainActivity;

public final class AutoSlide300Runnable implements Runnable {

    public final MainActivity activity;


    public AutoSlide300Runnable(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void run() {
        int next = this.activity.backgroundIndex + 1;
        this.activity.backgroundIndex = next;
        // With shuffledCount 3, index 2 becomes 3, which is past the end, so it wraps to 0.
        if (next > this.activity.shuffledCount - 1) {
            this.activity.backgroundIndex = 0;
        }
        this.activity.showBackgroundImage(this.activity.backgroundIndex, false);
        this.activity.handler.postDelayed(this, 300000);
    }
}
