/*
 * Watches the height of an activity's content view through a global layout listener and reports
 * keyboard show or hide when it changes. The first non-zero height is kept as the full height; a
 * later change is reported as shown with the difference, or as hidden once the height is back to
 * that first value.
 */
package com.ralvevo.jalsalia.commons.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 监听键盘状态的监听类
 *
 * @ClassName KeyboardChangeListener
 */
public class KeyboardChangeListener implements ViewTreeObserver.OnGlobalLayoutListener {

    private View mContentView;
    private int mOriginHeight;
    private int mPreHeight;
    private KeyBoardListener mKeyBoardListener;

    public interface KeyBoardListener {
        void onKeyboardChange(boolean isShow, int keyboardHeight);
    }

    public void setKeyBoardListener(KeyBoardListener keyBoardListener) {
        mKeyBoardListener = keyBoardListener;
    }

    /**
     * With a null activity or no content view nothing is registered, and the listener stays inert.
     */
    public KeyboardChangeListener(Activity contextObj) {
        if (contextObj == null) {
            return;
        }
        mContentView = findContentView(contextObj);
        if (mContentView != null) {
            addContentTreeObserver();
        }
    }

    private View findContentView(Activity contextObj) {
        return contextObj.findViewById(android.R.id.content);
    }

    private void addContentTreeObserver() {
        mContentView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    public void onGlobalLayout() {
        // Zero means the view has no layout yet, so it is ignored and cannot become the reference
        // height.
        int currHeight = mContentView.getHeight();
        if (currHeight == 0) {
            return;
        }
        boolean hasChange = false;
        if (mPreHeight == 0) {
            mPreHeight = currHeight;
            mOriginHeight = currHeight;
        } else {
            if (mPreHeight != currHeight) {//前后不一致
                hasChange = true;
                mPreHeight = currHeight;
            }
        }
        if (hasChange) {
            boolean isShow;
            int keyboardHeight;
            // With original 1800 and current 1100 the keyboard is shown with height 700; back at
            // 1800 it is reported hidden with height 0.
            if (mOriginHeight == currHeight) {
                isShow = false;
                keyboardHeight = 0;
            } else {
                isShow = true;
                keyboardHeight = (mOriginHeight - currHeight);
            }
            if (mKeyBoardListener != null) {
                mKeyBoardListener.onKeyboardChange(isShow, keyboardHeight);
            }
        }
    }

    /**
     * Must be called to detach from the view tree; below API 16 the listener stays attached.
     */
    public void destroy() {
        if (mContentView != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {//removeOnGlobalLayoutListener 从API16开始才有
                mContentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        }
    }
}
