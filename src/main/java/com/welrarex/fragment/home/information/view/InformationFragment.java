/*
 * Shows a pull-to-refresh news list topped by an auto-scrolling banner, with InformationPresenter
 * supplying the data. onCreateView builds the list and asks the presenter for banner and news
 * data, and the presenter calls back into initHeaderView and setAdapterList. A Timer posts a
 * message every four seconds to mHandler, which advances the ViewPager while isLoop is true.
 * Touches on the pager pause that, and page changes update the dots and the next page index.
 * onDestroyView stops the timer and drops queued messages.
 */
package com.welrarex.fragment.home.information.view;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.welrarex.R;
import com.welrarex.adapter.InformationAdapter;
import com.welrarex.adapter.InformationHeaderAdapter;
import com.welrarex.fragment.base.BaseFragment;
import com.welrarex.fragment.home.information.presenter.InformationPresenter;
import com.welrarex.model.home.BannerEntity;
import com.welrarex.model.home.InformationEntity;
import com.welrarex.view.pulltorefresh.PullToRefreshBase;
import com.welrarex.view.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class InformationFragment extends BaseFragment implements InformationView, AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener2 {
    InformationPresenter presenter;

    private PullToRefreshListView mListview;
    private InformationAdapter mInformationAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_information, null);
        presenter = new InformationPresenter(getContext(), this);
        initView(view);
        // The banner header and the news rows are filled in separately, through initHeaderView and
        // setAdapterList.
        presenter.getBanner(inflater);
        presenter.getNews();
        return view;
    }

    private void initView(View view) {
        mListview = (PullToRefreshListView) view.findViewById(R.id.id_listview);
        mInformationAdapter = new InformationAdapter(getContext());
        mListview.setAdapter(mInformationAdapter);
        mListview.setOnItemClickListener(this);
        mListview.setOnRefreshListener(this);
    }

    private ViewPager mViewPager;

    private TimerTask timerTask;
    /**
     * Page the next timer tick moves to; the handler reads and then increments it, and
     * onPageSelected resets it.
     */
    private int currentItem = 0;
    private ImageView[] imgs;
    private Timer timer;
    /**
     * Handler() without a looper binds to the thread that creates the fragment, so ticks from the
     * Timer thread become ViewPager moves on that thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    if (isLoop) {
                        // Post-increment: the first tick at delay zero shows page 0 and leaves
                        // currentItem at 1, and the next tick shows page 1.
                        mViewPager.setCurrentItem(currentItem++);
                    }
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Cleared while a finger is on the banner so the timer does not move the page in the middle of
     * a swipe.
     */
    private boolean isLoop = true;

    @Override
    public void initHeaderView(LayoutInflater inflater, final ArrayList<BannerEntity.DataBean> dataList) {
        // Inflated against the list with attachToRoot false; the header is added to the list only
        // at the end of this method.
        View rootView = inflater.inflate(R.layout.layout_information_header, mListview, false);
        mViewPager = (ViewPager) rootView.findViewById(R.id.vpr_viewpager);
        LinearLayout llyt_point = (LinearLayout) rootView.findViewById(R.id.llyt_point);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        params.setMargins(2, 2, 2, 2);

        // One dot per banner item; dot 0 starts green because the pager opens on page 0.
        imgs = new ImageView[dataList.size()];
        for (int i = 0; i < dataList.size(); i++) {
            imgs[i] = new ImageView(getActivity());
            imgs[i].setLayoutParams(params);
            imgs[i].setImageResource(R.drawable.white_dot);
            llyt_point.addView(imgs[i]);
        }
        if (imgs.length > 0) {
            imgs[0].setImageResource(R.drawable.green_dot);
        }
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the next auto-scroll page one past the shown page, in step with manual swipes.
                currentItem = position + 1;
                setDot(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Returns false so the ViewPager still receives the touch and can be swiped by hand; up
        // and cancel both restore auto-scroll.
        mViewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        isLoop = false;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        isLoop = false;
                        break;
                    case MotionEvent.ACTION_UP:
                        isLoop = true;
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        isLoop = true;
                        break;
                }
                return false;
            }
        });
        startTimer();
        InformationHeaderAdapter informationHeaderAdapter = new InformationHeaderAdapter(getActivity(), dataList);
        mViewPager.setAdapter(informationHeaderAdapter);
        // ListView headers need AbsListView layout params: full width, with height taken from the
        // content.
        rootView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
        // Added as a list header, so it shifts the news rows down by the header count used in
        // onItemClick.
        mListview.getRefreshableView().addHeaderView(rootView);
    }


    /**
     * 开启计时
     */
    private void startTimer() {
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                mHandler.sendEmptyMessage(1);
            }
        };
        // First run right away, then every 4000 ms; each run only posts message 1 and touches no
        // views from the timer thread.
        timer.schedule(timerTask, 0, 4 * 1000);
    }

    private void setDot(int pos) {
        for (int i = 0; i < imgs.length; i++) {
            // The dot index is pos modulo the dot count, so with four dots page 5 lights dot 1.
            if (i == pos % imgs.length) {
                imgs[pos % imgs.length].setImageResource(R.drawable.green_dot);
            } else {
                imgs[i].setImageResource(R.drawable.white_dot);
            }

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling the timer alone could leave a tick already posted, so message 1 is also
        // removed before the view goes away.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        mHandler.removeMessages(1);
    }

    @Override
    protected String initFragmentName() {
        return "InformationFragment";
    }

    @Override
    public void setAdapterList(ArrayList<InformationEntity.DataBean> dataList) {
        // The adapter's list is set to the fetched items, and then the pull-to-refresh indicator
        // is stopped.
        mInformationAdapter.setList(dataList);
        mListview.onRefreshComplete();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Subtracts the header rows above the first news item, the banner header among them when
        // present, so the result indexes the presenter's news list.
        presenter.jumpAcitivity(position - mListview.getRefreshableView().getHeaderViewsCount());
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Clears the shown rows first, so the list stays empty until fresh news arrives.
        mInformationAdapter.clear();
        presenter.getNews();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // Pull-up sends the same news request as pull-down but does not clear the rows first.
        presenter.getNews();
    }
}
