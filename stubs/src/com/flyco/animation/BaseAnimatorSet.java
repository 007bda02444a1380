// Stand-in for FlycoAnimation's BaseAnimatorSet (com.flyco.animation, not served): an animation that
// a Flyco dialog plays on its content view when it shows or closes.
package com.flyco.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public abstract class BaseAnimatorSet {
    protected long duration = 300;

    protected abstract Animator create(View view);

    /** Plays on the view; end (may be null) runs when the animation ends. */
    public void playOn(View view, final Runnable end) {
        Animator animator = create(view);
        animator.setDuration(duration);
        if (end != null) {
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    end.run();
                }
            });
        }
        animator.start();
    }
}
