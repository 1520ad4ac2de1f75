package com.jalvetro.myjobcard.listeners;

import android.animation.Animator;

/** An animator listener whose users override only the start and/or end of the animation. */
public abstract class AnimationListener implements Animator.AnimatorListener {

    public void doOnAnimStart() {
    }

    public void doOnAnimEnd() {
    }

    @Override
    public void onAnimationStart(Animator animation) {
        doOnAnimStart();
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        doOnAnimEnd();
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
