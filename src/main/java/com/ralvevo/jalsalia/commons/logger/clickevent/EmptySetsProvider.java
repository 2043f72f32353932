/*
 * Passes the widget id on to BaseSetsProvider, leaves every set unchanged in fillSetFields, and
 * returns null from getSuperData.
 */
package com.ralvevo.jalsalia.commons.logger.clickevent;

import com.ralvevo.jalsalia.commons.logger.model.BaseCpSet;

public class EmptySetsProvider extends BaseSetsProvider{

    public EmptySetsProvider(int widgetId) {
        super(widgetId);
    }

    @Override
    public <T extends BaseCpSet> void fillSetFields(T set) {

    }

    @Override
    public Object getSuperData(BaseCpSet set) {
        return null;
    }
}
