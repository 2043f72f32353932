/*
 * Builds a dialog that can't be cancelled, from a fixed layout with a content area, an optional
 * title row and up to three buttons. Callers add content views and set up buttons through
 * chainable setters, each of which makes its button visible. setMiddleButton switches to a single
 * button by hiding the other two.
 */
package com.ralvevo.jalsalia.commons.upgrade.vsdialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvevo.jalsalia.commons.upgrade.R;

public class VSDialog extends Dialog {
    private LinearLayout mContentLayout;
    private Button mPositiveButton;
    private Button mNegativeButton;
    private Button mMiddleButton;

    public VSDialog(Context context) {
        // requestWindowFeature must come before setContentView, and the view lookups below only
        // work after the layout is set.
        super(context, R.style.myDialogTheme);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_default);
        mContentLayout = (LinearLayout) findViewById(R.id.dialog_content_main);

        mPositiveButton = (Button) findViewById(R.id.dialog_positive_button);
        mNegativeButton = (Button) findViewById(R.id.dialog_negative_button);
        mMiddleButton = (Button) findViewById(R.id.dialog_middle_button);
    }

    /**
     * The flag is ignored, so the dialog stays non-cancelable whatever the caller passes.
     */
    public void setCancelable(boolean flag) {
        super.setCancelable(false);
    }

    public void addView(View view) {
        mContentLayout.addView(view);
    }

    /**
     * Appends in the same way as addView and does not replace earlier content.
     */
    public void setView(View view) {
        mContentLayout.addView(view);
    }

    /**
     * Only a non-null title other than the String "" is applied, and this only ever shows the
     * title row, so a later null does not hide an earlier title.
     */
    public void setTitle(CharSequence title) {
        if (title != null && !"".equals(title)) {
            LinearLayout titleLayout = (LinearLayout) findViewById(R.id.dialog_title_layout);
            TextView mText = (TextView) findViewById(R.id.dialog_title);
            mText.setText(title);
            titleLayout.setVisibility(View.VISIBLE);
        }
    }

    public LinearLayout getContentLayout() {
        return this.mContentLayout;
    }

    /**
     * A color, size or background of 0 keeps the layout's value, so 0 can't select a transparent
     * color or clear the background here; the float size goes to TextView.setTextSize in
     * scaled-pixel units.
     */
    public VSDialog setPositiveButton(CharSequence text, int textColor, float textSize, int backgroundRes, final android.view.View.OnClickListener listener) {
        mPositiveButton.setVisibility(View.VISIBLE);
        mPositiveButton.setText(text);
        if (textColor != 0)
            mPositiveButton.setTextColor(textColor);
        if (0 != textSize)
            mPositiveButton.setTextSize(textSize);
        if (backgroundRes != 0)
            mPositiveButton.setBackgroundResource(backgroundRes);
        mPositiveButton.setOnClickListener(listener);
        return this;
    }

    /**
     * Unlike the matching negative overload, the background is applied even when it is 0, which
     * removes the button background.
     */
    public VSDialog setPositiveButton(CharSequence text, int backgroundRes, final android.view.View.OnClickListener listener) {
        mPositiveButton.setVisibility(View.VISIBLE);
        mPositiveButton.setText(text);
        mPositiveButton.setBackgroundResource(backgroundRes);
        mPositiveButton.setOnClickListener(listener);
        return this;
    }


    /**
     * Keeps the layout's background and text color.
     */
    public VSDialog setPositiveButton(CharSequence text, final android.view.View.OnClickListener listener) {
        mPositiveButton.setVisibility(View.VISIBLE);
        mPositiveButton.setText(text);
        mPositiveButton.setOnClickListener(listener);
        return this;
    }

    public VSDialog setPositiveButton(int backgroundRes, final android.view.View.OnClickListener listener) {
        mPositiveButton.setVisibility(View.VISIBLE);
        mPositiveButton.setBackgroundResource(backgroundRes);
        mPositiveButton.setOnClickListener(listener);
        return this;
    }

    /**
     * Only shows the button and sets the listener; text and styling come from the layout or
     * earlier calls.
     */
    public VSDialog setPositiveButton(final android.view.View.OnClickListener listener) {
        mPositiveButton.setVisibility(View.VISIBLE);
        mPositiveButton.setOnClickListener(listener);
        return this;
    }

    public VSDialog setNegativeButton(CharSequence text, int textColor, float textSize, int backgroundRes, final android.view.View.OnClickListener listener) {
        mNegativeButton.setVisibility(View.VISIBLE);
        mNegativeButton.setText(text);
        if (textColor != 0)
            mNegativeButton.setTextColor(textColor);
        if (0 != textSize)
            mNegativeButton.setTextSize(textSize);
        if (backgroundRes != 0)
            mNegativeButton.setBackgroundResource(backgroundRes);
        mNegativeButton.setOnClickListener(listener);
        return this;
    }


    /**
     * A background of 0 keeps the layout's background here.
     */
    public VSDialog setNegativeButton(CharSequence text, int backgroundRes, final android.view.View.OnClickListener listener) {
        mNegativeButton.setVisibility(View.VISIBLE);
        mNegativeButton.setText(text);
        if (backgroundRes != 0)
            mNegativeButton.setBackgroundResource(backgroundRes);
        mNegativeButton.setOnClickListener(listener);
        return this;
    }

    public VSDialog setNegativeButton(CharSequence text, final android.view.View.OnClickListener listener) {
        mNegativeButton.setVisibility(View.VISIBLE);
        mNegativeButton.setText(text);
        mNegativeButton.setOnClickListener(listener);
        return this;
    }

    public VSDialog setNegativeButton(int backgroundRes, final android.view.View.OnClickListener listener) {
        mNegativeButton.setVisibility(View.VISIBLE);
        mNegativeButton.setBackgroundResource(backgroundRes);
        mNegativeButton.setOnClickListener(listener);
        return this;
    }

    public VSDialog setNegativeButton(final android.view.View.OnClickListener listener) {
        mNegativeButton.setVisibility(View.VISIBLE);
        mNegativeButton.setOnClickListener(listener);
        return this;
    }

    /**
     * Hides the positive and negative buttons, but a later setPositiveButton or setNegativeButton
     * call makes them visible again next to this one.
     */
    public VSDialog setMiddleButton(CharSequence text, final android.view.View.OnClickListener listener) {
        mNegativeButton.setVisibility(View.GONE);
        mPositiveButton.setVisibility(View.GONE);
        mMiddleButton.setVisibility(View.VISIBLE);
        mMiddleButton.setText(text);
        mMiddleButton.setOnClickListener(listener);
        return this;
    }
}
