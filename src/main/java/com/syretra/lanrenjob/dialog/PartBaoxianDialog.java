/*
 * A bottom-anchored, non-cancelable dialog that fetches a record for a job, shows its image and
 * opens its link, then closes itself. init runs initView, which sets the window's gravity and
 * animation, locks cancellation and calls initData, and then attaches the click handlers. initData
 * posts to Partbaoxian/detail with type 1. A positive status stores the data in info, loads imgurl
 * into imgBg and bumps the per-day key partBaoxianCount1_ plus today. Close and cancel just
 * dismiss, while submit reports a hit, opens linkurl and dismisses.
 */
package com.syretra.lanrenjob.dialog;

import com.bumptech.glide.load.engine.GlideException;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.Window;

import com.bumptech.glide.Glide;
import com.syretra.lanrenjob.R;
import com.syretra.lanrenjob.bean.Record;
import com.syretra.lanrenjob.core.base.BaseDialog;
import com.syretra.lanrenjob.databinding.DialogPartBaoxianBinding;
import com.syretra.lanrenjob.utils.FuncUtils;
import com.syretra.lanrenjob.utils.HttpUtils;
import com.syretra.lanrenjob.utils.MMKVUtils;
import com.syretra.lanrenjob.utils.TimeUtils;
import com.syretra.lanrenjob.utils.UUIDUtils;
import com.xuexiang.xutil.app.ActivityUtils;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.target.Target;

public class PartBaoxianDialog extends BaseDialog<DialogPartBaoxianBinding> {

    /**
     * Assigned only from a successful detail response, and handleSubmitClick reads linkurl from
     * it.
     */
    private Record info;
    /**
     * Read by initData, which runs from init, so setJobId has to be called first.
     */
    private int jobId;

    public interface OnCallBack {
        void onSuccess();
    }

    public PartBaoxianDialog(Context context) {
        super(context);
        this.info = null;
        this.jobId = 0;
    }

    private void initData() {
        String today = TimeUtils.getCurrentTime("yyyyMMdd");
        // Counted under a key separate from the type 2 dialog's, and read before the request: 0
        // before the first success of the day becomes 1.
        int sum_num = MMKVUtils.getInt("partBaoxianCount1_" + today, 0);
        HttpUtils.obtain().post("Partbaoxian/detail", new Record().set("job_id", this.jobId).set("guid", UUIDUtils.getGUID()).set("type", 1), new HttpUtils.OnCallBack() {
            @Override
            public void onSuccess(Record res) {
                if (res.getInt("status") > 0) {
                    PartBaoxianDialog.this.info = FuncUtils.getRecord(res.getStr("data"));
                    // When FuncUtils.isDestroy reports true for mContext, the image load is
                    // skipped while the counter below still increases.
                    if (!FuncUtils.isDestroy(PartBaoxianDialog.this.mContext)) {
                        Glide.with(PartBaoxianDialog.this.mContext).load(PartBaoxianDialog.this.info.getStr("imgurl")).listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(GlideException glideException, Object model, Target<Drawable> target, boolean isFirstResource) {
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                // lineBox appears only after the image is ready. Returning false
                                // lets Glide place the drawable into imgBg as usual. A failed load
                                // or an HTTP error leaves lineBox as the layout set it.
                                PartBaoxianDialog.this.binding.lineBox.setVisibility(View.VISIBLE);
                                return false;
                            }
                        }).into(PartBaoxianDialog.this.binding.imgBg);
                    }
                    MMKVUtils.put("partBaoxianCount1_" + today, sum_num + 1);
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
        Window window = getWindow();
        if (window != null) {
            // The dialog slides up from the bottom edge.
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.bottom_animation);
        }
        // With cancelling off, back presses and outside taps do not close the dialog, so the
        // dismiss calls in the three click handlers are what end it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        initData();
    }

    private void handleCloseClick(View view) {
        dismiss();
    }

    private void handleCancelClick(View view) {
        dismiss();
    }

    private void handleSubmitClick(View view) {
        // type 1 matches the detail request, which keeps this dialog's hits apart from the type 2
        // dialog's.
        HttpUtils.obtain().post("Partbaoxian/addhits", new Record().set("guid", UUIDUtils.getGUID()).set("type", 1));
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setData(Uri.parse(this.info.getStr("linkurl")));
        // Needed when the start does not come from an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ActivityUtils.startActivity(intent);
        dismiss();
    }

    public int getJobId() {
        return this.jobId;
    }

    public PartBaoxianDialog setJobId(int jobId) {
        this.jobId = jobId;
        return this;
    }

    public PartBaoxianDialog setOnCallBack(OnCallBack cc) {
        return this;
    }
}
