/*
 * Implements the add-meeting presenter with RxJava 1 observables. Saving first uploads the files,
 * then builds a JSON array of name and url pairs from the comma-separated paths the upload
 * returns, and only then sends the meeting record. The view learns of success through addResult
 * and of any failure through showErrorMessage. Loading status choices is a single request whose
 * result goes straight to showMeetingStatus. Each subscription is kept in the inherited
 * subscriptions collection.
 */
package com.welrarex.activity.meeting;

import com.welrarex.activity.base.AbstractBasePresenter;
import com.welrarex.http.home.base.HttpUrl;
import com.welrarex.http.home.exception.ApiException;
import com.welrarex.http.home.rx.ExceptionObserver;
import com.welrarex.model.AttLeaveStatusBean;
import com.welrarex.model.MeetingAjdBean;
import com.welrarex.single.EMChatSingleApi;
import com.welrarex.single.UserInfoApi;
import com.welrarex.utils.LogUtil;
import com.welrarex.utils.file.FileHelper;

import java.io.File;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscription;

public class AddMeetingActivityPresenter extends AbstractBasePresenter implements AddMeetingActivityContract.Presenter {
    private AddMeetingActivityContract.View mContract;
    private final UserInfoApi api;

    /**
     * The constructor registers this object with the view through setPresenter, so the view holds
     * its presenter as soon as the presenter exists.
     */
    public AddMeetingActivityPresenter(AddMeetingActivityContract.View addMeetingView) {
        mContract = addMeetingView;
        mContract.setPresenter(this);
        api = new UserInfoApi();
    }

    @Override
    public void addMeetingInfo(int ownerId, int meetingType, String title, String content, String address, List<MeetingAjdBean> ajdBeen, int remindType, int repeatType, String remark, File... files) {
        // flatMap chains the save after the upload, so no save request is sent until the upload
        // emits its url string.
        Subscription subscribe = FileHelper.uploadFile("3", files).flatMap(url -> {
            LogUtil.log(url);
            JSONArray array;
            JSONObject object = null;
            String str = "";

            // If anything in the loop throws, including fewer paths than ajdBeen entries, the
            // error is passed on to the observer and the meeting is not saved.
            try {
                array = new JSONArray();
                for (int j = 0; j < ajdBeen.size(); j++) {
                    object = new JSONObject();
                    // Entry j takes the j-th comma-separated path. With url "a.png,b.png" and two
                    // beans, entry 0 gets the base plus "a.png" and bean 0's title, and entry 1
                    // gets "b.png".
                    object.put("url", HttpUrl.fileUrl("https://community-static.example/") + url.split(",")[j]);
                    object.put("name", ajdBeen.get(j).getTitle());
                    array.put(object);
                }

                str = array.toString();
                LogUtil.log(str);
            } catch (JSONException e) {
                e.printStackTrace();
                throw new RuntimeException(e);
            } catch (Exception e) {
                e.printStackTrace();
                throw new RuntimeException(e);
            }

            // The attachment array is passed to the save call as a JSON string. With no beans that
            // string is "[]".
            return EMChatSingleApi.getInstance()
                    .saveMeetingRecord(ownerId, meetingType, title, content,
                            address, str, remindType, repeatType, remark);
        }).subscribe(new ExceptionObserver<Object>() {
            @Override
            protected void onError(ApiException e) {
                mContract.showErrorMessage(e.getDisplayMessage());
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(Object o) {
                // onCompleted does nothing, so addResult runs once for each value the save
                // observable emits.
                mContract.addResult();
            }
        });
        subscriptions.add(subscribe);
    }

    @Override
    public void getMeetingStatus() {
        Subscription subscription = EMChatSingleApi.getInstance().getMeetingStatus().subscribe(new ExceptionObserver<List<AttLeaveStatusBean>>() {
            @Override
            protected void onError(ApiException e) {
                mContract.showErrorMessage(e.getDisplayMessage());
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(List<AttLeaveStatusBean> attLeaveStatusBeans) {
                mContract.showMeetingStatus(attLeaveStatusBeans);
            }
        });
        subscriptions.add(subscription);
    }

    @Override
    public void start() {

    }
}
