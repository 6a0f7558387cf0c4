package com.syretra.lanrenjob.dialog;

import android.app.Dialog;
import android.content.Context;

/** Placeholder until issue 3 writes the dialog. */
public class ResumeDialog extends Dialog {

    public interface OnCallBack {
        void onSuccess();
    }

    public ResumeDialog(Context context) {
        super(context);
    }

    public ResumeDialog setOnCallBack(OnCallBack onCallBack) {
        return this;
    }
}
