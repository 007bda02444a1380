// Stand-in for FlycoAnimation's FadeEnter (com.flyco.animation, not served): fades a view in.
package com.flyco.animation.FadeEnter;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

import com.flyco.animation.BaseAnimatorSet;

public class FadeEnter extends BaseAnimatorSet {
    @Override
    protected Animator create(View view) {
        return ObjectAnimator.ofFloat(view, "alpha", 0f, 1f);
    }
}
