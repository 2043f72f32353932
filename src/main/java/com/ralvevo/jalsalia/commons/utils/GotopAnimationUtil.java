/*
 * Slides a view vertically by animating its absolute "y" property with a nineoldandroids
 * ObjectAnimator. The "out" methods move the view below its laid-out top by its height, a resource
 * dimension or a caller margin. The "in" methods bring it back to getTop(), which leaves no
 * vertical offset. Every overload that takes a listener wraps it in an anonymous listener that
 * forwards all four callbacks, and each short form passes null so the animator is simply started.
 * The detail and discover "in" variants make the view VISIBLE first, which undoes the GONE that
 * popOutAnimationForDetail can set.
 */
package com.ralvevo.jalsalia.commons.utils;

import android.view.View;

import com.ralvevo.jalsalia.commons.R;
import com.ralvevo.jalsalia.commons.config.CommonsConfig;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.Animator.AnimatorListener;
import com.nineoldandroids.animation.ObjectAnimator;

/**
 * 到顶动画对象
 * 
 */
public class GotopAnimationUtil {

	
	/**
	 * 回顶按钮降下动画效果
	 * @param v
	 */
	public static void popOutAnimation(final View v){
		           // Passing null makes the full overload start the animator without attaching any
		           // listener.
		           popOutAnimation(v, null);
	}
	/**
	 * Returns the view to its laid-out top over 300 ms; this is the counterpart of
	 * popOutAnimation(View).
	 */
	public static void popInAnimation(final View v){
		popInAnimation(v, null);
	}
	

	public static void popOutAnimation(final View v,final AnimatorListener listener){
		// A null view makes each animation method here return without effect, so callers need no
		// null check.
		if (v == null) {
			return;
		}
	   // The target is getTop() plus the gotop_width and gotop_margin_bottom dimensions in pixels;
	   // e.g. a top of 1000 with dimensions of 96 and 32 px ends at y=1128.
	   ObjectAnimator animator = ObjectAnimator.ofFloat(v, "y", v.getTop()+CommonsConfig.getInstance().getApp().getResources().getDimension(R.dimen.gotop_width)+CommonsConfig.getInstance().getApp().getResources().getDimension(R.dimen.gotop_margin_bottom));
	   animator.setDuration(300);
	   // The early return avoids wrapping a null listener, whose forwarding callbacks would throw
	   // a NullPointerException.
	   if (listener == null) {
		   animator.start();
		   return;
	   }
	   // The wrapper forwards each callback unchanged to the caller's listener.
	   animator.addListener(new AnimatorListener() {
			
			@Override
			public void onAnimationStart(Animator animation) {
				listener.onAnimationStart(animation);
			}
			
			@Override
			public void onAnimationRepeat(Animator animation) {
				listener.onAnimationRepeat(animation);
			}
			
			@Override
			public void onAnimationEnd(Animator animation) {
				listener.onAnimationEnd(animation);
			}
			
			@Override
			public void onAnimationCancel(Animator animation) {
				listener.onAnimationCancel(animation);
			}
		});
	   animator.start();
	}
	
	public static void popInAnimation(final View v,final AnimatorListener listener){
		if (v == null) {
			return;
		}
	   // Animating y to getTop() brings the vertical translation back to zero, however far an
	   // earlier pop-out moved the view.
	   ObjectAnimator animator = ObjectAnimator.ofFloat(v, "y", v.getTop());
	   animator.setDuration(300);

	   if (listener == null) {
		   animator.start();
		   return;
	   }
	   
	   
	   animator.addListener(new AnimatorListener() {
			
			@Override
			public void onAnimationStart(Animator animation) {
				listener.onAnimationStart(animation);
			}
			
			@Override
			public void onAnimationRepeat(Animator animation) {
				
				listener.onAnimationRepeat(animation);
				
			}
			
			@Override
			public void onAnimationEnd(Animator animation) {
				listener.onAnimationEnd(animation);
			}
			
			@Override
			public void onAnimationCancel(Animator animation) {
				listener.onAnimationCancel(animation);
			}
		});
	   animator.start();
	}
	
	/**
	 * Moves the view to the same lowered target as popOutAnimation, which is top plus the
	 * gotop_width and gotop_margin_bottom dimensions, over 300 ms.
	 */
	public static void popInAnimationWithGotoNativeBtn(final View v,final AnimatorListener listener){
		if (v == null) {
			return;
		}
	   ObjectAnimator animator = ObjectAnimator.ofFloat(v, "y", v.getTop()+CommonsConfig.getInstance().getApp().getResources().getDimension(R.dimen.gotop_width)+CommonsConfig.getInstance().getApp().getResources().getDimension(R.dimen.gotop_margin_bottom));
	   animator.setDuration(300);
	   if (listener == null) {
		   animator.start();
		   return;
	   }
	   animator.addListener(new AnimatorListener() {
			
			@Override
			public void onAnimationStart(Animator animation) {
				listener.onAnimationStart(animation);
			}
			
			@Override
			public void onAnimationRepeat(Animator animation) {
				listener.onAnimationRepeat(animation);
			}
			
			@Override
			public void onAnimationEnd(Animator animation) {
				listener.onAnimationEnd(animation);
			}
			
			@Override
			public void onAnimationCancel(Animator animation) {
				listener.onAnimationCancel(animation);
			}
		});
	   animator.start();
	}
	
	/**
	 * Uses no extra margin, so the view returns exactly to getTop().
	 */
	public static void popInAnimationForDetail(final View v){
		popInAnimationForDetail(v, 0, null);
	}
	
	public static void popInAnimationForDetail(final View v, int bottomMargin){
		popInAnimationForDetail(v, bottomMargin, null);
	}
	
	public static void popInAnimationForDiscover(final View v){
		popInAnimationForDiscover(v, null);
	}
	
	/**
	 * Works like popInAnimation but runs for 500 ms and shows the view first, so a view left GONE
	 * or INVISIBLE is visible while it slides back.
	 */
	public static void popInAnimationForDiscover(final View v, final AnimatorListener l){
		 if (v == null) {
			 return;
		 }
		 // Set before animating, because a GONE view would not be drawn during the slide.
		 v.setVisibility(View.VISIBLE);
		 ObjectAnimator animator = ObjectAnimator.ofFloat(v, "y", v.getTop());
		 animator.setDuration(500);
		 if (l == null) {
			 animator.start();
			 return;
		 }
		 animator.addListener(new AnimatorListener() {
			
			@Override
			public void onAnimationStart(Animator animation) {
				l.onAnimationStart(animation);
			}
			
			@Override
			public void onAnimationRepeat(Animator animation) {
				l.onAnimationRepeat(animation);
			}
			
			@Override
			public void onAnimationEnd(Animator animation) {
				l.onAnimationEnd(animation);
			}
			
			@Override
			public void onAnimationCancel(Animator animation) {
				l.onAnimationCancel(animation);
			}
		});
		 animator.start();
	}
	
	public static void popOutAnimationForDiscover(final View v, int bottomMargin){
		popOutAnimationForDiscover(v, bottomMargin, null);
	}
	public static void popOutAnimationForDiscover(final View v, int bottomMargin, final AnimatorListener l){
		if (v == null) {
			 return;
		 }
		 // The view drops by its full height plus bottomMargin; e.g. a top of 800, a height of 120
		 // and a margin of 40 give y=960.
		 ObjectAnimator animator = ObjectAnimator.ofFloat(v, "y", v.getTop() + v.getHeight() + bottomMargin);
		 animator.setDuration(500);
		 if (l == null) {
			 animator.start();
			 return;
		 }
		 animator.addListener(new AnimatorListener() {
			
			@Override
			public void onAnimationStart(Animator animation) {
				l.onAnimationStart(animation);
			}
			
			@Override
			public void onAnimationRepeat(Animator animation) {
				l.onAnimationRepeat(animation);
			}
			
			@Override
			public void onAnimationEnd(Animator animation) {
				l.onAnimationEnd(animation);
			}
			
			@Override
			public void onAnimationCancel(Animator animation) {
				l.onAnimationCancel(animation);
			}
		});
		 animator.start();
	}
	
	/**
	 * bottomMargin shifts the resting position down from getTop(); e.g. 20 with a top of 500
	 * settles at y=520, and 0 lands on the laid-out position.
	 */
	public static void popInAnimationForDetail(final View v, int bottomMargin, final AnimatorListener l){
		
		 if (v == null) {
			 return;
		 }
		 v.setVisibility(View.VISIBLE);
		 ObjectAnimator animator = ObjectAnimator.ofFloat(v, "y", v.getTop() + bottomMargin);
		 animator.setDuration(500);
		 if (l == null) {
			 animator.start();
			 return;
		 }
		 animator.addListener(new AnimatorListener() {
			
			@Override
			public void onAnimationStart(Animator animation) {
				l.onAnimationStart(animation);
			}
			
			@Override
			public void onAnimationRepeat(Animator animation) {
				l.onAnimationRepeat(animation);
			}
			
			@Override
			public void onAnimationEnd(Animator animation) {
				l.onAnimationEnd(animation);
			}
			
			@Override
			public void onAnimationCancel(Animator animation) {
				l.onAnimationCancel(animation);
			}
		});
		 animator.start();
	}
	
	
	public static void popOutAnimationForDetail(final View goTopRoot){
		popOutAnimationForDetail(goTopRoot, null);
	}
	
	/**
	 * 回顶按钮降下动画效果，有监听时在动画结束或取消后隐藏按钮
	 * @param goTopRoot 
	 */
	public static void popOutAnimationForDetail(final View goTopRoot, final AnimatorListener l){
		if (goTopRoot == null) {
			return;
		}
	   // The target is top plus height plus gotop_margin_bottom_for_detail, so the view moves past
	   // its whole own slot and then that margin.
	   final ObjectAnimator animator = ObjectAnimator.ofFloat(goTopRoot, "y", goTopRoot.getTop()+goTopRoot.getHeight()+ CommonsConfig.getInstance().getApp().getResources().getDimension(R.dimen.gotop_margin_bottom_for_detail));
	   animator.setDuration(500);
	   // Without a listener the view stays visible after it slides; it is hidden only through the
	   // wrapper below.
	   if (l == null) {
		   animator.start();
		   return;
	   }
	   animator.addListener(new AnimatorListener() {
			
			@Override
			public void onAnimationStart(Animator animation) {
				l.onAnimationStart(animation);
			}
			
			@Override
			public void onAnimationRepeat(Animator animation) {
				l.onAnimationRepeat(animation);
				
			}
			
			@Override
			public void onAnimationEnd(Animator animation) {
				l.onAnimationEnd(animation);
				// The view is hidden after the caller's callback runs, so that callback still sees
				// it visible; popInAnimationForDetail makes it VISIBLE again.
				goTopRoot.setVisibility(View.GONE);
			}
			
			@Override
			public void onAnimationCancel(Animator animation) {
				l.onAnimationCancel(animation);
				// Cancel also hides the view, so an interrupted slide ends with the view hidden
				// too.
				goTopRoot.setVisibility(View.GONE);
			}
		});
	   animator.start();
	}
	
	public static void popOutAnimationForFavour(final View v){
		popOutAnimationForFavour(v, null);
	}
	
	public static void popOutAnimationForFavour(final View goTopRoot, final AnimatorListener l){
		if (goTopRoot == null) {
			return;
		}
	   // Has the same shape as popOutAnimationForDetail, but the offset is favor_pagetab_height
	   // and the view is not hidden at the end.
	   ObjectAnimator animator = ObjectAnimator.ofFloat(goTopRoot, "y", goTopRoot.getTop()+goTopRoot.getHeight() + CommonsConfig.getInstance().getApp().getResources().getDimension(R.dimen.favor_pagetab_height));
	   animator.setDuration(500);
	   if (l == null) {
		   animator.start();
		   return;
	   }
	   animator.addListener(new AnimatorListener() {
			
			@Override
			public void onAnimationStart(Animator animation) {
				l.onAnimationStart(animation);
			}
			
			@Override
			public void onAnimationRepeat(Animator animation) {
				l.onAnimationRepeat(animation);
				
			}
			
			@Override
			public void onAnimationEnd(Animator animation) {
				l.onAnimationEnd(animation);
			}
			
			@Override
			public void onAnimationCancel(Animator animation) {
				l.onAnimationCancel(animation);
				
			}
		});
	   animator.start();
	}
}
