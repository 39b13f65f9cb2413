/*
 * Callbacks the two dialogs call before dismissing; both pass null as obj.
 */
package com.raltelin.copyright.views;

import android.content.DialogInterface;

public interface DialogClickListener {
    public void onOKClick(DialogInterface dialog, Object obj);

    public void onCancelClick(DialogInterface dialog);
}
