/*
 * Shows a paged, filterable history of transactions for one coin id, together with a summed total.
 * The activity reads the coin id and title from saved state or intent extras. It builds a type
 * picker and two date pickers, and drives a pull-to-refresh list. Every filter change or page
 * request goes through loadData, which compares the requested type and dates with the ones last
 * applied to decide whether to restart paging, then issues a page request and a summary request.
 * The date listeners call back into setStartDate and setEndDate, which store the pending dates and
 * reload.
 */
package ai.whisper.love.ui.mine;

import ai.whisper.center.http.modules.business.moliao.user.account.beans.LogsBean;
import ai.whisper.love.ui.widget.CustomActionBar;
import ai.whisper.uisp.activity.BasicActivity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lychat.love.R;
import com.tormeria.AppRouter;
import com.tormeria.AutoDisposeHelper;
import com.tormeria.BaseQuickAdapter;
import com.tormeria.DateUtils;
import com.tormeria.ErrorHandler;
import com.tormeria.IPickerViewData;
import com.tormeria.LifecycleProvider;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.tormeria.OptionsPickerBuilder;
import com.tormeria.OptionsPicker;
import com.tormeria.PixelUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.tormeria.SchedulerProvider;
import com.tormeria.SelfUserManager;
import com.tormeria.ServiceLocator;
import com.tormeria.StringFormatter;
import com.tormeria.ThrottleClickListener4;
import com.tormeria.TxType;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;

public class CbMingXiAct extends BasicActivity {
    public static final String TAG = "ai.whisper.love.ui.mine.CbMingXiAct";
    /**
     * Keys are prefixed with the class name so they do not clash with other extras in the same
     * bundle; createArguments, initBeforeView and onSaveInstanceState all use these same keys.
     */
    public static final String EXTRA_COIN_ID = CbMingXiAct.class.getName() + ".coin_id";
    public static final String EXTRA_TITLE = CbMingXiAct.class.getName() + ".title";

    public RecyclerView recyclerView;
    public SmartRefreshLayout refreshLayout;
    public BaseQuickAdapter<LogsBean.LogBean,BaseViewHolder> adapter;
    public int coinId;
    public String title;
    /**
     * Page size; a result with fewer entries than this marks the end of the list.
     */
    public final int pageSize = 15;
    /**
     * When true, the next non-empty page replaces the list instead of appending; it is cleared
     * only after such a page arrives.
     */
    public boolean reload = true;
    /**
     * Paging cursor: the id of the last entry shown, passed with the request to fetch the
     * following page; null asks for the first page.
     */
    public Long lastId = null;
    public TextView sumView;
    public OptionsPicker<CoinFilterItem> picker;
    public List<CoinFilterItem> filters = new ArrayList<>();
    public LinearLayout filterLayout;
    public LinearLayout priceLayout;
    public LinearLayout timeLayout;
    public LinearLayout endTimeLayout;
    public LinearLayout sumLayout;
    /**
     * Type filter sent with the last successful request; null means all types, which is also what
     * a "-1" choice from the picker becomes.
     */
    public String typeId = null;
    /**
     * Applied dates belong to the last successful request, while startDate and endDate below are
     * the pending choices from the pickers; any mismatch between the two pairs makes loadData
     * restart from the first page.
     */
    public String appliedStartDate = null;
    public String appliedEndDate = null;
    public String startDate = null;
    public String endDate = null;
    /**
     * Builds the extras bundle a caller puts into the launching intent, using the same keys
     * initBeforeView reads.
     */
    public static Bundle createArguments(int coinId,String title) {
        Bundle args = new Bundle();
        args.putInt(EXTRA_COIN_ID, coinId);
        args.putString(EXTRA_TITLE, title);
        return args;
    }

    @Override
    public void initBeforeView(@Nullable Bundle savedInstanceState) {
        super.initBeforeView(savedInstanceState);
        // On first launch there is no saved state, so the intent extras are read instead; on
        // recreation the values written by onSaveInstanceState are used.
        if (savedInstanceState == null){
            Intent intent = getIntent();
            savedInstanceState = intent.getExtras();
        }
        coinId = savedInstanceState.getInt(EXTRA_COIN_ID);
        title = savedInstanceState.getString(EXTRA_TITLE);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(EXTRA_COIN_ID, coinId);
        outState.putString(EXTRA_TITLE, title);
    }

    @Override
    public void onViewCreated(@Nullable Bundle savedInstanceState) {
        super.onViewCreated(savedInstanceState);
        CustomActionBar actionBar = findViewById(R.id.actionbar);
        refreshLayout = findViewById(R.id.srl_refresh);
        recyclerView = findViewById(R.id.rv_detail);
        TextView priceText = findViewById(R.id.tv_letter_price);
        // Only transaction types whose numeric value is in this list appear in the filter, in the
        // order TxType declares them.
        List<Integer> filtersType = Arrays.asList(new Integer[]{2, 3, 4, 5, 21, 22, 25, 26, 32, 33, 35, 36, 37, 41,
                42, 44, 49, 50, 51, 52, 53, 54, 55, 61, 62, 63, 64, 65, 66, 69, 70, 71, 72, 73, 74, 888});
        // Index 0 is the all-types entry with id "-1"; because this same list is given to the
        // picker, the picker's option index op1 maps straight into filters.
        filters.add(new CoinFilterItem("-1","全部"));
        for (TxType type: TxType.values()) {
            if (filtersType.contains(type.getValue())){
                filters.add(new CoinFilterItem(type.getValue()+"",type.getLabel()));
            }
        }
        // On confirm, filters by the chosen item's id and shows its name on the filter label.
        picker = new OptionsPickerBuilder(this, (op1, op2, op3, v) -> {
            CoinFilterItem item = filters.get(op1);
            filterByType(item.getId2());
            if (priceText!=null){
                priceText.setText(item.getName());
            }
        }).setAnimationStyle(10)
                .setCurrentItem(0).build();
        picker.setItems(filters);

        filterLayout = findViewById(R.id.ll_sx);
        priceLayout = findViewById(R.id.ll_letter_price);
        timeLayout = findViewById(R.id.ll_letter_time);
        endTimeLayout = findViewById(R.id.ll_letter_end);
        sumView = findViewById(R.id.tv_letter_sum);
        sumLayout = findViewById(R.id.ll_letter_sum);
        // For coin id 2 the type filter and the sum row are hidden; any other id shows both.
        if (coinId == 2){
            filterLayout.setVisibility(View.GONE);
            sumLayout.setVisibility(View.GONE);
        }else{
            filterLayout.setVisibility(View.VISIBLE);
            sumLayout.setVisibility(View.VISIBLE);
        }

        actionBar.setStyle(title);

        priceLayout.setOnClickListener(new ThrottleClickListener4() {
            @Override
            public void onThrottleClick(View v) {
                picker.show();
            }
        });

        TextView timeText = findViewById(R.id.tv_letter_time);
        TextView endTimeText = findViewById(R.id.tv_letter_end);
        // Shared lower bound for both date pickers, one month before now: opened on 15 March, the
        // pickers allow 15 February up to today.
        Calendar defaultCalendar = Calendar.getInstance();
        defaultCalendar.setTime(new Date());
        defaultCalendar.add(Calendar.MONTH,-1);
        timeLayout.setOnClickListener(new StartDateClickListener(this,defaultCalendar,timeText));
        endTimeLayout.setOnClickListener(new EndDateClickListener(this,defaultCalendar,endTimeText,timeText));
        setupList();
    }


    private void loadAll(){
        loadData(null);
    }

    /**
     * Wires pull-to-refresh and load-more to loadData, binds each log row, and ends with
     * autoRefresh, which fires onRefresh to load the first page.
     */
    private void setupList() {

        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A pull-down refresh drops the cursor and the type filter, so it reloads the
                // first page of all types while keeping the chosen dates.
                reload = true;
                lastId = null;
                typeId = null;
                loadAll();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more keeps the current type, so with unchanged dates loadData keeps lastId
                // and appends the next page.
                loadData(typeId);
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(this,RecyclerView.VERTICAL,false);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new BaseQuickAdapter<LogsBean.LogBean,BaseViewHolder>(R.layout.app_item_coin_detail) {
            @Override
            public void convert(@NonNull BaseViewHolder helper, LogsBean.LogBean item) {
                // Entries without a description show the transaction name; otherwise the
                // description is parsed for a bracketed user id.
                if (TextUtils.isEmpty(item.getDesc())){
                    helper.setText(R.id.tv_desc,item.getTransactionName());
                }else{
                    renderDescriptionSpan((TextView) helper.getView(R.id.tv_desc),item.getDesc());
                }
                helper.setText(R.id.tv_time, DateUtils.formatTime(item.getTime(),getString(R.string.app_coin_detail_item_time)));
                // Positive amounts get a leading plus and the blue colour; zero and negative
                // amounts use the red-pink colour, with negatives already carrying their minus
                // sign.
                if (item.getNum() > 0){
                    helper.setText(R.id.tv_num,"+"+item.getNum());
                    helper.setTextColor(R.id.tv_num, Color.parseColor("#3E9CFF"));
                }else{
                    helper.setTextColor(R.id.tv_num,Color.parseColor("#FF8696"));
                    helper.setText(R.id.tv_num,item.getNum() + "");
                }
                helper.setText(R.id.tv_remain, StringFormatter.format(getString(R.string.app_coin_detail_item_remain),item.getAfterNum()));
            }
        };
        recyclerView.setAdapter(adapter);
        //触发首次加载
        refreshLayout.autoRefresh();
    }

    /**
     * Turns a description such as "Gift from [12345] sent" into three spans: "Gift from " in dark
     * text, " 12345 " in blue as an un-underlined link that opens that user's home page, then "
     * sent" in dark text. Any parsing failure falls back to showing the raw description.
     */
    private void renderDescriptionSpan(TextView span,String desc){
        try {
            String[] sp = desc.split("\\[");
            String[] uid = new String[]{"",""};
            // Without a "[" there is no sp[1], so uid stays two empty strings and parseLong below
            // throws, which lands in the outer catch.
            try {
                uid = sp[1].split("]");
            }catch (Exception ex){
                Arrays.toString(sp);
            }
            // Non-numeric ids also throw here. If nothing follows the "]", split drops the empty
            // tail, uid has one element and reading uid[1] throws, so "Gift [12345]" is shown as
            // plain text.
            final long finalUid = Long.parseLong(uid[0]);
            SpanUtils.with(span).append(sp[0]).setForegroundColor(0xFF242A38)
                    .setFontSize(PixelUtils.dpToPx(this,14),false)
                    .append(" "+uid[0] + " ").setForegroundColor(0xFF429AFD)
                    .setFontSize(PixelUtils.dpToPx(this,14),false)
                    .setClickSpan(new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View widget) {
                            AppRouter.getInstance().openUserHomeIfNotBanned(CbMingXiAct.this,finalUid);
                        }

                        @Override
                        public void updateDrawState(@NonNull TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setUnderlineText(false);
                        }
                    })
                    .append(uid[1]).setForegroundColor(0xFF242A38)
                    .setFontSize(PixelUtils.dpToPx(this,14),false)
                    .create();
        }catch (Exception ex){
            ex.printStackTrace();
            span.setText(desc);
        }
    }

    /**
     * Fetches one page of logs for the current coin with the given type and the pending dates, and
     * refreshes the sum. Paging restarts, with the cursor cleared and the list replaced, when the
     * type differs from the applied one, when "-1" is requested, or when either pending date
     * differs from its applied date.
     */
    public final void loadData(String tp){
        // With typeId "21" and unchanged dates, loadData("21") keeps lastId and appends, while
        // loadData("22") starts over.
        if (!Objects.equals(tp,typeId) || "-1".equals(tp)){
            lastId = null;
            reload  = true;
        }
        if (!Objects.equals(startDate,appliedStartDate)){
            lastId = null;
            reload  = true;
        }
        if (!Objects.equals(endDate,appliedEndDate)){
            lastId = null;
            reload  = true;
        }
        // "-1" stands for all types and is sent as no type filter
        final String pubType = "-1".equals(tp) ? null : tp;
        SelfUserManager.getInstance().getFilteredLogs(coinId,
                pubType,startDate,endDate,
                lastId,pageSize).observeOn(SchedulerProvider.mainThread())
                .to(AutoDisposeHelper.bind(LifecycleProvider.from(this)))
                .subscribe(logsBean -> {
            // Applied values are recorded only on success, so after a failed request the next call
            // still sees the mismatch and restarts paging.
            typeId = pubType;
            appliedStartDate = startDate;
            appliedEndDate = endDate;
            refreshLayout.finishRefresh(true);
            refreshLayout.finishLoadMore(true);
            List<LogsBean.LogBean> logs = logsBean.getLogs();
            // Null logs are treated as an empty page.
            if(logs == null){
                logs = new ArrayList<>();
            }
            if (logs.isEmpty()){
                // An empty first page clears the list, while an empty later page leaves the loaded
                // rows; reload stays true, so a following non-empty page still replaces the list.
                if (reload){
                    adapter.setList(logs);
                }
                if (adapter.getEmptyLayout() == null
                        || adapter.getEmptyLayout().getChildCount() == 0){
                    adapter.setEmptyView(R.layout.app_recyclerview_empty);
                }
            }else {
                if(reload){
                    reload = false;
                    adapter.setList(logs);
                }else {
                    adapter.addData(logs);
                }
                // The cursor for the next load-more is the id of the last row of this page.
                LogsBean.LogBean last = logs.get(logs.size() - 1);
                lastId = last.getId();
            }
            // A full page of 15 leaves load-more enabled; 7 entries, or none, mark the end.
            refreshLayout.setNoMoreData(logs.size() >= pageSize ?false:true);
        }, error ->{
            ServiceLocator.getInstance(ErrorHandler.class).handle(error);
            refreshLayout.finishRefresh(false);
            refreshLayout.finishLoadMore(false);
        });
        // The sum is requested on every call, including load-more, with the same type and dates; a
        // null result or an error shows 0.
        SelfUserManager.getInstance()
                .getCoinSummary(coinId,pubType,startDate,endDate)
                .observeOn(SchedulerProvider.mainThread())
                .to(AutoDisposeHelper.bind(LifecycleProvider.from(this)))
                .subscribe(sum->{
                    if (sum != null){
                        sumView.setText(sum.getSum()+"");
                    }else{
                        sumView.setText("0");
                    }
                },error -> {
                    ServiceLocator.getInstance(ErrorHandler.class).handle(error);
                    sumView.setText("0");
                });
    }

    @Override
    public int getStatusBarId() {
        return R.id.vw_status;
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_cb_mingxil;
    }

    /**
     * Stores the chosen start date as yyyy-MM-dd (or clears it on null), shows it in the label,
     * then reloads with the current type, so loadData sees the changed date and restarts from the
     * first page. If the label view is absent, the date is left unchanged but the reload still
     * runs.
     */
    public final void setStartDate(Date date){
        TextView dateText = findViewById(R.id.tv_letter_time);
        if (dateText != null){
            if (date == null){
                dateText.setText("");
                startDate = null;
            }else{
                startDate = DateUtils.format(date, "yyyy-MM-dd");
                dateText.setText(DateUtils.format(date, "yyyy-MM-dd"));
            }

        }
        loadData(typeId);
    }
    /**
     * Same as setStartDate but for the end date; called with null by the end picker's cancel
     * button.
     */
    public final void setEndDate(Date date){
        TextView dateText = findViewById(R.id.tv_letter_end);
        if (dateText != null){
            if (date ==null){
                dateText.setText("");
                endDate = null;
            }else {
                endDate = DateUtils.format(date, "yyyy-MM-dd");
                dateText.setText(DateUtils.format(date, "yyyy-MM-dd"));
            }
        }
        loadData(typeId);
    }

    /**
     * Entry point for the picker callback; "-1" always restarts paging in loadData and is sent as
     * no type.
     */
    public final void filterByType(String type){
        loadData(type);
    }

    /**
     * Picker entry pairing the type id sent with the request and the label shown in the picker
     * list.
     */
    public static class CoinFilterItem implements IPickerViewData {

        public String id;
        public String name;
        public CoinFilterItem(String id2,String name){
            id = id2;
            this.name = name;
        }
        public String getName() {
            return name;
        }

        public String getId2(){
            return id;
        }
        public void setName(String name) {
            this.name = name;
        }

        public void setId(String id) {
            this.id = id;
        }

        @Override
        public String getPickerViewText() {
            return name;
        }
    }

}
