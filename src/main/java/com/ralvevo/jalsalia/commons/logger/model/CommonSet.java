/*
 * Logging set named "common_set" whose keys are the public constants below. It changes the base
 * lookup only for the title: a custom title supplied as a candidate under DIYTITLE replaces TITLE,
 * and when no source holds a title, the text shown in a given view is used instead.
 */
package com.ralvevo.jalsalia.commons.logger.model;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralvevo.jalsalia.commons.logger.ILogView;
import com.ralvevo.jalsalia.commons.logger.R;

import java.util.Map;

public class CommonSet extends BaseCpSet {
    public static final String SEQ = "seq";
    public static final String HOLE = "hole";
    public static final String TITLE = "title";
    public static final String SELECTED = "selected";
    public static final String FLAG = "flag";
    public static final String RED = "red";
    public static final String ST_CTX = "st_ctx";

    public static final String DIYTITLE = "titleDIY&&@";  //用户自定义的title，优先级高

    public CommonSet() {
        super("common_set");
    }

    @Override
    public boolean addStatItem(String key, View view) {
        // The custom title is moved into the TITLE slot once; this call then records the key
        // passed in, and TITLE is recorded from that slot when it is asked for.
        if (mCandidateData != null && mCandidateData.containsKey(DIYTITLE)) { //用户自定义的title,覆盖原有的title
            Object obj = mCandidateData.get(DIYTITLE);
            mCandidateData.put(TITLE, obj);
            mCandidateData.remove(DIYTITLE);
        } else if (TextUtils.equals(key, TITLE) && (mSuperData == null || mSuperData instanceof Map && !((Map) mSuperData).containsKey(key))
                && (mCandidateData == null || mCandidateData instanceof Map && !mCandidateData.containsKey(key)) && view != null) {
            // Reached only for TITLE, when the super data is null or a Map without the key, the
            // candidate map lacks it, and a view was passed; if the view yields no text, the base
            // lookup runs instead.
            CharSequence titleText = getTextFromView(view);
            if (!TextUtils.isEmpty(titleText)) {
                mDataSets.put(key, titleText.toString());
                return true;
            }
        }
        return super.addStatItem(key, view);
    }

    private CharSequence getTextFromView(View view) {
        CharSequence titleText = null;
        // Hidden views give null. A TextView gives its own text; other views give the title cached
        // in their ILogView tag, else the first non-empty text found depth-first through children
        // in index order, where child TextViews must be shown and child groups are searched the
        // same way.
        if (view.isShown()) {
            if (view instanceof TextView) {
                titleText = ((TextView) view).getText();
                if (!TextUtils.isEmpty(titleText)) {
                    return titleText;
                }
            } else {
                ILogView iLogView = (ILogView) view.getTag(R.id.cp_view_ext_attr);
                if (iLogView != null && !TextUtils.isEmpty(iLogView.getTitle())) { //查询缓存
                    return iLogView.getTitle();
                } else {
                    if (view instanceof ViewGroup) {
                        ViewGroup viewGroup = (ViewGroup) view;
                        int len = viewGroup.getChildCount();
                        for (int i = 0; i < len; ++i) { //seek txt view
                            View child = viewGroup.getChildAt(i);
                            if (child instanceof TextView) {
                                titleText = child.isShown() ? ((TextView) child).getText() : null;
                                if (!TextUtils.isEmpty(titleText)) {
                                    return titleText;
                                }
                            } else if (child instanceof ViewGroup) {
                                titleText = getTextFromView(child);
                                if (!TextUtils.isEmpty(titleText)) {
                                    return titleText;
                                }
                            }
                        }
                    }
                }
            }
        }
        return null;
    }
}
