/*
 * Pairs a view contract with a presenter contract for the knowledge lesson screens. Each presenter
 * method takes a KnowledgePostBean request, and the matching result arrives at a view method; for
 * example, the lesson detail asked for by getInfo arrives at showInfo.
 */
package com.welrarex.activity.knowledge;

import com.welrarex.activity.base.BasePresenter;
import com.welrarex.activity.base.BaseView;
import com.welrarex.model.KnowExamCheckResult;
import com.welrarex.model.KnowledgeIndexResultBean;
import com.welrarex.model.KnowledgeInfoDetailResultBean;
import com.welrarex.model.KnowledgePostBean;

public interface KnowledgeConstract {

    interface View extends BaseView<Presenter> {

        void showExamCheck(KnowExamCheckResult knowExamCheckResult);

        void showGetIndexResult(KnowledgeIndexResultBean knowledgeIndexResultBean);

        void showSetProcessResult();

        void showInfo(KnowledgeInfoDetailResultBean knowledgeInfoDetailResultBean);

        void showSubmitResult();

    }

    interface Presenter extends BasePresenter {

        /**
         * Every request uses the same bean type, and callers fill only the ids that a call needs:
         * getInfo is sent course and resource ids, while setProcess also carries request id,
         * chapter id and progress.
         */
        void getExamCheck(KnowledgePostBean knowledgePostBean);

        void getIndex(KnowledgePostBean knowledgePostBean);

        void setProcess(KnowledgePostBean knowledgePostBean);

        void getInfo(KnowledgePostBean knowledgePostBean);

        void favouriteSubmit(KnowledgePostBean knowledgePostBean);
    }

}
