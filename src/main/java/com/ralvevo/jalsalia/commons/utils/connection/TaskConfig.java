/*
 * Integer action codes of the kind held in BaseTask.action and echoed back to the listener
 * callbacks. The values are distinct but not contiguous (1, 3, 7, 8, 9, 12, 15, 33, 120), so a new
 * code must use an unused number.
 */
package com.ralvevo.jalsalia.commons.utils.connection;

public class TaskConfig {
	/**
	 * 修改可见
	 */
	public static final int	ACTION_SET_VISIBLE		= 1;

	/**
	 * 标题可见
	 */
	public static final int	ACTION_TITLE_VISIBLE	= 3;

	/**
	 * 获取购物车
	 */
	public static final int	GET_USERCART			= 15;
	
	/**
	 * 显示购物车内容
	 */
	public static final int	SHOW_BAG_VIEW			= 33;

	/**
	 * 显示标题栏置顶图片
	 */
	public static final int	ACTION_SHOW_TITLETOP	= 7;

	/**
	 * 显示/隐藏购物车
	 */
	public static final int	ACTION_VISIBILE_BAG		= 8;

	/**
	 * 设置可见账户信息
	 */
	public static final int	ACTION_VISIBILE_ACCOUNT	= 9;

	/**
	 * finish()
	 */
	public static final int	ACTION_FINISH	= 12;

	/**
	 * 检查菜单版本
	 */
	public static final int	CONNECTION_CHECK_MENU	= 120;

}
