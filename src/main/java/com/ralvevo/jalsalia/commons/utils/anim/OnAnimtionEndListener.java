/*
 * Adapter for Animation.AnimationListener with empty start and repeat callbacks, so subclasses
 * only need to implement onAnimationEnd.
 */
package com.ralvevo.jalsalia.commons.utils.anim;

import android.view.animation.Animation;

/**
 * 动画监听
 *
 */
public abstract class OnAnimtionEndListener implements Animation.AnimationListener {

    @Override
    public void onAnimationStart(Animation animation) {

    }

	@Override
	public void onAnimationRepeat(Animation animation) {
		
	}

}
