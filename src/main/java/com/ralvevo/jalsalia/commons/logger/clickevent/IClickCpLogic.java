package com.ralvevo.jalsalia.commons.logger.clickevent;

import android.view.View;

import java.util.Map;

/**
 * 点击式埋点逻辑
 */
public interface IClickCpLogic {

    /**
     * The map holds raw Class values, so the compiler does not check the set type.
     */
    Map<String, Class> getSetClassPool();

    /**
     * 控制 view 的上报。
     *
     * @param view   目标对象
     * @param access 是否控制
     */
    void hookView(View view, boolean access);

}
