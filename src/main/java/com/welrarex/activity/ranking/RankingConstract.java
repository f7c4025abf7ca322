/*
 * Ties the ranking screens to the shared presenter: View receives rank pages, ViewPraiseList
 * receives praising users, and Presenter offers rank, praise and praise-list requests, each keyed
 * by rank type, date type and time.
 */
package com.welrarex.activity.ranking;

import com.welrarex.activity.base.BasePresenter;
import com.welrarex.activity.base.BaseView;
import com.welrarex.model.PraiseListBean;
import com.welrarex.model.RankBean;

import java.util.List;

//排行榜

interface RankingConstract {

    interface View extends BaseView<Presenter> {

        void showRank(RankBean rankBean);
    }

    interface ViewPraiseList extends BaseView<Presenter> {

        void showPraiseList(List<PraiseListBean> list);
    }

    interface Presenter extends BasePresenter {

        void queryRank(String rankType, int page, int type, String time);

        void goPraise(String rankType, String id, int type, String time);

        void getPraiseList(int priseType, String uid, String rankType, String time);
    }
}
