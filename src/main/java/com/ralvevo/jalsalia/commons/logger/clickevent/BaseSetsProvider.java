/*
 * Base provider for a clickable widget: it holds a widget id and an optional "red point" view, and
 * matches events by id and click action. Its data hooks are no-ops that return null, to be
 * overridden by subclasses.
 */
package com.ralvevo.jalsalia.commons.logger.clickevent;

import android.view.View;

import com.ralvevo.jalsalia.commons.logger.ClickCpOption;
import com.ralvevo.jalsalia.commons.logger.CpOption;
import com.ralvevo.jalsalia.commons.logger.model.BaseCpSet;

public class BaseSetsProvider implements SetsProvider {

    protected int mWidgetId;
    private View mRedPoint;

    /**
     * Leaves the widget id at 0.
     */
    public BaseSetsProvider() {
    }

    public BaseSetsProvider(int mWidgetId) {
        this.mWidgetId = mWidgetId;
    }

    @Override
    public int getWidgetId() {
        return mWidgetId;
    }

    public void addPoint(View point) {
        mRedPoint = point;
    }

    public int hasRedPoint() {
        // Returns 1 only when a point view was attached and is VISIBLE; INVISIBLE, GONE or no view
        // give 0.
        return mRedPoint != null && mRedPoint.getVisibility() == View.VISIBLE ? 1 : 0;
    }

    @Override
    public CpOption getCpOption() {
        return new ClickCpOption(0, true);
    }

    public boolean match(int widgetId, int action) {
        // Both the id and the action must match; a subclass that overrides getAction changes which
        // events match.
        return mWidgetId == widgetId && action == getAction();
    }

    @Override
    public <T extends BaseCpSet> void fillSetFields(T originSet) {

    }

    @Override
    public int getAction() {
        return ACTION_CLICK;
    }

    @Override
    public Object getSuperData(int widgetId, int action, BaseCpSet originSet) {
        return null;
    }

    @Override
    public Object getSuperData(BaseCpSet originSet) {
        return null;
    }
}
