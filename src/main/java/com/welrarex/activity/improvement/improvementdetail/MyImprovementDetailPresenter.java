/*
 * Connects the detail view to the improvement API singleton and to the RxBus event bus. The
 * constructor registers the presenter with the view and fetches the API instance. start subscribes
 * to the "StaffModel" topic and forwards each event's object to the view, and onDestroy
 * unregisters that same observable, so start must run before onDestroy. getImpDetail and
 * updateResolve each subscribe once to an API call. Errors go to showErrorMessage with the
 * exception's display text, and a result goes to showImpDetail or resolveOver.
 */
package com.welrarex.activity.improvement.improvementdetail;

import com.welrarex.activity.base.AbstractBasePresenter;
import com.welrarex.http.home.exception.ApiException;
import com.welrarex.http.home.rx.ExceptionObserver;
import com.welrarex.model.improvement.ImproveDetailsModel;
import com.welrarex.model.improvement.StaffModel;
import com.welrarex.single.improvement.ImproveMainPresenterSingleApi;
import com.welrarex.utils.LogUtils;
import com.welrarex.utils.rx.Event;
import com.welrarex.utils.rx.EventSubscriber;
import com.welrarex.utils.rx.RxBus;

import rx.Observable;

class MyImprovementDetailPresenter extends AbstractBasePresenter implements MyImprovementDetailConstract.Presenter {

  private MyImprovementDetailConstract.View view;
  private ImproveMainPresenterSingleApi improveMainPresenterSingleApi;
  private Observable<Event> observable;

  public MyImprovementDetailPresenter(MyImprovementDetailConstract.View view) {
    this.view = view;
    view.setPresenter(this);
    improveMainPresenterSingleApi = ImproveMainPresenterSingleApi.getInstance();
  }

  @Override
  public void start() {
    // The returned observable is kept in a field because onDestroy needs it to unregister this
    // subscription from the topic.
    observable = RxBus.get().register("StaffModel", new EventSubscriber<Event>() {
      @Override
      public void onEvent(Event event) {
        // The cast assumes that every event on this topic carries a StaffModel; an object of
        // another type throws ClassCastException here.
        StaffModel staffModel = (StaffModel) event.obj;
        view.showRxBusStafModel(staffModel);
      }
    });
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    RxBus.get().unregister("StaffModel", observable);
  }

  @Override
  public void getImpDetail(int id) {
    // The id is sent as a decimal string, so 42 becomes "42".
    improveMainPresenterSingleApi.improveGet(id + "").subscribe(new ExceptionObserver<ImproveDetailsModel>() {
      @Override
      protected void onError(ApiException e) {
        view.showErrorMessage(e.getDisplayMessage());
      }

      @Override
      public void onCompleted() {
      }

      @Override
      public void onNext(ImproveDetailsModel improveDetailsModel) {
        view.showImpDetail(improveDetailsModel);
        LogUtils.i("获取小改进详情数据");
      }
    });
  }

  @Override
  public void updateResolve(String content, String reviewContent, String nickname, int valuation, int resolveType, int resolveGroup) {
    // The six arguments are passed through in order without checks. Only a successful reply
    // reaches resolveOver.
    improveMainPresenterSingleApi.resolve(content, reviewContent, nickname, valuation, resolveType, resolveGroup).subscribe(new ExceptionObserver<Object>() {
      @Override
      protected void onError(ApiException e) {
        view.showErrorMessage(e.getDisplayMessage());
      }

      @Override
      public void onCompleted() {

      }

      @Override
      public void onNext(Object o) {
        LogUtils.i("提交完成");
        view.resolveOver();
      }
    });

  }
}
