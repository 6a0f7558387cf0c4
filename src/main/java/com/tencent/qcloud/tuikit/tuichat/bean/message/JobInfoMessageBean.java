/*
 * Turns a custom IM message whose payload is a JSON object into a job listing. onProcessMessage
 * decodes the bytes and passes each recognised key to its setter, then stores the text as the
 * extra that onGetDisplayString returns. Numeric keys go through String setters because Gson's
 * untyped map returns numbers as Double, so those setters parse the string and truncate it to int.
 * A field keeps its default (null or 0) when its key is absent.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIReplyQuoteBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.reply.CustomLinkReplyQuoteBean;

import java.util.HashMap;

public class JobInfoMessageBean extends TUIMessageBean {

    private String text;
    private int jobId;
    private String title;

    private String price;

    private String address;
    private String tags;
    private String content;

    private int signType;
    private int isPay;


    @Override
    public void onProcessMessage(V2TIMMessage v2TIMMessage) {
        // The bytes are decoded with the platform default charset, since new String(byte[]) names
        // none.
        byte[] data = v2TIMMessage.getCustomElem().getData();
        String jsonData = new String(data);
        try {
            Gson gson = new Gson();
            // With a raw HashMap target, Gson maps JSON numbers to Double, so each value is read
            // back through toString; a payload that is the literal null yields a null map, which
            // the check below skips.
            HashMap jobMessage = gson.fromJson(jsonData, HashMap.class);
            if (jobMessage != null) {
                // Keys are applied in this order, so an exception at, say, sign_type leaves text
                // through content set and is_pay unassigned.
                if (jobMessage.containsKey("text")) {
                    setText(jobMessage.get("text").toString());
                }
                if (jobMessage.containsKey("job_id")) {
                    // A non-numeric value makes parseDouble throw NumberFormatException, and a null
                    // value a NullPointerException; the catch below covers both.
                    setJobId(jobMessage.get("job_id").toString());
                }
                if (jobMessage.containsKey("title")) {
                    setTitle(jobMessage.get("title").toString());
                }
                if (jobMessage.containsKey("price")) {
                    setPrice(jobMessage.get("price").toString());
                }
                if (jobMessage.containsKey("address")) {
                    setAddress(jobMessage.get("address").toString());
                }
                // The payload key is "tag" while the field is named tags.
                if (jobMessage.containsKey("tag")) {
                    setTag(jobMessage.get("tag").toString());
                }
                if (jobMessage.containsKey("content")) {
                    setContent(jobMessage.get("content").toString());
                }
                if (jobMessage.containsKey("sign_type")) {
                    setSignType(jobMessage.get("sign_type").toString());
                }
                if (jobMessage.containsKey("is_pay")) {
                    setIsPay(jobMessage.get("is_pay").toString());
                }

            }
        } catch (JsonSyntaxException | NumberFormatException | NullPointerException e) {
            // malformed payload: keep the fields already set
        }

        // This runs even after a caught exception; if text was never set, the extra becomes null.
        setExtra(this.text);

    }



    public String getText() {
        return text;
    }

    public int getJobId() {
        return jobId;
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


    public void setText(String text) {
        this.text = text;
    }
    /**
     * Gson's Double prints as, e.g., "12.0", which Integer.parseInt would reject; parseDouble
     * accepts it and the cast gives 12. A fraction such as 7.9 truncates to 7, and values beyond
     * int range clamp to Integer.MAX_VALUE or MIN_VALUE.
     */
    public void setJobId(String jobId) {
        this.jobId = (int)Double.parseDouble(jobId);
    }
    public void setTitle(String title) {
        this.title = title;
    }

    public String getPrice() {
        return price;
    }

    public String getAddress() {
        return address;
    }

    public String getTag() {
        return this.tags;
    }
    public String getContent() {
        return this.content;
    }

    public int getSignType() {
        return this.signType;
    }

    public int getIsPay() {
        return this.isPay;
    }

    /**
     * This uses the same parse and truncation as setJobId, so a sign_type of 1 arrives as "1.0"
     * and is stored as 1.
     */
    public void setSignType(String signType) {
        this.signType = (int)Double.parseDouble(signType);
    }

    public void setIsPay(String isPay) {
        this.isPay = (int)Double.parseDouble(isPay);
    }

    public void setPrice(String price) {
        this.price = price;
    }
    public void setAddress(String address) {
        this.address = address;
    }
    public void setTag(String tags) {
        this.tags = tags;
    }
    public void setContent(String content) {
        this.content = content;
    }
}
