/*
 * A non-cancelable dialog that fetches a record for a job, shows its image and opens its link.
 * init runs initView, which locks cancellation and starts initData, and then wires the three click
 * handlers. initData posts to Partbaoxian/detail2 and, on a positive status, stores the data in
 * info, loads imgurl into imgBg and counts the response under a per-day key. Close and cancel both
 * report onFail and submit reports onSuccess, leaving dismissal to the caller's OnCallBack.
 */
package com.syretra.lanrenjob.dialog;

import com.bumptech.glide.load.engine.GlideException;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;

import com.bumptech.glide.Glide;
import com.syretra.lanrenjob.bean.Record;
import com.syretra.lanrenjob.core.base.BaseDialog;
import com.syretra.lanrenjob.databinding.DialogPartBaoxian2Binding;
import com.syretra.lanrenjob.utils.FuncUtils;
import com.syretra.lanrenjob.utils.HttpUtils;
import com.syretra.lanrenjob.utils.MMKVUtils;
import com.syretra.lanrenjob.utils.TimeUtils;
import com.syretra.lanrenjob.utils.UUIDUtils;
import com.xuexiang.xutil.app.ActivityUtils;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.target.Target;

public class PartBaoxian2Dialog extends BaseDialog<DialogPartBaoxian2Binding> {

    /**
     * Assigned only from a successful detail response, and handleSubmitClick reads linkurl from
     * it.
     */
    private Record info;
    /**
     * Sent as job_id when initData runs from init, so setJobId has to be called before that.
     */
    private int jobId;
    private OnCallBack onCallBack;

    public interface OnCallBack {
        void onFail();

        void onSuccess();
    }

    public PartBaoxian2Dialog(Context context) {
        super(context);
        this.info = null;
        this.jobId = 0;
    }

    private void initData() {
        String today = TimeUtils.getCurrentTime("yyyyMMdd");
        // The count is read before the request, so a success writes that value plus one: 3 stored
        // before the call becomes 4. The key ends in today's date string, so each day starts from
        // 0.
        int sum_num = MMKVUtils.getInt("partBaoxianCount2_" + today, 0);
        HttpUtils.obtain().post("Partbaoxian/detail2", new Record().set("job_id", this.jobId).set("guid", UUIDUtils.getGUID()).set("type", 2), new HttpUtils.OnCallBack() {
            @Override
            public void onSuccess(Record res) {
                if (res.getInt("status") > 0) {
                    PartBaoxian2Dialog.this.info = FuncUtils.getRecord(res.getStr("data"));
                    // When FuncUtils.isDestroy reports true for mContext the image load is
                    // skipped, but the counter below still advances.
                    if (!FuncUtils.isDestroy(PartBaoxian2Dialog.this.mContext)) {
                        Glide.with(PartBaoxian2Dialog.this.mContext).load(PartBaoxian2Dialog.this.info.getStr("imgurl")).listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(GlideException glideException, Object model, Target<Drawable> target, boolean isFirstResource) {
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                // lineBox is made visible only once the image has loaded.
                                // Returning false lets Glide still set the drawable into imgBg. On
                                // a load failure or an HTTP error, lineBox keeps the visibility
                                // the layout gave it.
                                PartBaoxian2Dialog.this.binding.lineBox.setVisibility(View.VISIBLE);
                                return false;
                            }
                        }).into(PartBaoxian2Dialog.this.binding.imgBg);
                    }
                    MMKVUtils.put("partBaoxianCount2_" + today, sum_num + 1);
                }
            }

            @Override
            public void onError(String error) {
            }
        });
    }

    @Override
    public void init() {
        initView();
        initListeners();
    }

    public void initListeners() {
        this.binding.imgClose.setOnClickListener(view -> handleCloseClick(view));
        this.binding.lineSubmit.setOnClickListener(view -> handleSubmitClick(view));
        this.binding.txtCancel.setOnClickListener(view -> handleCancelClick(view));
    }

    public void initView() {
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        initData();
    }

    /**
     * Close and cancel do not dismiss the dialog themselves. Since it cannot be cancelled, the
     * callback has to dismiss it, and with no callback these taps do nothing.
     */
    private void handleCloseClick(View view) {
        if (this.onCallBack != null) {
            this.onCallBack.onFail();
        }
    }

    private void handleCancelClick(View view) {
        if (this.onCallBack != null) {
            this.onCallBack.onFail();
        }
    }

    private void handleSubmitClick(View view) {
        // The hit report passes no callback, so the link opens without waiting for its result.
        HttpUtils.obtain().post("Partbaoxian/addhits", new Record().set("guid", UUIDUtils.getGUID()).set("type", 2));
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setData(Uri.parse(this.info.getStr("linkurl")));
        // Needed when the start does not come from an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ActivityUtils.startActivity(intent);
        if (this.onCallBack != null) {
            this.onCallBack.onSuccess();
        }
    }

    public int getJobId() {
        return this.jobId;
    }

    public PartBaoxian2Dialog setJobId(int jobId) {
        this.jobId = jobId;
        return this;
    }

    public PartBaoxian2Dialog setOnCallBack(OnCallBack cc) {
        this.onCallBack = cc;
        return this;
    }
}
