/*
 * Callback contract that VipDialog uses: the holder supplies the Builder, the header, content and
 * footer views and the analytics properties, and it is told about each step of the dialog's
 * lifecycle, show, shown, failure, back press and dismissals.
 */
package com.ralvevo.jalsalia.commons.upgrade.vipdialog;

import android.view.View;

import com.ralvevo.jalsalia.commons.logger.CpProperty;

public interface IHolderView {

    /**
     * 自定义VipDialog布局参数
     *
     * @return builder
     */
    VipDialog.Builder getBuilder();

    /**
     * 控件顶部布局
     *
     * @return View
     */
    View getHeaderView();

    /**
     * 控件内容布局
     *
     * @return View
     */
    View getContentView();

    /**
     * 控件底部布局
     *
     * @return View
     */
    View getFooterView();

    CustomHolderView getHolderView();

    /**
     * VipDialog passes its model's id; returning null makes it send a new property with data_field
     * -99.
     */
    CpProperty getDialogProperty(String dialogId);

    CpProperty getButtonProperty(String buttonId);

    void onDialogShow();

    void onDialogShowFail();

    void onDialogShown();

    /**
     * 自动dismiss
     */
    void onDialogAutoDismiss();

    /**
     * 按钮回退触发dismiss
     */
    void onDialogBackPressed();

    /**
     * Holderview 调用dismiss
     */
    void onDialogDismiss();
}
