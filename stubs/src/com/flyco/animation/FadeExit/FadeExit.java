// Stand-in for FlycoAnimation's FadeExit (com.flyco.animation, not served): fades a view out.
package com.flyco.animation.FadeExit;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

import com.flyco.animation.BaseAnimatorSet;

public class FadeExit extends BaseAnimatorSet {
    @Override
    protected Animator create(View view) {
        return ObjectAnimator.ofFloat(view, "alpha", 1f, 0f);
    }
}
