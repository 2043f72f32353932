/*
 * Base for dialog body views shown by VipDialog. Subclasses build the views and react to clicks,
 * while this class keeps the dialog, its model and the callbacks. A click through onClickListener
 * first logs an event if the view has a String tag. It then reaches the subclass onClick and
 * finally the ClickCallBack. Without setDialogModel the logged window id is -99, and without
 * setVipDialog the callback receives a null dialog.
 */
package com.ralvevo.jalsalia.commons.upgrade.vipdialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.ralvevo.jalsalia.commons.logger.CpEvent;
import com.ralvevo.jalsalia.commons.logger.CpProperty;
import com.ralvevo.jalsalia.commons.task.BaseTaskPresenter;

public abstract class CustomHolderView extends BaseTaskPresenter implements IHolderView {

    private BackPressedListener backPressedListener;

    public void setBackPressedListener(BackPressedListener backPressedListener){
        this.backPressedListener = backPressedListener;
    }

    protected DialogModel dialogModel;
    protected LayoutInflater inflater;
    protected ClickCallBack clickCallBack;
    protected VipDialog vipDialog;
    protected Activity activity;

    public CustomHolderView(Activity activity) {
        this.activity = activity;
    }

    public CustomHolderView() {
    }

    protected void setDialogModel(DialogModel dialogModel) {
        this.dialogModel = dialogModel;
    }

    protected void setVipDialog(VipDialog vipDialog) {
        this.vipDialog = vipDialog;
    }

    protected abstract void onClick(View view);

    /**
     * Fields are read when the click happens, so values assigned after construction are the ones
     * used.
     */
    protected View.OnClickListener onClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            autoSendCp(v);
            CustomHolderView.this.onClick(v);
            if (clickCallBack != null) {
                clickCallBack.onClick(v, vipDialog);
            }
        }
    };

    protected void autoSendCp(View view) {
        if (view != null && view.getTag() instanceof String) {
            String eventId = (String) view.getTag();
            CpProperty cpProperty = getButtonProperty(eventId);
            if (cpProperty == null) {
                cpProperty = new CpProperty();
            }
            // data_field is always logged as -99 here.
            cpProperty.put("win_id", dialogModel == null ? "-99" : dialogModel.id);
            cpProperty.put("event_id", view.getTag());
            cpProperty.put("data_field", Integer.valueOf(-99));

            CpEvent.trig("pop_te_window_click", cpProperty);
        }
    }

    @Override
    public CustomHolderView getHolderView() {
        return CustomHolderView.this;
    }

    @Override
    public void onDialogShown(){}

    @Override
    public void onDialogBackPressed() {
        if (backPressedListener != null) {
            backPressedListener.onExecute(vipDialog);
        }
    }

    @Override
    public void onDialogShowFail(){}

    @Override
    public void onDialogAutoDismiss(){}

    public interface ClickCallBack {
        void onClick(View v, VipDialog vipDialog);
    }

    public interface BackPressedListener{
        void onExecute(VipDialog vipDialog);
    }

    @Override
    public VipDialog.Builder getBuilder() {
        return null;
    }

    protected void vipSetTag(View view, String value){
        // A null view or empty value is ignored, and any earlier tag stays in place.
        if (view != null && !TextUtils.isEmpty(value)){
            view.setTag(value);
        }
    }
}
