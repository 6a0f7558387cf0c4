/*
 * Edits the user's resume. initViews fills province and city from storage at once, then requests
 * the resume and fills every field from the reply. save checks the required fields, posts all six
 * values and closes the screen only on status 1; on any other status the inputs stay for
 * correction.
 */
package com.syretra.lanrenjob.activity;

import com.syretra.lanrenjob.R;
import com.syretra.lanrenjob.bean.Record;
import com.syretra.lanrenjob.core.base.BaseActivity;
import com.syretra.lanrenjob.databinding.ActivityResumeBinding;
import com.syretra.lanrenjob.utils.FuncUtils;
import com.syretra.lanrenjob.utils.HttpUtils;
import com.syretra.lanrenjob.utils.MMKVUtils;
import com.syretra.lanrenjob.utils.SensitiveKeys;
import com.syretra.lanrenjob.utils.ToastUtils;
import com.xuexiang.xutil.common.ClickUtils;

/**
 * The user's resume from "user/resume", edited and saved with "user/editresume". Province and city
 * start from the stored resume_province and resume_city until the resume has its own.
 */
public class ResumeActivity extends BaseActivity<ActivityResumeBinding> {

    @Override
    protected void init() {
        setFullScreen();
        initViews();
        initListeners();
    }

    private void initViews() {
        // Filled before the request so the fields are not empty while waiting, and they stay
        // filled if the request fails.
        binding.txtProvince.setText(MMKVUtils.getString(SensitiveKeys.RESUME_PROVINCE, ""));
        binding.txtCity.setText(MMKVUtils.getString(SensitiveKeys.RESUME_CITY, ""));
        HttpUtils.obtain().post("user/resume", new HttpUtils.OnCallBack() {
            @Override
            public void onSuccess(Record result) {
                Record resume = FuncUtils.getRecord(result.getStr("data"));
                if (!Integer.valueOf(1).equals(result.getInt("status")) || resume == null) {
                    ToastUtils.showMiddle(result.getStr("msg"), 2000);
                    return;
                }
                binding.txtName.setText(resume.getStr("name"));
                // Only 男 or 女 checks a radio; any other value leaves the group as it is, which
                // save then refuses.
                if ("男".equals(resume.getStr("sex"))) {
                    binding.radioMan.setChecked(true);
                } else if ("女".equals(resume.getStr("sex"))) {
                    binding.radioWoman.setChecked(true);
                }
                binding.txtAge.setText(resume.getStr("age"));
                binding.txtSchool.setText(resume.getStr("school"));
                // An empty province in the reply keeps the stored value rather than blanking the
                // field.
                if (!resume.getStr("province").isEmpty()) {
                    binding.txtProvince.setText(resume.getStr("province"));
                }
                if (!resume.getStr("city").isEmpty()) {
                    binding.txtCity.setText(resume.getStr("city"));
                }
            }

            @Override
            public void onError(String error) {
                ToastUtils.showMiddle(error, 2000);
            }
        });
    }

    private void initListeners() {
        binding.navBack.setOnClickListener(view -> finish());
        binding.btnSave.setOnClickListener(view -> {
            if (!ClickUtils.isFastDoubleClick(view)) {
                save();
            }
        });
    }

    /** Name, sex and age are required, as a sign-up needs them. */
    private void save() {
        String name = binding.txtName.getText().toString().trim();
        // RadioGroup returns -1 when no button in the group is checked.
        int sexId = binding.radioSex.getCheckedRadioButtonId();
        String age = binding.txtAge.getText().toString().trim();
        if (name.isEmpty()) {
            ToastUtils.showMiddle("请填写姓名", 2000);
            return;
        }
        if (sexId == -1) {
            ToastUtils.showMiddle("请选择性别", 2000);
            return;
        }
        if (age.isEmpty()) {
            ToastUtils.showMiddle("请填写年龄", 2000);
            return;
        }
        // Any checked id other than radio_man is sent as 女; school, province and city may be sent
        // empty.
        Record input = new Record()
                .set("name", name)
                .set("sex", sexId == R.id.radio_man ? "男" : "女")
                .set("age", age)
                .set("school", binding.txtSchool.getText().toString().trim())
                .set("province", binding.txtProvince.getText().toString().trim())
                .set("city", binding.txtCity.getText().toString().trim());
        HttpUtils.obtain().post("user/editresume", input, new HttpUtils.OnCallBack() {
            @Override
            public void onSuccess(Record result) {
                ToastUtils.showMiddle(result.getStr("msg"), 2000);
                if (Integer.valueOf(1).equals(result.getInt("status"))) {
                    finish();
                }
            }

            @Override
            public void onError(String error) {
                ToastUtils.showMiddle(error, 2000);
            }
        });
    }
}
