/*
 * Fluent helper that slides a view along X or Y by an offset relative to its current translation
 * over a given duration, using a ViewPropertyAnimator. setAnimListener stores a listener and
 * returns the same instance, so it can be chained before a slide call. Each slide then attaches
 * that listener to the new animation. Overloads without an interpolator use a
 * DecelerateInterpolator with factor 2. The last animator started is kept in a field.
 */
package com.jalvetro.myjobcard.animations;

import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.BaseInterpolator;
import android.view.animation.DecelerateInterpolator;

import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.listeners.AnimationListener;
import com.jalvetro.myjobcard.util.DliteLogger;

public class SlideAnimation {

    /**
     * Set through setAnimListener before a slide; a listener set later does not reach an animation
     * already started.
     */
    private AnimationListener animationListener = null;
    private ViewPropertyAnimator animator = null;

    /**
     * Returns this so calls can be chained, for example setAnimListener(l).slideViewByDx(view,
     * 100, 300).
     */
    public SlideAnimation setAnimListener(AnimationListener listener){
        try{
            animationListener = listener;
            return this;

        }catch (Exception ex) {DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());}
        return null;
    }

    /**
     * translationXBy adds dx to the current translation, so two finished slides of 100 leave the
     * view shifted 200 pixels.
     */
    public void slideViewByDx(View view, long dx, long duration, BaseInterpolator interpolator) {
        try{
            animator = view.animate().setDuration(duration).translationXBy(dx).setInterpolator(interpolator);
            if (animationListener != null)
                animator.setListener(animationListener);
        animator.start();

        }catch (Exception ex) {DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());}
    }

    public void slideViewByDx(View view, long dx, long duration) {
        try{
            // The factor 2 makes the slowdown stronger than the default deceleration of 1.
            animator = view.animate().setDuration(duration).translationXBy(dx).setInterpolator(new DecelerateInterpolator(2));
            if (animationListener != null)
                animator.setListener(animationListener);
        animator.start();
        }catch (Exception ex) {DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());}
    }

    /**
     * Same as the X version but along Y; a negative dy moves the view up.
     */
    public void slideViewByDy(View view, long dy, long duration, BaseInterpolator interpolator) {
        try{
            animator = view.animate().setDuration(duration).translationYBy(dy).setInterpolator(interpolator);
            if (animationListener != null)
                animator.setListener(animationListener);
        animator.start();

        }catch (Exception ex) {DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());}
    }

    public void slideViewByDy(View view, long dy, long duration) {
        try{
            animator = view.animate().setDuration(duration).translationYBy(dy).setInterpolator(new DecelerateInterpolator(2));
            if (animationListener != null)
                animator.setListener(animationListener);
        animator.start();
        }catch (Exception ex) {DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());}
    }
}
