/*
 * Turns a custom IM message carrying a JSON object into a job sign record with a job id, a log id
 * and a title, parsed in onProcessMessage the same way as the job info message. Its display string
 * is always empty, because the extra is set to "" after parsing, whether or not parsing succeeded.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIReplyQuoteBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.reply.CustomLinkReplyQuoteBean;

import java.util.HashMap;

public class JobSignMessageBean extends TUIMessageBean {

    private int jobId;
    private int logId;
    private String title;

    @Override
    public void onProcessMessage(V2TIMMessage v2TIMMessage) {
        byte[] data = v2TIMMessage.getCustomElem().getData();
        String jsonData = new String(data);
        try {
            Gson gson = new Gson();
            // Gson returns numbers as Double, so the ids reach the setters as text such as "42.0".
            HashMap jobMessage = gson.fromJson(jsonData, HashMap.class);
            if (jobMessage != null) {
                if (jobMessage.containsKey("job_id")) {
                    // If job_id fails to parse, log_id and title are skipped and the job id field
                    // is left unassigned.
                    setJobId(jobMessage.get("job_id").toString());
                }
                if (jobMessage.containsKey("log_id")) {
                    setLogId(jobMessage.get("log_id").toString());
                }
                if (jobMessage.containsKey("title")) {
                    setTitle(jobMessage.get("title").toString());
                }

            }
        } catch (JsonSyntaxException | NumberFormatException | NullPointerException e) {
            // malformed payload (also a non-numeric or null id): keep the fields already set
        }

        setExtra("");

    }

    public int getJobId() {
        return jobId;
    }
    public int getLogId() {
        return logId;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public Class<? extends TUIReplyQuoteBean> getReplyQuoteBeanClass() {
        return CustomLinkReplyQuoteBean.class;
    }

    @Override
    public String onGetDisplayString() {
        return getExtra();
    }
    public void setJobId(String jobId) {
        this.jobId = (int)Double.parseDouble(jobId);
    }
    /**
     * parseDouble accepts "42.0" where Integer.parseInt would not; the cast then truncates any
     * fraction, so 42.0 becomes 42.
     */
    public void setLogId(String logId) {
        this.logId = (int)Double.parseDouble(logId);
    }
    public void setTitle(String title) {
        this.title = title;
    }
}
