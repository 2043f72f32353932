/*
 * Declares a contract for objects that supply a CpOption, a widget id and extra data for a given
 * BaseCpSet.
 */
package com.ralvevo.jalsalia.commons.logger.clickevent;

import com.ralvevo.jalsalia.commons.logger.CpOption;
import com.ralvevo.jalsalia.commons.logger.model.BaseCpSet;

/**
 * 业务Provider 方便Set 配置修改
 */
public interface DataSetsProvider {

    CpOption getCpOption();

    Object getSuperData(BaseCpSet set);

    int getWidgetId();

}
