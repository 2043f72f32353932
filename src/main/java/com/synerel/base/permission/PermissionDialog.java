/*
 * Shows a modal, non-cancelable permission prompt from the permission_dialog layout and reports
 * button presses to a DialogListener. The constructor stores the texts and the listener, then
 * initView picks one of two layouts: a phone variant with a single button, or a normal variant
 * with up to two buttons. Each click passes the dialog and two flags saying which side was
 * pressed. No click handler dismisses the dialog, so the listener has to close it.
 */
package com.synerel.base.permission;

import android.app.Dialog;
import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.synerel.base.R;

public class PermissionDialog extends Dialog {
    private Context context;
    private String content;
    private DialogListener dialogListener;
    /**
     * Picks the single-button phone layout instead of the two-button layout. It is fixed at
     * construction.
     */
    private boolean isPhonePermission;
    private String leftButtonText;
    private String rightButtonText;

    /**
     * Either button text may be null. In the normal layout a null text hides that button, and in
     * the phone layout the button falls back to the other text. The listener may also be null, and
     * then clicks do nothing.
     */
    public PermissionDialog(Context context, String content, String leftButtonText, String rightButtonText, boolean isPhonePermission, DialogListener dialogListener) {
        super(context, R.style.dialogPermission);
        // The content view has to be set before initView runs, because findViewById looks up views
        // inside it.
        setContentView(R.layout.permission_dialog);
        setCancelable(false);
        this.context = context;
        this.content = content;
        this.dialogListener = dialogListener;
        this.leftButtonText = leftButtonText;
        this.rightButtonText = rightButtonText;
        this.isPhonePermission = isPhonePermission;
        // Called last, so every field is assigned before the views are filled from it.
        initView();
    }

    private void initView() {
        LinearLayout phoneLayout = (LinearLayout) findViewById(R.id.phone_permission_layout);
        LinearLayout normalLayout = (LinearLayout) findViewById(R.id.normal_permission_layout);
        if (this.isPhonePermission) {
            // Only one of the two layouts is shown at a time.
            normalLayout.setVisibility(View.GONE);
            phoneLayout.setVisibility(View.VISIBLE);
            Button phoneButton = (Button) findViewById(R.id.phone_submit_button);
            ((TextView) findViewById(R.id.phone_content_view1)).setText(this.content);
            // The single button shows the right text if set, otherwise the left text
            String buttonText = "";
            // These flags record which text the single button shows. If both texts are set, the
            // single button reports the right one only.
            final boolean isLeftTemp = this.leftButtonText != null && this.rightButtonText == null;
            if (this.leftButtonText != null) {
                buttonText = this.leftButtonText;
            }
            final boolean isRightTemp = this.rightButtonText != null;
            if (this.rightButtonText != null) {
                buttonText = this.rightButtonText;
            }
            // If both texts are null, the label is empty and both flags are false. For example,
            // left "Cancel" and right null gives the label "Cancel" with flags (true, false).
            phoneButton.setText(buttonText);
            phoneButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    if (PermissionDialog.this.dialogListener != null) {
                        PermissionDialog.this.dialogListener.onDialogClick(PermissionDialog.this, isLeftTemp, isRightTemp);
                    }
                }
            });
            // Returns here so the normal layout's views below keep their default state.
            return;
        }
        normalLayout.setVisibility(View.VISIBLE);
        phoneLayout.setVisibility(View.GONE);
        ((TextView) findViewById(R.id.content_view)).setText(this.content);
        Button leftButton = (Button) findViewById(R.id.left_button);
        // A null left text hides the button, and it never gets a listener.
        if (this.leftButtonText != null) {
            leftButton.setText(this.leftButtonText);
            leftButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    if (PermissionDialog.this.dialogListener != null) {
                        PermissionDialog.this.dialogListener.onDialogClick(PermissionDialog.this, true, false);
                    }
                }
            });
        } else {
            leftButton.setVisibility(View.GONE);
        }
        Button rightButton = (Button) findViewById(R.id.right_button);
        if (this.rightButtonText != null) {
            rightButton.setText(this.rightButtonText);
            rightButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    if (PermissionDialog.this.dialogListener != null) {
                        PermissionDialog.this.dialogListener.onDialogClick(PermissionDialog.this, false, true);
                    }
                }
            });
            return;
        }
        // Reached only when the right text is null, so that button is hidden and gets no listener.
        rightButton.setVisibility(View.GONE);
    }

    // Swallow all key events so the dialog can't be dismissed with the back key
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        return true;
    }
}
