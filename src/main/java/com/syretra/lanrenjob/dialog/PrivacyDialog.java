/*
 * Builds the consent text as one spannable string by appending plain text and two clickable
 * labels, so each link covers exactly its own label. A tap on a link opens that page in the in-app
 * web screen, and the buttons hand the choice to the callback.
 */
package com.syretra.lanrenjob.dialog;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;

import com.syretra.lanrenjob.R;
import com.syretra.lanrenjob.core.base.BaseDialog;
import com.syretra.lanrenjob.databinding.DialogPrivacyBinding;
import com.syretra.lanrenjob.utils.FuncUtils;
import com.syretra.lanrenjob.utils.ResUtils;

/**
 * The consent to the user agreement and privacy policy, each named as a link to its page. Agree
 * calls onPositive, disagree onNegtive; the caller closes the dialog. Back does not close it.
 */
public class PrivacyDialog extends BaseDialog<DialogPrivacyBinding> {

    public PrivacyDialog(Context context) {
        super(context);
    }

    @Override
    protected void init() {
        setKeyCancel(false);
        // Outside taps are refused as well, so the two buttons are the only way out.
        setOutsideCancel(false);
        String app = ResUtils.getString(R.string.app_name);
        SpannableStringBuilder text = new SpannableStringBuilder("欢迎使用" + app + "！请您仔细阅读");
        link(text, "《用户协议》", FuncUtils.AGREEMENT_URL, "用户协议");
        text.append("和");
        link(text, "《隐私政策》", FuncUtils.PRIVACY_URL, "隐私政策");
        text.append("，了解我们如何收集、使用您的信息。点击“同意”即表示您已阅读并同意上述条款。");
        binding.txtContent.setText(text);
        // Without LinkMovementMethod the ClickableSpans would be drawn but would never receive
        // taps.
        binding.txtContent.setMovementMethod(LinkMovementMethod.getInstance());
        // onCallback is used without a null check, so a callback must be set before either button
        // is pressed.
        binding.btnPositive.setOnClickListener(v -> onCallback.onPositive());
        binding.btnNegtive.setOnClickListener(v -> onCallback.onNegtive());
    }

    private void link(SpannableStringBuilder text, String label, String url, String title) {
        // start is read before the append, so the span covers the label alone: e.g. with 20 chars
        // already present and a 6-char label, the span runs from 20 to 26. EXCLUSIVE_EXCLUSIVE
        // keeps text appended later outside the link.
        int start = text.length();
        text.append(label);
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                FuncUtils.goWeb(mContext, url, title);
            }
        }, start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
