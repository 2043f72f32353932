/*
 * Declares what a loggable view exposes: indexed widget ids, an exposure flag, a hole number,
 * child presence, parent view and title.
 */
package com.ralvevo.jalsalia.commons.logger;

import android.view.View;

public interface ILogView {

    void setWidgetId(int index, int widgetId);

    int getWidgetId(int index);

    void setExpose(boolean isExpose);

    boolean isExpose();

    int getHole();

    boolean hasChild();

    View getParentView();

    String getTitle();
}
