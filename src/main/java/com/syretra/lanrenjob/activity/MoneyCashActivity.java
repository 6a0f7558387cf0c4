/*
 * Shows the wallet balance and lets the user withdraw. init loads the balance and the first page
 * of records side by side. balance is parsed from each reply and is what submit checks amounts
 * against. A successful withdrawal updates balance from the reply and restarts the record list at
 * page 1. page is the next page to request; a scroll to the very bottom asks for it when the
 * adapter allows.
 */
package com.syretra.lanrenjob.activity;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.syretra.lanrenjob.R;
import com.syretra.lanrenjob.bean.Record;
import com.syretra.lanrenjob.core.base.BaseActivity;
import com.syretra.lanrenjob.core.base.BaseListAdapter;
import com.syretra.lanrenjob.databinding.ActivityMoneyCashBinding;
import com.syretra.lanrenjob.utils.FuncUtils;
import com.syretra.lanrenjob.utils.HttpUtils;
import com.syretra.lanrenjob.utils.ToastUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * The balance from "user/info", a withdrawal posted to "wallet/cash" and the withdrawal records
 * from "wallet/cashlist", 10 per page, the next page at the bottom of the scroll view.
 */
public class MoneyCashActivity extends BaseActivity<ActivityMoneyCashBinding> {
    private BaseListAdapter mCashAdapter;
    /**
     * Next page to request, starting at 1; advanced only when a page reply succeeds.
     */
    private int page = 1;
    private int num = 10;
    /**
     * Zero until user/info answers, so every withdrawal before then is refused with 余额不足.
     */
    private BigDecimal balance = BigDecimal.ZERO;

    @Override
    protected void init() {
        setFullScreen();
        initViews();
        initListeners();
        loadMoney();
        loadData("init");
    }

    private void initViews() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mCashAdapter = new BaseListAdapter(mContext, new ArrayList<>()) {
            @Override
            public void bindData(NormalHolder holder, int position, Record item) {
                if (item != null) {
                    holder.text(R.id.txt_title, item.getStr("title"));
                    holder.text(R.id.txt_date, "申请时间：" + item.getStr("addtime"));
                    // With no donetime yet, the second date line is blank instead of showing a
                    // bare label.
                    holder.text(R.id.txt_date2, item.getStr("donetime").isEmpty() ? "" : "处理时间：" + item.getStr("donetime"));
                    holder.text(R.id.txt_money, item.getStr("money"));
                    holder.text(R.id.txt_status, item.getStr("status_name"));
                }
            }

            @Override
            public int bindView() {
                return R.layout.item_cash;
            }
        };
        binding.recyclerView.setAdapter(mCashAdapter);
    }

    private void initListeners() {
        binding.navBack.setOnClickListener(view -> finish());
        binding.btnSubmit.setOnClickListener(view -> submit());
        binding.scrollLayout.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Fires only when scrollY equals the exact maximum scroll, the child's height
                // minus the view's height. For example, 2000 and 800 give 1200. canLoadMore must
                // also allow it.
                if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) && mCashAdapter.canLoadMore()) {
                    loadData("load");
                }
            }
        });
    }

    private void loadMoney() {
        HttpUtils.obtain().post("user/info", new HttpUtils.OnCallBack() {
            @Override
            public void onSuccess(Record result) {
                Record data = FuncUtils.getRecord(result.getStr("data"));
                // Here any status above 0 counts as success, unlike the == 1 checks on other
                // screens.
                if (result.getInt("status") > 0 && data != null) {
                    showMoney(data.getStr("money"));
                }
            }

            @Override
            public void onError(String error) {
            }
        });
    }

    private void showMoney(String money) {
        // An empty money string is read as 0; the text shown keeps the server's own form.
        balance = new BigDecimal(money.isEmpty() ? "0" : money);
        binding.txtMoney.setText(money);
    }

    /**
     * Refuses an empty amount, one not above 0 and one above the balance before posting it.
     */
    private void submit() {
        String text = binding.editMoney.getText().toString().trim();
        if (text.isEmpty()) {
            ToastUtils.showMiddle("请输入提现金额", 2000);
            return;
        }
        BigDecimal amount;
        try {
            // Unparseable input becomes zero so that it fails the positive check below: "1.2.3"
            // becomes 0 and shows 请输入正确的提现金额.
            amount = new BigDecimal(text);
        } catch (NumberFormatException e) {
            amount = BigDecimal.ZERO;
        }
        if (amount.signum() <= 0) {
            ToastUtils.showMiddle("请输入正确的提现金额", 2000);
            return;
        }
        // compareTo ignores scale, so 10.00 against a balance of 10 passes, while 10.01 against 10
        // shows 余额不足.
        if (amount.compareTo(balance) > 0) {
            ToastUtils.showMiddle("余额不足", 2000);
            return;
        }
        // Posts the trimmed text as typed, not the parsed number: "010" is sent as "010".
        HttpUtils.obtain().post("wallet/cash", new Record().set("money", text), new HttpUtils.OnCallBack() {
            @Override
            public void onSuccess(Record result) {
                ToastUtils.showMiddle(result.getStr("msg"), 2000);
                Record data = FuncUtils.getRecord(result.getStr("data"));
                if (result.getInt("status") > 0 && data != null) {
                    showMoney(data.getStr("money"));
                    binding.editMoney.setText("");
                    // Paging restarts at 1 before the reload, so a reply still arriving for an
                    // older page no longer matches and is dropped by loadData.
                    page = 1;
                    loadData("init");
                }
            }

            @Override
            public void onError(String error) {
            }
        });
    }

    private void loadData(final String type) {
        // init clears the list so a reload replaces it; load appends.
        if (type.equals("init")) mCashAdapter.clear();
        Record record = new Record();
        // The current page is copied into the request here, and the reply later compares it with
        // the field.
        record.set("page", page);
        record.set("num", num);
        mCashAdapter.setFooterStatus("loading", "加载中...");
        HttpUtils.obtain().post("wallet/cashlist", record, new HttpUtils.OnCallBack() {
            @Override
            public void onSuccess(Record result) {
                // A reply for a page no longer awaited is stale: a withdrawal reloaded the list.
                if (!record.getInt("page").equals(page)) return;
                if (result.getInt("status") > 0) {
                    List<Record> list = FuncUtils.getRecordList(result.getStr("data"));
                    mCashAdapter.loadMore(list);
                    // The footer shows the server's message, and the next load asks for the
                    // following page.
                    mCashAdapter.setFooterStatus("loadmore", result.getStr("msg"));
                    page++;
                } else {
                    // A status of 0 or below is shown as the end of the list.
                    mCashAdapter.setFooterStatus("nomore", "暂无提现记录");
                }
            }

            @Override
            public void onError(String error) {
                mCashAdapter.setFooterStatus("loadmore", "加载失败");
            }
        });
    }
}
