/*
 * Runs the attendance requests and hands their results to whichever view it was built with. Each
 * method subscribes to an Observable from HomeMainPresenterSingleApi, forwards onNext or onError
 * to a view, and adds the Subscription to the inherited subscriptions collection. Each constructor
 * sets one of the three view fields and leaves the others null, so only the methods for that view
 * may be used: built with a LeaveView, calling queryAttList ends in a NullPointerException when
 * the response or error arrives. Submits that carry files first upload them, join the returned
 * names into a URL list, and then chain the submit.
 */
package com.welrarex.activity.attendance;

import com.welrarex.activity.base.AbstractBasePresenter;
import com.welrarex.http.home.base.HttpUrl;
import com.welrarex.http.home.exception.ApiException;
import com.welrarex.http.home.rx.ExceptionObserver;
import com.welrarex.model.AttBean;
import com.welrarex.model.AttCodeBean;
import com.welrarex.model.AttDetailBean;
import com.welrarex.model.AttDetailPostBean;
import com.welrarex.model.AttGetDaysPostBean;
import com.welrarex.model.AttHistoryListItemBean;
import com.welrarex.model.AttLeaveBean;
import com.welrarex.model.AttLeavePostBean;
import com.welrarex.model.AttLeaveStatusBean;
import com.welrarex.model.AttListBean;
import com.welrarex.model.AttListPostBean;
import com.welrarex.model.StaffScheduleInfoPostBean;
import com.welrarex.model.StaffScheduleInfoResultBean;
import com.welrarex.model.outmodule.SearchOutDate;
import com.welrarex.single.HomeMainPresenterSingleApi;
import com.welrarex.utils.LogUtil;
import com.welrarex.utils.file.FileHelper;

import java.io.File;
import java.util.List;

import rx.Subscription;

/**
 * 考勤页面presenter
 */
public class AttendanceActivityPresenter extends AbstractBasePresenter implements AttendanceActivityContract.Presenter,
        AttendanceActivityContract.LeavePresenter,
        AttendanceActivityContract.LeaveDetailPresenter{

    /**
     * Clock-in view. It is set only by the public constructor and used by queryAttList,
     * getOutDate, getLeaveDate, getStaffScheduleInfo and attSubmit.
     */
    private AttendanceActivityContract.View mContract;

    /**
     * Leave view. It is set only by the LeaveView constructor and used by the leave list, leave
     * submit, status and day-count methods.
     */
    private AttendanceActivityContract.LeaveView leaveView;

    /**
     * Detail view. It is set only by its own constructor and used by getDetail alone.
     */
    private AttendanceActivityContract.LeaveDetailView leaveDetailView;

    public AttendanceActivityPresenter(AttendanceActivityContract.View mContract) {
        this.mContract = mContract;
        // Registers this presenter with the view so the view can start requests; the view must be
        // non-null.
        this.mContract.setPresenter(this);
    }

    /**
     * Package-private, so leave screens that create this presenter must be in this package.
     */
    AttendanceActivityPresenter(AttendanceActivityContract.LeaveView leaveView){
        this.leaveView = leaveView;
        this.leaveView.setPresenter(this);
    }

    AttendanceActivityPresenter(AttendanceActivityContract.LeaveDetailView leaveDetailView){
        this.leaveDetailView = leaveDetailView;
        this.leaveDetailView.setPresenter(this);
    }

    /**
     * Does nothing; no request starts until the view calls one of the query methods.
     */
    @Override
    public void start() {

    }

    //获取当前时间的考勤列表
    @Override
    public void queryAttList(AttListPostBean postBean) {
        Subscription subscription = HomeMainPresenterSingleApi.getInstance().getAttList(postBean)
                .subscribe(new ExceptionObserver<AttListBean>() {
                    @Override
                    protected void onError(ApiException e) {
                        // A failure is reported as null with no message, so showAttendanceList
                        // must accept null.
                        mContract.showAttendanceList(null);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(AttListBean bean) {

                        mContract.showAttendanceList(bean);
                    }
                });
        // Kept with the presenter's other subscriptions in the inherited collection.
        subscriptions.add(subscription);
    }

    //获取之前有没有进行补卡
    @Override
    public void getOutDate(AttListPostBean postBean) {
        Subscription subscription = HomeMainPresenterSingleApi.getInstance().getOutDate(postBean)
                .subscribe(new ExceptionObserver<List<SearchOutDate>>() {
                    @Override
                    protected void onError(ApiException e) {
                        // As in queryAttList, a failure reaches the view as null.
                        mContract.showOutDate(null);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(List<SearchOutDate> searchOutDates) {
                        mContract.showOutDate(searchOutDates);
                    }
                });
        subscriptions.add(subscription);
    }

    //获取之前有没有进行请假操作
    @Override
    public void getLeaveDate(AttListPostBean postBean) {
        Subscription subscription = HomeMainPresenterSingleApi.getInstance().getLeaveDate(postBean)
                .subscribe(new ExceptionObserver<List<SearchOutDate>>() {
                    @Override
                    protected void onError(ApiException e) {
                        mContract.showLeaveDate(null);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(List<SearchOutDate> searchOutDates) {
                        mContract.showLeaveDate(searchOutDates);
                    }
                });
        subscriptions.add(subscription);
    }


    //获取当前用户的部门信息
    @Override
    public void getStaffScheduleInfo(StaffScheduleInfoPostBean postBean) {
        Subscription subscription = HomeMainPresenterSingleApi.getInstance().getStaffScheduleInfo(postBean)
                .subscribe(new ExceptionObserver<StaffScheduleInfoResultBean>() {
                    @Override
                    protected void onError(ApiException e) {
                        mContract.showStaffScheduleInfo(null);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(StaffScheduleInfoResultBean bean) {
                        // The department data reaches the view unchanged, and a failure sends
                        // null.
                        mContract.showStaffScheduleInfo(bean);
                    }
                });
        subscriptions.add(subscription);
    }

    //上传考勤信息
    @Override
    public void attSubmit(AttBean bean, File... file) {
        // Only an explicit null array takes this branch. Calling attSubmit(bean) with no files
        // passes an empty array, which goes to the upload branch; there the loop runs zero times
        // and the picture field is set to an empty string.
        if(file==null){
            Subscription subscription = HomeMainPresenterSingleApi.getInstance().attSubmit(bean)
                    .subscribe(new ExceptionObserver<Object>() {
                        @Override
                        protected void onError(ApiException e) {
                            // The view gets both the error text and a false result.
                            mContract.showErrorMessage(e.getDisplayMessage());
                            mContract.attSubmitResult(false);
                        }

                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onNext(Object o) {
                            mContract.attSubmitResult(true);


                        }
                    });
            subscriptions.add(subscription);
        }else{
            // The submit is chained with flatMap so it starts only after the upload emits its
            // response string s.
            Subscription subscription =FileHelper.uploadFile("3", file)
                    .flatMap(s -> {
                        // The raw upload response is logged before it is parsed.
                        LogUtil.log(s);
                        //此时直接提交信息
                        String imageUrl = "";
                        // Builds one entry per file: the fileUrl prefix followed by the i-th
                        // comma-separated part of s, with commas between entries and none after
                        // the last. With two files and s = "a.jpg,b.jpg", the result is P +
                        // "a.jpg," + P + "b.jpg", where P is what fileUrl returns.
                        try {
                            for (int i = 0; i < file.length; i++) {
                                imageUrl += HttpUrl.fileUrl("https://community-static.27aichi.com/");
                                // s is split again on each pass. If it has fewer parts than there
                                // are files, the index throws here.
                                imageUrl += s.split(",")[i];
                                if (i != (file.length - 1))
                                    imageUrl += ",";
                            }
                            bean.setPic(imageUrl);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The observer below sees only this submit's outcome; the upload's
                        // response is consumed here.
                        return HomeMainPresenterSingleApi.getInstance().attSubmit(bean);
                    })
                    .subscribe(new ExceptionObserver<Object>() {
                        @Override
                        protected void onError(ApiException e) {
                            mContract.showErrorMessage(e.getDisplayMessage());
                            mContract.attSubmitResult(false);
                        }

                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onNext(Object o) {
                            mContract.attSubmitResult(true);
                        }
                    });
            subscriptions.add(subscription);
        }
    }

    //请假的状态
    //请假记录和状态查询
    @Override
    public void queryAttLeaveList(AttLeavePostBean postBean) {
        // Loads leave records and sends them to leaveView, so this presenter must have been built
        // with a LeaveView.
        Subscription subscription = HomeMainPresenterSingleApi.getInstance().getLeaveList(postBean)
                .subscribe(new ExceptionObserver<List<AttHistoryListItemBean>>() {
                    @Override
                    protected void onError(ApiException e) {
                        // On failure only a message is shown, and showLeaveList is not called.
                        leaveView.showErrorMessage(e.getDisplayMessage());
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(List<AttHistoryListItemBean> beans) {
                        leaveView.showLeaveList(beans);
                    }
                });
        subscriptions.add(subscription);
    }

    @Override
    public void attLeaveSubmit(AttLeaveBean bean, File... file) {
        // Same branching as attSubmit: an explicit null array skips the upload, and files are
        // joined into the attach field instead of the picture field.
        if(file==null) {
            Subscription subscription = HomeMainPresenterSingleApi.getInstance().attLeaveSubmit(bean)
                    .subscribe(new ExceptionObserver<Object>() {
                        @Override
                        protected void onError(ApiException e) {
                            leaveView.showErrorMessage(e.getDisplayMessage());
                            // The error text goes out twice: once as a message and once with the
                            // false result.
                            leaveView.attLeaveSubmitResult(false,e.getDisplayMessage());
                        }

                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onNext(Object o) {
                            // Success carries an empty error string.
                            leaveView.attLeaveSubmitResult(true,"");
                        }
                    });
            subscriptions.add(subscription);
        }else{
            Subscription subscription =FileHelper.uploadFile("3", file)
                    .flatMap(s -> {
                        LogUtil.log(s);
                        //此时直接提交信息
                        String imageUrl = "";
                        try {
                            for (int i = 0; i < file.length; i++) {
                                imageUrl += HttpUrl.fileUrl("https://community-static.27aichi.com/");
                                imageUrl += s.split(",")[i];
                                if (i != (file.length - 1))
                                    imageUrl += ",";
                            }
                            // If building the list threw, setAttach is skipped and the bean keeps
                            // its previous attach value.
                            bean.setAttach(imageUrl);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return HomeMainPresenterSingleApi.getInstance().attLeaveSubmit(bean);
                    })
                    .subscribe(new ExceptionObserver<Object>() {
                        @Override
                        protected void onError(ApiException e) {
                            // This branch does not call showErrorMessage, so the view receives the
                            // text only through attLeaveSubmitResult.
                            leaveView.attLeaveSubmitResult(false,e.getDisplayMessage());
                        }

                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onNext(Object o) {
                            leaveView.attLeaveSubmitResult(true,"");
                        }
                    });
            subscriptions.add(subscription);
        }
    }

    @Override
    public void getLeaveStatus(AttCodeBean bean) {
        Subscription subscription = HomeMainPresenterSingleApi.getInstance().getLeaveStatus(bean)
                .subscribe(new ExceptionObserver<List<AttLeaveStatusBean>>() {
                    @Override
                    protected void onError(ApiException e) {
                        // A failure shows a message and leaves the status list as it was.
                        leaveView.showErrorMessage(e.getDisplayMessage());
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(List<AttLeaveStatusBean> beans) {
                         // The list is passed on as received, including when it is empty.
                         leaveView.showLeaveStatus(beans);


                    }
                });
        subscriptions.add(subscription);
    }

    @Override
    public void getDays(AttGetDaysPostBean attLeaveBean) {
        // Requests the day count for the given bean; the Observable emits Float values.
        Subscription subscription = HomeMainPresenterSingleApi.getInstance().getDays(attLeaveBean)
                .subscribe(new ExceptionObserver<Float>() {
                    @Override
                    protected void onError(ApiException e) {
                        leaveView.showErrorMessage(e.getDisplayMessage());
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(Float bean) {

                         // The Float is unboxed to float here, so a null value would throw
                         // NullPointerException.
                         leaveView.showGetDays(bean);


                    }
                });
        subscriptions.add(subscription);
    }

    @Override
    public void getDetail(AttDetailPostBean bean) {
        // Calls the getLeaveStatus overload that takes an AttDetailPostBean; the observer type
        // shows that it emits an AttDetailBean.
        Subscription subscription = HomeMainPresenterSingleApi.getInstance().getLeaveStatus(bean)
                .subscribe(new ExceptionObserver<AttDetailBean>() {
                    @Override
                    protected void onError(ApiException e) {
                        // A failure only shows a message, and showDetail is not called.
                        leaveDetailView.showErrorMessage(e.getDisplayMessage());
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(AttDetailBean attDetailBeans) {
                        leaveDetailView.showDetail(attDetailBeans);
                    }
                });
        subscriptions.add(subscription);
    }
}
