/*
 * Creates a VipDialog for a dialog type: it looks up the type's DialogModel through
 * DialogDataManager and builds the dialog with the given holder. When the holder is a
 * CustomHolderView, it also receives the model and the dialog, so it can reach the dialog it sits
 * in.
 */
package com.ralvevo.jalsalia.commons.upgrade.vipdialog;

import android.app.Activity;

import com.ralvevo.jalsalia.commons.utils.SDKUtils;

public class VipDialogFactory {

    /**
     * <p><br/>通过dialog类型创建响应的弹层
     *
     * @param activity 必填
     * @param holderView 必填
     * @param dialogType 必填,过滤为空。
     */
    public static VipDialog CreateDialog(Activity activity, IHolderView holderView, String dialogType) {
        //DialogType 为空则返回。
        if (SDKUtils.isNull(dialogType)) {
            return null;
        }
        DialogModel dialogModel = DialogDataManager.getInstance().getDialogModel(dialogType);
        // A null model is still accepted; VipDialog then simply prepares no auto-dismiss handler.
        VipDialog vipDialog = new VipDialog(activity, dialogModel, holderView);
        if (holderView instanceof CustomHolderView) {
            CustomHolderView customHolderView = (CustomHolderView) holderView;
            customHolderView.setDialogModel(dialogModel);
            customHolderView.setVipDialog(vipDialog);
        }

        return vipDialog;
    }

}
