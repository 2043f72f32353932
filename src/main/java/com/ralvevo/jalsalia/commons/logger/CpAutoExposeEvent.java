package com.ralvevo.jalsalia.commons.logger;

import com.ralvevo.jalsalia.commons.logger.param.NewLEventParam;

/**
 * 页面导购按钮点击通用事件 (曝光)
 * 
 *
 */
public class CpAutoExposeEvent extends CpEvent {

	/**
	 * 页面导购按钮点击事件
	 * 
	 * @param name
	 *            类别名
	 */
	public CpAutoExposeEvent(String name) {
		super(name);
	}

	/**
	 * 触发UI交互事件
	 * 
	 * @param activity_id
	 *            控件/活动ID
	 * @param activityParam
	 *            点击控件时携带的参数
	 * @param statusDescrit
	 *            选中状态描述
	 * @param status
	 *            控件选中状态
	 * @param option
	 *            通用配置项
	 */
	public static void trig(String activity_id, Object activityParam,
			Object statusDescrit, Boolean status, CpOption option) {
		// A null activity_id reports nothing.
		if (activity_id == null)
			return;
		NewLEventParam lEvent = new NewLEventParam();
		lEvent.activity_id = activity_id;
		lEvent.activity_param = formalValue(activityParam);
		lEvent.activity = "active_te_components_expose_auto";
		// A null status leaves the status field unset instead of "0".
		if (status != null) {
			lEvent.status = status ? "1" : "0";
		}
		// String.valueOf turns a null statusDescrit into the text "null", so it arrives as that
		// string, not as null.
		lEvent.status_descrit = formalValue(String.valueOf(statusDescrit));
		lEvent.setOption(option);
		lEvent.page_id = LogConfig.self().page_id;
		commonConfig(lEvent);
		summit(lEvent);
	}
}
