/*
 * Provides one shared instance, created through a nested holder class, with two community-service
 * calls. One lists ReleaseCommintyGroupClassifyModel entries and the other submits a map of string
 * parameters; both are composed with TransformUtils.defaultSchedulers().
 */
package com.welrarex.single;

import com.welrarex.http.home.RetrofitManager;
import com.welrarex.http.home.rx.TransformUtils;
import com.welrarex.model.home.ReleaseCommintyGroupClassifyModel;

import java.util.List;
import java.util.Map;

import rx.Observable;

public class ReleaseCommintyGroupPresenterSingleApi {

    private ReleaseCommintyGroupPresenterSingleApi() {
    }

    /**
     * No lock is needed here. The JVM initializes the nested holder class, and so builds INSTANCE,
     * only on the first call, and class initialization is thread-safe.
     */
    public final static ReleaseCommintyGroupPresenterSingleApi getInstance(){
        return  ReleaseCommintyGroupHolderSingleApi.INSTANCE;
    }

    private static class ReleaseCommintyGroupHolderSingleApi {
        private static final ReleaseCommintyGroupPresenterSingleApi INSTANCE = new ReleaseCommintyGroupPresenterSingleApi();
    }

    public Observable<List<ReleaseCommintyGroupClassifyModel>> requestCommintyGrouop() {
        return RetrofitManager.getInstance()
                .getCommunityService()
                .queryCommintyGrouop()
                .compose(TransformUtils.<List<ReleaseCommintyGroupClassifyModel>>defaultSchedulers());
    }

    /**
     * The result is typed String, so subscribers receive the body as that type.
     */
    public Observable<String> requestCommintySubmitContent(Map<String,String> paramsMap) {
       return RetrofitManager.getInstance()
                .getCommunityService()
                .communitySubmitContent(paramsMap).compose(TransformUtils.<String>defaultSchedulers());
    }
}
