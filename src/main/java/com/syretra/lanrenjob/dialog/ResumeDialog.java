/*
 * Shows the resume form, asks the server which fields are missing and hides the rest, then on save
 * checks and posts only the rows still visible. Row visibility is the state the two steps share:
 * the user/resume reply sets it, and save reads it to decide which fields to require and send.
 * Back closes the dialog, but outside taps do not.
 */
package com.syretra.lanrenjob.dialog;

import android.content.Context;
import android.view.View;

import com.syretra.lanrenjob.bean.Record;
import com.syretra.lanrenjob.core.base.BaseDialog;
import com.syretra.lanrenjob.databinding.DialogResumeBinding;
import com.syretra.lanrenjob.utils.FuncUtils;
import com.syretra.lanrenjob.utils.HttpUtils;
import com.syretra.lanrenjob.utils.ToastUtils;

/**
 * 完善简历: asks for the resume fields the server reports missing (name, sex, age), saves them
 * with user/editresume, then calls OnCallBack.onSuccess(); the caller dismisses it.
 */
public class ResumeDialog extends BaseDialog<DialogResumeBinding> {

    public interface OnCallBack {
        void onSuccess();
    }

    /**
     * Kept apart from BaseDialog's onCallback; while it is null, a successful save gives no
     * signal.
     */
    private OnCallBack onSuccessCallBack;

    public ResumeDialog(Context context) {
        super(context);
    }

    @Override
    protected void init() {
        setKeyCancel(true);
        setOutsideCancel(false);
        initData();
        initListeners();
    }

    /**
     * Every row shows until user/resume answers; then only the missing ones stay.
     */
    private void initData() {
        HttpUtils.obtain().post("user/resume", new HttpUtils.OnCallBack() {
            @Override
            public void onSuccess(Record result) {
                // data comes back as JSON text inside the reply, so it is parsed a second time; if
                // it is not an object, resume is null and every row stays shown.
                Record resume = FuncUtils.getRecord(result.getStr("data"));
                if (result.getInt("status") == 1 && resume != null) {
                    // missing is searched as raw text, so each name is matched with its quotes:
                    // e.g. a value of ["sex","age"] hides only the name row, and the quotes stop a
                    // name from matching inside a longer one.
                    String missing = resume.getStr("missing");
                    binding.lineName.setVisibility(missing.contains("\"name\"") ? View.VISIBLE : View.GONE);
                    binding.lineSex.setVisibility(missing.contains("\"sex\"") ? View.VISIBLE : View.GONE);
                    binding.lineAge.setVisibility(missing.contains("\"age\"") ? View.VISIBLE : View.GONE);
                }
            }

            // A failed request changes nothing, so all rows stay shown and save then requires all
            // three fields.
            @Override
            public void onError(String errorMsg) {
            }
        });
    }

    private void initListeners() {
        binding.btnSave.setOnClickListener(view -> save());
    }

    /**
     * Posts the shown fields; an empty one is refused with a toast.
     */
    private void save() {
        // Checks run name, sex, age and stop at the first empty field, so only one toast shows and
        // nothing is posted.
        Record input = new Record();
        if (binding.lineName.getVisibility() == View.VISIBLE) {
            String name = binding.editName.getText().toString().trim();
            if (name.isEmpty()) {
                ToastUtils.showMiddle("请填写姓名", 2000);
                return;
            }
            input.set("name", name);
        }
        if (binding.lineSex.getVisibility() == View.VISIBLE) {
            // Either radio button counts; with neither checked, no sex is assumed.
            if (!binding.rbMan.isChecked() && !binding.rbWoman.isChecked()) {
                ToastUtils.showMiddle("请选择性别", 2000);
                return;
            }
            input.set("sex", binding.rbMan.isChecked() ? "男" : "女");
        }
        if (binding.lineAge.getVisibility() == View.VISIBLE) {
            // Age is sent as the trimmed text; only emptiness is checked here.
            String age = binding.editAge.getText().toString().trim();
            if (age.isEmpty()) {
                ToastUtils.showMiddle("请填写年龄", 2000);
                return;
            }
            input.set("age", age);
        }
        // When no row is visible, the request goes out with an empty record.
        HttpUtils.obtain().post("user/editresume", input, new HttpUtils.OnCallBack() {
            @Override
            public void onSuccess(Record result) {
                // Only status 1 counts as saved; any other status shows the server's msg and
                // leaves the dialog open.
                if (result.getInt("status") == 1) {
                    if (onSuccessCallBack != null) {
                        onSuccessCallBack.onSuccess();
                    }
                } else {
                    ToastUtils.showMiddle(result.getStr("msg"), 2000);
                }
            }

            @Override
            public void onError(String errorMsg) {
                ToastUtils.showMiddle(errorMsg, 2000);
            }
        });
    }

    public ResumeDialog setOnCallBack(OnCallBack onCallBack) {
        this.onSuccessCallBack = onCallBack;
        return this;
    }
}
