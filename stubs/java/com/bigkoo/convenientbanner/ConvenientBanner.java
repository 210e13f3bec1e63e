// Small stand-in for the ConvenientBanner library (com.bigkoo:convenientbanner), which no registry
// serves, with only the members this app calls.
package com.bigkoo.convenientbanner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;

import java.util.ArrayList;
import java.util.List;

/**
 * 广告轮播：一个 ViewPager，每页由 holder creator 造的 Holder 建视图并填数据；
 * 底部居中一排页码点（setPageIndicator 给出未选中、选中两张图）。
 */
public class ConvenientBanner<T> extends LinearLayout {

    private final ViewPager viewPager;
    private final LinearLayout indicatorGroup;
    private final List<ImageView> indicators = new ArrayList<>();
    private List<T> datas = new ArrayList<>();
    private int[] indicatorIds;

    public ConvenientBanner(Context context) {
        this(context, null);
    }

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        FrameLayout frame = new FrameLayout(context);
        viewPager = new ViewPager(context);
        frame.addView(viewPager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        indicatorGroup = new LinearLayout(context);
        indicatorGroup.setOrientation(HORIZONTAL);
        FrameLayout.LayoutParams indicatorParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        indicatorParams.bottomMargin = dp(10);
        frame.addView(indicatorGroup, indicatorParams);
        addView(frame, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicators(position);
            }
        });
    }

    public ConvenientBanner setPages(final CBViewHolderCreator holderCreator, List<T> datas) {
        this.datas = datas;
        // One page per item with no wrapping, unlike the library's banner, which loops by default
        // so that paging past the last item shows the first again.
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return ConvenientBanner.this.datas.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            @SuppressWarnings("unchecked")
            public Object instantiateItem(ViewGroup container, int position) {
                Holder<T> holder = (Holder<T>) holderCreator.createHolder();
                View view = holder.createView(container.getContext());
                holder.UpdateUI(container.getContext(), position, ConvenientBanner.this.datas.get(position));
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        if (indicatorIds != null) {
            setPageIndicator(indicatorIds);
        }
        return this;
    }

    /** 是否显示页码点 */
    public ConvenientBanner setPointViewVisible(boolean visible) {
        indicatorGroup.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    /** page_indicatorId[0] 是未选中的点，[1] 是选中的点 */
    public ConvenientBanner setPageIndicator(int[] page_indicatorId) {
        indicatorIds = page_indicatorId;
        indicatorGroup.removeAllViews();
        indicators.clear();
        for (int i = 0; i < datas.size(); i++) {
            ImageView point = new ImageView(getContext());
            point.setPadding(dp(5), 0, dp(5), 0);
            indicators.add(point);
            indicatorGroup.addView(point);
        }
        updateIndicators(viewPager.getCurrentItem());
        return this;
    }

    private void updateIndicators(int current) {
        if (indicatorIds == null) {
            return;
        }
        for (int i = 0; i < indicators.size(); i++) {
            indicators.get(i).setImageResource(i == current ? indicatorIds[1] : indicatorIds[0]);
        }
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }
}
