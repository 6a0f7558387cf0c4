/*
 * Decides whether to offer fine-location access and drives the request. The static isShow weighs
 * three things: whether the permission is already granted, a per-day stamp and a stored denial
 * count. The static requestPermission either asks the system or opens the app's settings page.
 * Either button on the shown dialog writes today's stamp, which keeps isShow returning false for
 * the rest of that day, and the positive button also starts the permission request.
 */
package com.syretra.lanrenjob.dialog;


import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;

import com.syretra.lanrenjob.R;
import com.syretra.lanrenjob.core.base.BaseDialog;
import com.syretra.lanrenjob.databinding.DialogLocationBinding;
import com.syretra.lanrenjob.utils.MMKVUtils;
import com.syretra.lanrenjob.utils.PermissionUtils;
import com.syretra.lanrenjob.utils.TimeUtils;

public class LocationDialog extends BaseDialog<DialogLocationBinding> implements View.OnClickListener {
    private static final String TAG = "LocationDialog";
    /**
     * The permission the positive button requests, set in the constructor to the same
     * fine-location string the static methods hard-code.
     */
    private String permission;

    public LocationDialog(Context context) {
        super(context);
        this.permission = "android.permission.ACCESS_FINE_LOCATION";
    }

    /**
     * Returns false when the permission is granted. show_type 1 also returns false if
     * LOCATION_DIALOG_TIME equals today's yyyyMMdd string. show_type 2 adds a false result once
     * DENIED_LOCATION is above 0. Any other show_type returns true whenever the permission is
     * missing.
     */
    public static boolean isShow(Context mContext, int show_type) {
        if (mContext.checkSelfPermission("android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        if (show_type == 1) {
            String location_dialog_time = MMKVUtils.getString("LOCATION_DIALOG_TIME", "");
            if (TimeUtils.getCurrentTime("yyyyMMdd").equals(location_dialog_time)) {
                return false;
            }
        } else if (show_type == 2) {
            String location_dialog_time = MMKVUtils.getString("LOCATION_DIALOG_TIME", "");
            if (TimeUtils.getCurrentTime("yyyyMMdd").equals(location_dialog_time)) {
                return false;
            }
            int location_q = MMKVUtils.getInt("DENIED_LOCATION", 0);
            if (location_q > 0) {
                return false;
            }
        }
        return true;
    }

    public static void requestPermission(Context mContext) {
        if (mContext.checkSelfPermission("android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED) {
            return;
        }
        int location_q = MMKVUtils.getInt("DENIED_LOCATION", 0);
        // A DENIED_LOCATION count of 0 or 1 still gets the system prompt, and from 2 up the
        // settings page opens instead. mContext must be an Activity for the cast to succeed. Both
        // request paths pass the same value 10081.
        if (location_q < 2) {
            PermissionUtils.requestPermissions((Activity) mContext, new String[]{"android.permission.ACCESS_FINE_LOCATION"}, 10081);
            return;
        }
        // Denied repeatedly: send the user to the app's system settings page instead
        Uri uri = Uri.parse("package:" + mContext.getPackageName());
        mContext.startActivity(new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", uri));
    }

    @Override
    public void init() {
        initListeners();
    }

    public void initListeners() {
        this.binding.btnNegtive.setOnClickListener(this);
        this.binding.btnPositive.setOnClickListener(this);
    }

    /**
     * Returns true only when the permission is granted. When it is missing and isAuto is true, the
     * dialog is shown in both branches, and the no-rationale branch also stores ACCESS_DENIED_
     * plus the permission as true. With isAuto false, nothing is shown or stored.
     */
    public boolean checkPermission(Activity act, String permission, String permission_txt, boolean isAuto) {
        boolean isAllow;
        if (checkSelfPermission(act, permission) != PackageManager.PERMISSION_GRANTED) {
            boolean shouldShow = shouldShowRequestPermissionRationale(act, permission);
            if (shouldShow) {
                if (isAuto) {
                    show();
                }
                isAllow = false;
            } else if (isAuto) {
                MMKVUtils.getBoolean("ACCESS_DENIED_" + permission, false);
                MMKVUtils.put("ACCESS_DENIED_" + permission, true);
                show();
                isAllow = false;
            } else {
                isAllow = false;
            }
        } else {
            isAllow = true;
        }
        return isAllow;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id != R.id.btn_negtive) {
            if (id == R.id.btn_positive) {
                // The day is stamped before the request, so isShow with show_type 1 or 2 returns
                // false for the rest of the day whatever the user answers.
                MMKVUtils.put("LOCATION_DIALOG_TIME", TimeUtils.getCurrentTime("yyyyMMdd"));
                PermissionUtils.requestPermissions((Activity) this.mContext, new String[]{this.permission}, 10081);
                // With a callback set, the dialog is not dismissed here, so the callback must do
                // it.
                if (this.onCallback != null) {
                    this.onCallback.onPositive();
                    return;
                } else {
                    dismiss();
                    return;
                }
            }
            return;
        }
        // Declining stamps the day too, so the dialog stays suppressed until the yyyyMMdd string
        // changes.
        MMKVUtils.put("LOCATION_DIALOG_TIME", TimeUtils.getCurrentTime("yyyyMMdd"));
        if (this.onCallback != null) {
            this.onCallback.onNegtive();
        } else {
            dismiss();
        }
    }

    public static int checkSelfPermission(Activity context, String permission) {
        return context.checkSelfPermission(permission);
    }


    public static boolean shouldShowRequestPermissionRationale(Activity context, String permission) {
        return context.shouldShowRequestPermissionRationale(permission);
    }


}
