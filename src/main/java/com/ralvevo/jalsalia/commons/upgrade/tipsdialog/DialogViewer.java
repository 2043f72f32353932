package com.ralvevo.jalsalia.commons.upgrade.tipsdialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ralvevo.jalsalia.commons.upgrade.vsdialog.VSDialog;

/**
 * A tip in a VSDialog: the message, an optional title and one button that closes it (and calls
 * the listener, if given). VersionManager passes type 2 for its notice.
 */
public class DialogViewer {

    private VSDialog dialog;

    public DialogViewer(Context context, String message, int type, String title, String buttonText,
                        final View.OnClickListener listener) {
        dialog = new VSDialog(context);
        dialog.setTitle(title);
        TextView messageView = new TextView(context);
        messageView.setText(message);
        dialog.addView(messageView);
        dialog.setMiddleButton(buttonText, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
    }

    public void show() {
        dialog.show();
    }
}
