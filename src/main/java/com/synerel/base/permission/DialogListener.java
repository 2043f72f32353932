package com.synerel.base.permission;

import android.app.Dialog;

/**
 * Receives the dialog that was clicked and the choice the user made in it.
 */
public interface DialogListener {
	/**
	 * 
	 * @param dontAskAgain 不再询问
	 * @param dialog
	 * @param goSetting dialog界面的 去设置是true、不进行设置是false
	 */
	void onDialogClick(Dialog dialog, boolean goSetting, boolean dontAskAgain);
}
