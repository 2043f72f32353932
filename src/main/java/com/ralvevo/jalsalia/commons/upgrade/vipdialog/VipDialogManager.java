/*
 * Decides which popup dialog each activity may show, keeping per activity (keyed by
 * activity.hashCode()) at most one showing dialog and one queued dialog. show either displays a
 * dialog at once, queues it behind the current one, or rejects it by priority. dismiss hides the
 * current dialog and, for a NEGATIVE_EVENT, promotes the queued one through show. Dialogs whose
 * priority is IS_INDEPENDENT_DIALOG skip both maps. Collisions go through sendDialogCp, which also
 * tells a losing dialog that it failed to show.
 */
package com.ralvevo.jalsalia.commons.upgrade.vipdialog;

import android.app.Activity;
import android.text.TextUtils;

import com.ralvevo.jalsalia.commons.MyLog;
import com.ralvevo.jalsalia.commons.config.CommonsConfig;
import com.ralvevo.jalsalia.commons.logger.CpEvent;
import com.ralvevo.jalsalia.commons.logger.CpProperty;
import com.ralvevo.jalsalia.commons.utils.StringHelper;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;

/**
 * 弹窗管理器
 */
public class VipDialogManager {
    /**
     * Eagerly created singleton; the two maps below are its only state, so callers share them
     * through getInstance.
     */
    private static final VipDialogManager instance = new VipDialogManager();

    public static VipDialogManager getInstance() {
        return instance;
    }

    /**
     * Click types for dismiss: POSITIVE_EVENT drops the queued dialog and fails it, while
     * NEGATIVE_EVENT shows it next.
     */
    public static final int POSITIVE_EVENT = 10;
    public static final int NEGATIVE_EVENT = 11;

    @Retention(RetentionPolicy.SOURCE)
    public @interface VipDialogClickType {
    }

    /**
     * Dialog showing per activity; only show's immediate branch adds to it, and only dismiss
     * removes it.
     */
    private HashMap<Integer, VipDialog> currentDialogMap = new HashMap<>();
    /**
     * One queued dialog per activity; a new winner overwrites the previous entry, which is
     * reported as displaced first.
     */
    private HashMap<Integer, VipDialog> nextDialogMap = new HashMap<>();

    private void putNextDialog(Activity activity, VipDialog nextDialog) {
        if (activity == null) {
            return;
        }
        if (nextDialogMap == null) {
            nextDialogMap = new HashMap<>();
        }
        nextDialogMap.put(activity.hashCode(), nextDialog);
    }

    private void putCurrentDialog(Activity activity, VipDialog currentDialog) {
        if (activity == null) {
            return;
        }
        if (currentDialogMap == null) {
            currentDialogMap = new HashMap<>();
        }
        currentDialogMap.put(activity.hashCode(), currentDialog);
    }

    private void removeNextDialog(Activity activity) {
        if (getNextDialog(activity) != null) {
            nextDialogMap.remove(activity.hashCode());
        }
    }

    private void removeCurrentDialog(Activity activity) {
        if (getCurrentDialog(activity) != null) {
            currentDialogMap.remove(activity.hashCode());
        }
    }

    public VipDialog getNextDialog(Activity activity) {
        if (activity == null || nextDialogMap == null || nextDialogMap.size() <= 0) {
            return null;
        }
        return nextDialogMap.get(activity.hashCode());
    }

    public VipDialog getCurrentDialog(Activity activity) {
        if (activity == null || currentDialogMap == null || currentDialogMap.size() <= 0) {
            return null;
        }
        return currentDialogMap.get(activity.hashCode());
    }

    /**
     * Returns true only when the current priority is not "-1" and the incoming number is less than
     * or equal to it, so smaller numbers win and a current "-1" blocks every dialog. For example,
     * with current "5", an incoming "3" or "5" passes and "7" fails.
     */
    private boolean isNextShowDialog(String currentPriority, String nextPriority) {
        //当前优先级不为-1 && 将要展示的优先级数值不大于当前优先级数值
        if (!TextUtils.equals(currentPriority, "-1") &&
                (StringHelper.stringToInt(nextPriority) <= StringHelper.stringToInt(currentPriority))) {
            return true;
        }
        return false;
    }

    public void show(final Activity activity, final VipDialog vipDialog) {
        if (vipDialog == null)
            return;
        if (vipDialog != null && CommonsConfig.getInstance().isDebug()) {
            if (vipDialog.getDialogModel() != null) {
                DialogModel dialogModel = vipDialog.getDialogModel();
                MyLog.info(getClass(), "show--id=" + dialogModel.id
                        + ",priority=" + dialogModel.priority + ",name=" + dialogModel.name);
            }

        }
        // Independent dialogs are shown without any check or record; their dismiss callback
        // reaches the independent branch of dismiss, which only hides them.
        if (vipDialog.getDialogModel() != null && TextUtils.equals(vipDialog.getDialogModel().priority, "IS_INDEPENDENT_DIALOG")) {
            vipDialog.setCallDismissListener(new VipDialog.CallDismissListener() {
                @Override
                public void callBack() {
                    dismiss(activity, vipDialog);
                }
            });
            vipDialog.vipShow();
            return;
        }
        // A null activity, or showing the dialog that is already current, does nothing.
        if (activity != null && getCurrentDialog(activity) != vipDialog) {
            // Queue path, taken when another dialog is showing and the new one is not "-1". A new
            // dialog with no model or an empty priority falls through here and is neither shown
            // nor queued.
            if (getCurrentDialog(activity) != null && (vipDialog.getDialogModel() == null ||
                    (!TextUtils.equals(vipDialog.getDialogModel().priority, "-1")))) {
                //如果弹窗设置了优先级
                if (vipDialog.getDialogModel() != null && !TextUtils.isEmpty(vipDialog.getDialogModel().priority)) {
                    if (getCurrentDialog(activity) != null && getCurrentDialog(activity).getDialogModel() != null
                            && !TextUtils.isEmpty(getCurrentDialog(activity).getDialogModel().priority)) {
                        //current Priority
                        String currentDialogPriority = getCurrentDialog(activity).getDialogModel().priority;
                        String nextDialogPriority = vipDialog.getDialogModel().priority;
                        // Loses against the showing dialog, so it is reported with reason 1 and
                        // gets dialogShowFail.
                        if (!isNextShowDialog(currentDialogPriority, nextDialogPriority)) {
                            sendDialogCp(getCurrentDialog(activity), vipDialog, 0, 1);
                            return;
                        }
                    }
                    if (getNextDialog(activity) != null && getNextDialog(activity).getDialogModel() != null
                            && !TextUtils.isEmpty(getNextDialog(activity).getDialogModel().priority)) {
                        //queued next Priority
                        String nextDialogPriority = getNextDialog(activity).getDialogModel().priority;
                        String vipDialogPriority = vipDialog.getDialogModel().priority;
                        // Loses against the dialog already queued, so it is reported with reason
                        // 2.
                        if (!isNextShowDialog(nextDialogPriority, vipDialogPriority)) {
                            sendDialogCp(getCurrentDialog(activity), vipDialog, 0, 2);
                            return;
                        }
                    }
                    // The winner takes the queue slot; any dialog it displaces is reported with
                    // reason 3 and told it failed.
                    sendDialogCp(getCurrentDialog(activity), getNextDialog(activity), 0, 3);
                    putNextDialog(activity, vipDialog);
                }
            } else {
                // Immediate path, taken when nothing is showing or the new priority is "-1".
                // Dismissing with POSITIVE_EVENT first clears both slots and fails any queued
                // dialog, so the new dialog starts alone.
                dismiss(activity, POSITIVE_EVENT, getCurrentDialog(activity));
                putCurrentDialog(activity, vipDialog);
                // Sends the dialog's own dismiss callback back here as a NEGATIVE_EVENT, which is
                // what promotes the queued dialog.
                vipDialog.setCallDismissListener(new VipDialog.CallDismissListener() {
                    @Override
                    public void callBack() {
                        dismiss(activity, vipDialog);
                    }
                });
                vipDialog.vipShow();
            }
        }
    }

    public void dismiss(Activity activity, VipDialog vipDialog) {
        dismiss(activity, NEGATIVE_EVENT, vipDialog);
    }

    public void dismiss(Activity activity, @VipDialogClickType int clickEvent, VipDialog vipDialog) {
        if (vipDialog != null && vipDialog.getDialogModel() != null && TextUtils.equals(vipDialog.getDialogModel().priority, "IS_INDEPENDENT_DIALOG")) {
            vipDialog.vipDismiss();
            return;
        }

        // A dialog that is not current is only hidden and the maps stay untouched, so a queued
        // dialog dismissed this way stays queued.
        if (vipDialog != null && (vipDialog != getCurrentDialog(activity) || getCurrentDialog(activity) == null)) {
            vipDialog.vipDismiss();
            return;
        }
        if (getCurrentDialog(activity) != null) {
            VipDialog mCurrentDialog = getCurrentDialog(activity);
            VipDialog mNextDialog = getNextDialog(activity);
            mCurrentDialog.vipDismiss();
            // Both slots are cleared before show runs, so show takes its immediate branch and
            // makes the queued dialog current.
            removeCurrentDialog(activity);
            removeNextDialog(activity);

            int type = 0;
            int failType = 4;
            switch (clickEvent) {
                case POSITIVE_EVENT:
                    break;
                case NEGATIVE_EVENT:
                    type = 1;
                    failType = -99;
                    show(activity, mNextDialog);
                    break;
            }
            // POSITIVE reports type 0 with reason 4 and fails the dropped queued dialog; NEGATIVE
            // reports type 1 because that dialog was just shown.
            sendDialogCp(mCurrentDialog, mNextDialog, type, failType);
        }
    }


    public void onActivityFinish(Activity activity) {
        // Clearing the queue first leaves dismiss no next dialog, so the queued one is dropped
        // without a dialogShowFail call or a collision event.
        removeNextDialog(activity);
        dismiss(activity, POSITIVE_EVENT, getCurrentDialog(activity));
    }

    /**
     * @param popUp     当前弹出弹框
     * @param type      下一个弹窗类型 0:展现失败 1:即将展现
     * @param popDown   下一个弹框
     * @param popupFail 1:当前弹框优先 2:已加入的下个弹框优先 3:被顶替 4:其他
     */
    private void sendDialogCp(VipDialog popUp, VipDialog popDown, int type, int popupFail) {
        // The collision event needs a model on both dialogs, but the failure callback below
        // depends only on popDown and type.
        if (popUp != null && popUp.getDialogModel() != null && popDown != null && popDown.getDialogModel() != null) {
            CpProperty properties = new CpProperty();
            properties.put("first_pop", popUp.getDialogModel().id);
            properties.put("second_pop", popDown.getDialogModel().id);
            properties.put("second_pop_type", type);
            properties.put("second_pop_fail", popupFail);
            CpEvent.trig("active_te_pop_collision", properties);
        }
        if (popDown != null && type == 0) {
            popDown.dialogShowFail();
        }
    }

}
