/*
 * Reuses the whole job detail screen, replacing only signUp so the button opens a payment dialog
 * for the job id.
 */
package com.syretra.lanrenjob.activity;

import com.syretra.lanrenjob.dialog.SignPayDialog;

/**
 * 付费岗位详情 (is_pay 1): the detail screen, whose sign-up runs the payment in SignPayDialog.
 */
public class JobPdetailActivity extends JobDetailActivity {

    @Override
    protected void signUp() {
        new SignPayDialog(mContext).setJobId(id).show();
    }
}
