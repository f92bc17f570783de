/*
 * Fades the owner's label container out over half a second, then removes it from layout when the
 * fade ends. A cancelled fade puts it back to visible and fully opaque. The label container must
 * already be set on the owner before run is called.
 */
package app.home;

import android.animation.Animator;
import android.view.View;

public final class FadeOutRunnable implements Runnable {
    public final HomeFragment owner;

    public FadeOutRunnable(HomeFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.labelContainer.animate()
                .alpha(0.0F)
                .setDuration(500L)
                .setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationCancel(Animator animator) {
                        // A cancelled fade can stop partway, so alpha is reset to 1 along with
                        // visibility.
                        owner.labelContainer.setVisibility(View.VISIBLE);
                        owner.labelContainer.setAlpha(1F);
                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        // GONE rather than only alpha 0, so the hidden container takes no layout
                        // space and cannot hold focus.
                        owner.labelContainer.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {}

                    @Override
                    public void onAnimationStart(Animator animator) {}
                })
                .start();
    }
}
