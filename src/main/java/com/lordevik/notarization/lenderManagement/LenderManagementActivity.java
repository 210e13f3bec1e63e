/*
 * Shows a searchable, paged list of lenders for the user id kept in shared preferences. Each
 * search-text change and each pull-to-refresh clears the list and requests page 1, and scrolling
 * to the footer requests the next page through LendersPersenter. Replies come back through
 * showLenderList or showFail, which append results, advance the page counter and stop the refresh
 * spinner. The page field and datas list are shared by all these paths, so each reset clears both
 * before its request. A touch outside a focused EditText hides the soft keyboard.
 */
package com.lordevik.notarization.lenderManagement;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lordevik.base.adapter.LenderAdapter;
import com.lordevik.base.responseBean.LendersResponse;
import com.lordevik.notarization.carLoan.AddLenderActivity;
import com.lordevik.utils.SharedPreferencesUtils;
import com.business.R;
import com.business.view.swipeback.SwipeBackActivity;

import java.util.ArrayList;
import java.util.List;

public class LenderManagementActivity extends SwipeBackActivity implements View.OnClickListener, LendersContract.View, SwipeRefreshLayout.OnRefreshListener {
    @BindView(com.topca.lordevik.R.id.index_et)
    EditText index_et;
    @BindView(com.topca.lordevik.R.id.load_rv)
    RecyclerView load_rv;
    @BindView(R.id.add)
    ImageView add_img;
    @BindView(com.topca.lordevik.R.id.return_img)
    ImageView return_img;
    @BindView(com.topca.lordevik.R.id.sw_rl)
    SwipeRefreshLayout sw_rl;

    LendersPersenter persenter;
    LenderAdapter adapter;
    /**
     * Null until the first reply arrives; after that the same list grows page by page and is
     * cleared on each reset.
     */
    List<LendersResponse.Data> datas;
    long uid;
    /**
     * 当前页码
     */
    int page = 1;

    /**
     * Created on the main thread, so posted runnables run there after the current text callback
     * returns.
     */
    private Handler myhandler = new Handler();

    /**
     * Resets page to 1, empties the shown list, then asks for the first 10 matches of the current
     * text.
     */
    Runnable eChanged = new Runnable() {
        public void run() {
            String data = index_et.getText().toString();
            page = 1;
            if (datas != null) datas.clear();
            adapter.notifyDataSetChanged();
            persenter.getLenderList(uid, data, page, 10);
        }
    };

    private LinearLayoutManager manager;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.topca.lordevik.R.layout.lender_management_layout);
        ButterKnife.bind(this);
        persenter = new LendersPersenter(this);
        // Long.parseLong throws NumberFormatException when the stored value is not a number, so a
        // uid must be saved before this screen opens.
        uid = Long.parseLong(SharedPreferencesUtils.getParam(this, "uid", "").toString());
        initWidget();
        // Loads page 1 for the first display, using whatever text the search field holds.
        onRefresh();
    }

    private void initWidget() {
        sw_rl.setColorSchemeResources(
                android.R.color.holo_blue_light, android.R.color.holo_red_light,
                android.R.color.holo_orange_light, android.R.color.holo_green_light);
        sw_rl.setOnRefreshListener(this);
        // Pull-to-refresh stays off until onScrolled finds the list scrolled to its top.
        sw_rl.setEnabled(false);

        load_rv.setHasFixedSize(true);
        adapter = new LenderAdapter(this);
        manager = new LinearLayoutManager(this);
        load_rv.setLayoutManager(manager);
        load_rv.setAdapter(adapter);
        load_rv.addOnScrollListener(mOnScrollListener);

        add_img.setOnClickListener(this);
        return_img.setOnClickListener(this);

        index_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Log.d("T", s.toString() + "");
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.d("TM", s.toString());

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Both branches post eChanged, so each edit, including clearing the field, sends a
                // new page-1 request; an empty field only adds the hint. LendersModule disposes
                // the earlier request, so fast typing shows only the last reply.
                if (s.length() == 0) {
                    index_et.setHint("请输入姓名或拼音");
                    myhandler.post(eChanged);
                } else {
                    myhandler.post(eChanged);
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.add:
                Intent intent = new Intent(this, AddLenderActivity.class);
                startActivity(intent);
                break;
            case com.topca.lordevik.R.id.return_img:
                finish();
                break;
        }
    }


    @Override
    public void showLenderList(LendersResponse lendersResponse) {
        adapter.isShowFooter(true);
        if (datas == null) datas = new ArrayList<>();
        boolean ismore;
        // A total below the page size of 10 marks the last page. For example, total 7 leaves page
        // unchanged, hides the footer and sets nomore, so the scroll listener stops asking; total
        // 25 keeps the footer and moves page from 1 to 2 for the next scroll request.
        if (lendersResponse.getTotal() < 10) ismore = false;
        else ismore = true;
        datas.addAll(lendersResponse.getData());
        if (ismore) {
            // Page 1 hands the list to the adapter; later pages have grown the same list in place,
            // so the adapter is only notified.
            if (page == 1) adapter.setData(datas);
            else {
                adapter.notifyDataSetChanged();
            }
            page++;
        } else {
            adapter.isShowFooter(false);
            adapter.setNomore(true);
            if (page == 1) adapter.setData(datas);
            else adapter.notifyDataSetChanged();
        }
        // Stops the spinner whether the reply came from a swipe, a search or a scroll.
        sw_rl.setRefreshing(false);
    }

    @Override
    public void showFail(Throwable throwable) {
        Toast.makeText(this, "数据获取失败，请检查网络链接", Toast.LENGTH_LONG).show();
        sw_rl.setRefreshing(false);
    }

    @Override
    public void onRefresh() {
        // The page must return to 1 and the list must be cleared before the request, or the reply
        // would be appended to old rows under a wrong page number.
        page = 1;
        if (datas != null) datas.clear();
        adapter.notifyDataSetChanged();
        persenter.getLenderList(uid, index_et.getText().toString(), page, 10);
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Checks only on finger-down, so drags and lifts never hide the keyboard.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, ev)) {
                hideKeyboard(v.getWindowToken());
            }
        }
        // The event always goes on to super, so the touched view still receives it after the
        // keyboard is hidden.
        return super.dispatchTouchEvent(ev);
    }

    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        if ((v != null) && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            // Window coordinates of the focused EditText are compared with the touch point using
            // strict bounds. A field at left 20, top 100, 300 wide and 50 high hides the keyboard
            // for a touch at (400, 120), and a touch exactly on an edge counts as outside.
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

    private void hideKeyboard(IBinder token) {
        // A null token skips hiding, since there is no window to hide the keyboard from.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 判断是否需要加载的关键，首先获取当前屏幕的最后一个可见的ItemPosition然后加1（
     * 因为position是从0开始），然后和Adapter的总数进行比较，如果相等，就调用加载的方法
     */
    private RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
        // Last visible adapter position, refreshed on every scroll so that onScrollStateChanged
        // can compare it with the item count.
        private int lastVsisibleItem;

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Requests the next page only when scrolling has stopped, the last visible position is
            // the last adapter item, and the footer is showing. Example: a count of 11 needs
            // position 10 visible. The request uses the current search text.
            if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVsisibleItem + 1 == adapter.getItemCount() && adapter.isShowFooter()) {
                persenter.getLenderList(uid, index_et.getText().toString(), page, 10);
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            int topRowVerticalPosition =
                    (recyclerView == null || recyclerView.getChildCount() == 0) ?
                            0 : recyclerView.getChildAt(0).getTop();
            // Enables pull-to-refresh only when the first child's top is at or below the list's
            // top: a row scrolled up by 30px gives -30 and disables it, and an empty list gives 0
            // and enables it.
            sw_rl.setEnabled(topRowVerticalPosition >= 0);

            lastVsisibleItem = manager.findLastVisibleItemPosition();//获取当前屏幕最后可见的item的position

        }
    };
}
