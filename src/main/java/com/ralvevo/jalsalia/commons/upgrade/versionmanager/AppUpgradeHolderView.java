/*
 * Builds the content view of an app upgrade dialog from a VersionResult and logs an event when the
 * dialog is shown. The dialog framework takes sizing from getBuilder and the parts from the
 * get*View methods, and only the content part is non-null here. The flag field and dialogType
 * together choose the button texts, the title and whether the close icon shows. They also choose
 * the type code that onDialogShow logs. Clicks go through the inherited onClickListener, so the
 * tags set here become event ids.
 */
package com.ralvevo.jalsalia.commons.upgrade.versionmanager;

import android.app.Activity;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvevo.jalsalia.commons.logger.CpEvent;
import com.ralvevo.jalsalia.commons.logger.CpProperty;
import com.ralvevo.jalsalia.commons.upgrade.R;
import com.ralvevo.jalsalia.commons.upgrade.vipdialog.CustomHolderView;
import com.ralvevo.jalsalia.commons.upgrade.vipdialog.VipDialog;
import com.ralvevo.jalsalia.commons.utils.FrescoUtil;
import com.ralvevo.jalsalia.commons.utils.SDKUtils;
import com.facebook.drawee.view.SimpleDraweeView;

public class AppUpgradeHolderView extends CustomHolderView {
    public static final int INSTALL_DIALOG = 1;
    public static final int UPDATE_DIALOG = 2;

    private boolean flag;
    private int dialogType = UPDATE_DIALOG;
    private VersionResult bean;


    /**
     * Assigns the inherited activity, inflater and clickCallBack itself, because the implicit
     * no-argument super constructor leaves them unset. The listener reads clickCallBack only at
     * click time, so setting it here is enough.
     */
    public AppUpgradeHolderView(Activity activity, ClickCallBack clickCallBack, VersionResult bean, boolean flag, int dialogType) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        this.clickCallBack = clickCallBack;
        this.flag = flag;
        this.bean = bean;
        this.dialogType = dialogType;
    }

    @Override
    public View getHeaderView() {
        return null;
    }

    @Override
    public View getContentView() {
        if (bean == null) {
            return null;
        }
        View root = inflater.inflate(R.layout.dialog_upgrade, null);
        ImageView ivClose = (ImageView) root.findViewById(R.id.left_button);
        ivClose.setOnClickListener(onClickListener);
        Button updateButton = (Button) root.findViewById(R.id.right_button);
        updateButton.setOnClickListener(onClickListener);
        TextView titleView = (TextView) root.findViewById(R.id.title);
        TextView mUpdateinfo = (TextView) root.findViewById(R.id.content);
        mUpdateinfo.setMovementMethod(ScrollingMovementMethod.getInstance());
        SimpleDraweeView banner = (SimpleDraweeView) root.findViewById(R.id.banner);
        // String tags make autoSendCp log a click event with them as event_id. When flag is set
        // the close icon gets no tag, and its clicks log nothing.
        if (flag) {
            vipSetTag(updateButton, "101");
        } else {
            vipSetTag(updateButton, "801");
            vipSetTag(ivClose, "802");
        }

        String updateInfo = bean.getUpdate_info();
        String picAddress = bean.pic_address;
        if (!TextUtils.isEmpty(updateInfo)) {
            // Turns a literal backslash followed by n, and the three br tag forms, into real line
            // breaks. For example, a<br>b becomes two lines.
            updateInfo = updateInfo.replace("\\n", "\n").replace("<br/>", "\n").replace("<br>", "\n").replace("</br>", "\n");
        }
        mUpdateinfo.setText(TextUtils.isEmpty(updateInfo) ? "" : updateInfo);

        if (!TextUtils.isEmpty(picAddress)) {
            FrescoUtil.loadImageProgressive(banner, picAddress, null);
        }

        // Install mode always shows the install title. Update mode shows a title only when flag is
        // set and otherwise keeps the layout's own title visibility. In both modes flag hides the
        // close icon.
        if (dialogType == INSTALL_DIALOG) {
            if (flag) {
                ivClose.setVisibility(View.GONE);
            }
            updateButton.setText("立即安装");
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(activity.getString(R.string.label_install_title));
        } else {
            updateButton.setText(activity.getString(R.string.label_lkupdate));
            if (flag) {
                ivClose.setVisibility(View.GONE);
                titleView.setVisibility(View.VISIBLE);
                titleView.setText(activity.getString(R.string.label_force_title));
                updateButton.setText(activity.getString(R.string.label_force_update));
            }
        }
        return root;
    }

    @Override
    public View getFooterView() {
        return null;
    }

    @Override
    public void onDialogShow() {
        CpProperty cpProperty = new CpProperty();
        cpProperty.put("version", bean == null ? "-99" : bean.getVersion_code());
        // Flag gives 2 in either mode. Without flag, install gives 3 and update gives 1, so an
        // update dialog with flag false logs type 1.
        int type = dialogType == INSTALL_DIALOG ? (flag ? 2 : 3) : (flag ? 2 : 1);
        cpProperty.put("type", type);
        CpEvent.trig("active_te_app_update_alert", cpProperty);
    }


    @Override
    public void onDialogDismiss() {
    }

    @Override
    protected void onClick(View v) {
    }

    @Override
    public VipDialog.Builder getBuilder() {
        VipDialog.Builder builder = new VipDialog.Builder();
        builder.isOutsideDismiss = false;
        builder.isKeyBackDismiss = false;
        // The 280dp width is only a fallback, replaced by the dialog_upgrade_banner_width
        // dimension whenever activity is non-null.
        builder.width = SDKUtils.dp2px(activity, 280);
        if (activity != null) {
            builder.width = activity.getResources().getDimensionPixelSize(R.dimen.dialog_upgrade_banner_width);
        }
        return builder;
    }

    @Override
    public CpProperty getButtonProperty(String eventId) {
        // Null makes autoSendCp start from an empty property set.
        return null;
    }

    @Override
    public CpProperty getDialogProperty(String dialog_id) {
        return null;
    }
}
