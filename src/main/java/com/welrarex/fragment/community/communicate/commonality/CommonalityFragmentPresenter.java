/*
 * Loads contact data (friends, followed users, group members, groups and red-dot counts) through
 * CommonalityPresenterSingleApi and hands each result to the view held in mContsact. For every
 * person or group list, a doOnNext step first tags each entry with the uppercased first pinyin
 * letter of its nickname or title, or "#" when that letter falls outside A–Z. The view's
 * showGetPinYin can then pass the list back to queryCommonalityModePinYin, which sorts it, builds
 * the letter index and calls showCommonalityModel. Each request's Subscription goes into the
 * inherited subscriptions collection. start() registers an RxBus listener on "attention" that
 * onDestroy() unregisters using the stored observable, so start must run before onDestroy.
 */
package com.welrarex.fragment.community.communicate.commonality;

import com.welrarex.activity.base.AbstractBasePresenter;
import com.welrarex.db.UserPerson;
import com.welrarex.dbservice.UserService;
import com.welrarex.http.home.exception.ApiException;
import com.welrarex.http.home.rx.ExceptionObserver;
import com.welrarex.model.ContactsReddotBean;
import com.welrarex.model.GroupBean;
import com.welrarex.model.community.AllFriendInfoListModel;
import com.welrarex.model.community.RelationFollwModel;
import com.welrarex.single.CommonalityPresenterSingleApi;
import com.welrarex.utils.ListSortUtils;
import com.welrarex.utils.PinyinUtils;
import com.welrarex.utils.rx.Event;
import com.welrarex.utils.rx.EventSubscriber;
import com.welrarex.utils.rx.RxBus;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscription;

/**
 * Presenter for the contact screens; every network result or error is reported back through the
 * view it is constructed with.
 */
public class CommonalityFragmentPresenter extends AbstractBasePresenter implements CommonalityFragmentContsact.Presenter {

    /**
     * View that receives every result and error message; set once in the constructor.
     */
    private CommonalityFragmentContsact.View mContsact;
    /**
     * Observable returned by the RxBus registration in start(); onDestroy needs this same instance
     * to unregister.
     */
    private Observable<Event> registerByUpdate;

    /**
     * Registers itself on the view straight away, so the view holds this presenter as soon as it
     * is built.
     */
    public CommonalityFragmentPresenter(CommonalityFragmentContsact.View commonalityFragment) {
        mContsact = commonalityFragment;
        mContsact.setPresenter(this);
    }

    @Override
    public void start() {
        // Each "attention" event clears the local user table and reloads the full list from the
        // network, so the cached list is rebuilt rather than patched.
        registerByUpdate = RxBus.get().register("attention", new EventSubscriber<Event>() {
            @Override
            public void onEvent(Event event) {
                UserService.getInstance().deleteAll();
                queryCommonalityModel();
            }
        });
    }

    /**
     * The page number is passed straight to the API; groups are tagged by title and delivered
     * through showGroupList.
     */
    @Override
    public void queryGroupList(int page) {
        Subscription subscription = CommonalityPresenterSingleApi.getInstance().queryCommonalityGroupList(page)
                .doOnNext(groupBean -> {
                    for (int i = 0; i < groupBean.getList().size(); i++) {
                        // The lookup result is uppercased here, as in the friend lists below.
                        String piny = PinyinUtils.getPinyinFirstLetter(groupBean.getList().get(i).getTitle()).toUpperCase();
                        // Only the first character decides the tag; for example a title whose
                        // pinyin starts with a digit or "_" ends up under "#".
                        char leter = piny.charAt(0);
                        if (leter > 'Z' || leter < 'A') {
                            piny = "#";
                        }
                        groupBean.getList().get(i).setPiny(piny);
                    }
                }).subscribe(new ExceptionObserver<GroupBean>() {
                    @Override
                    protected void onError(ApiException e) {
                        mContsact.showErrorMessage(e.getDisplayMessage());
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(GroupBean groupBean) {
                        mContsact.showGroupList(groupBean);
                    }
                });
        // Kept in the shared collection alongside every other request this presenter makes.
        subscriptions.add(subscription);

    }

    /**
     * Tags each friend by nickname and passes the list unsorted to showGetPinYin; sorting and
     * indexing happen later in queryCommonalityModePinYin.
     */
    @Override
    public void queryFriendslist() {
        Subscription subscription = CommonalityPresenterSingleApi.getInstance().queryFriendslist()
                .doOnNext(allFriendInfoListModel -> {
                    for (int i = 0; i < allFriendInfoListModel.getList().size(); i++) {
                        String piny = PinyinUtils.getPinyinFirstLetter(allFriendInfoListModel.getList().get(i).getUserinfo().getNickname()).toUpperCase();
                        char leter = piny.charAt(0);
                        if (leter > 'Z' || leter < 'A') {
                            piny = "#";
                        }
                        allFriendInfoListModel.getList().get(i).setPiny(piny);
                    }
                })
                .subscribe(new ExceptionObserver<AllFriendInfoListModel>() {
                    @Override
                    protected void onError(ApiException e) {
                        mContsact.showErrorMessage(e.getDisplayMessage());
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(AllFriendInfoListModel allFriendInfoListModel) {
                        mContsact.showGetPinYin(allFriendInfoListModel.getList());
                    }
                });
        subscriptions.add(subscription);
    }

    /**
     * Same flow as queryFriendslist, but the source is the followed-users list.
     */
    @Override
    public void queryAttentionList() {
        Subscription subscription = CommonalityPresenterSingleApi.getInstance().queryAttentionlist()
                .doOnNext(allFriendInfoListModel -> {
                    for (int i = 0; i < allFriendInfoListModel.getList().size(); i++) {
                        String piny = PinyinUtils.getPinyinFirstLetter(allFriendInfoListModel.getList().get(i).getUserinfo().getNickname()).toUpperCase();
                        char leter = piny.charAt(0);
                        if (leter > 'Z' || leter < 'A') {
                            piny = "#";
                        }
                        allFriendInfoListModel.getList().get(i).setPiny(piny);
                    }
                })
                .subscribe(new ExceptionObserver<AllFriendInfoListModel>() {
                    @Override
                    protected void onError(ApiException e) {
                        mContsact.showErrorMessage(e.getDisplayMessage());
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(AllFriendInfoListModel allFriendInfoListModel) {
                        mContsact.showGetPinYin(allFriendInfoListModel.getList());
                    }
                });
        subscriptions.add(subscription);
    }

    /**
     * The red-dot bean goes to the view unchanged, with no tagging step.
     */
    @Override
    public void queryDot() {
        Subscription subscription = CommonalityPresenterSingleApi.getInstance()
                .queryReddot()
                .subscribe(new ExceptionObserver<ContactsReddotBean>() {
                    @Override
                    protected void onError(ApiException e) {
                        mContsact.showErrorMessage(e.getDisplayMessage());
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(ContactsReddotBean contactsModel) {
                        mContsact.showReddot(contactsModel);
                    }
                });
        subscriptions.add(subscription);
    }

    /**
     * Replaces the local user table with the network list, then shows the list as re-read from
     * that table rather than the network objects.
     */
    @Override
    public void queryCommonalityModel() {
        Subscription subscription = CommonalityPresenterSingleApi.getInstance()
                .queryCommonalitylist()
                .doOnNext(allFriendInfoListModel -> {
                    for (int i = 0; i < allFriendInfoListModel.getList().size(); i++) {
                        String piny = PinyinUtils.getPinyinFirstLetter(allFriendInfoListModel.getList().get(i).getUserinfo().getNickname()).toUpperCase();
                        char leter = piny.charAt(0);
                        if (leter > 'Z' || leter < 'A') {
                            piny = "#";
                        }
                        allFriendInfoListModel.getList().get(i).setPiny(piny);
                    }
                })
                .subscribe(new ExceptionObserver<AllFriendInfoListModel>() {
                    @Override
                    protected void onError(ApiException e) {
                        mContsact.showErrorMessage(e.getDisplayMessage());
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(AllFriendInfoListModel userTypeFriendResul) {
                        // Clearing first means users who dropped off the server list do not linger
                        // locally.
                        UserService.getInstance().deleteAll();
                        List<UserPerson> saveBean = UserService.getInstance().saveNetworkDataModel(userTypeFriendResul.getList());
                        UserService.getInstance().saveOrUpdate(saveBean);
                        // Entries read back from the table must carry their piny value, because
                        // the sort below calls getPiny() on each of them.
                        List<AllFriendInfoListModel.ListBean> dataModelList = UserService.getInstance().queryLocalDataModel();
                        // Puts "#" entries last and orders the rest by plain string comparison;
                        // for example tags ["#", "B", "A"] sort to ["A", "B", "#"]. Two "#"
                        // entries compare equal, so their relative order is kept.
                        Collections.sort(dataModelList, (o1, o2) -> {
                            if (o2.getPiny().equals("#")) {
                                return o1.getPiny().equals("#") ? 0 : -1;
                            } else if (o1.getPiny().equals("#")) {
                                return 1;
                            } else {
                                return o1.getPiny().compareTo(o2.getPiny());
                            }
                        });

                        mContsact.showGetPinYin(dataModelList);
                    }
                });
        subscriptions.add(subscription);
    }

    /**
     * Same tagging and sorting as queryCommonalityModel, for the list selected by gid, but the
     * local table is not touched.
     */
    @Override
    public void queryCommonalityModelById(String gid) {
        Subscription subscription = CommonalityPresenterSingleApi.getInstance()
                .queryCommonalitylistById(gid)
                .doOnNext(allFriendInfoListModel -> {
                    for (int i = 0; i < allFriendInfoListModel.getList().size(); i++) {
                        String piny = PinyinUtils.getPinyinFirstLetter(allFriendInfoListModel.getList().get(i).getUserinfo().getNickname()).toUpperCase();
                        char leter = piny.charAt(0);
                        if (leter > 'Z' || leter < 'A') {
                            piny = "#";
                        }
                        allFriendInfoListModel.getList().get(i).setPiny(piny);
                    }
                })
                .subscribe(new ExceptionObserver<AllFriendInfoListModel>() {
                    @Override
                    protected void onError(ApiException e) {
                        mContsact.showErrorMessage(e.getDisplayMessage());
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(AllFriendInfoListModel userTypeFriendResul) {

                        // The sort works on the model's own list in place, so the object delivered
                        // by the API is reordered.
                        List<AllFriendInfoListModel.ListBean> dataModelList = userTypeFriendResul.getList();
                        Collections.sort(dataModelList, (o1, o2) -> {
                            if (o2.getPiny().equals("#")) {
                                return o1.getPiny().equals("#") ? 0 : -1;
                            } else if (o1.getPiny().equals("#")) {
                                return 1;
                            } else {
                                return o1.getPiny().compareTo(o2.getPiny());
                            }
                        });

                        mContsact.showGetPinYin(dataModelList);
                    }
                });
        subscriptions.add(subscription);
    }

    /**
     * Sorts the caller's list in place, with "#" entries last, then builds the letter index and
     * sections used by the side letter bar.
     */
    @Override
    public void queryCommonalityModePinYin(List<AllFriendInfoListModel.ListBean> allFriendInfoListModels) {

        Collections.sort(allFriendInfoListModels, (o1, o2) -> {
            if (o2.getPiny().equals("#")) {
                return o1.getPiny().equals("#") ? 0 : -1;
            } else if (o1.getPiny().equals("#")) {
                return 1;
            } else {
                return o1.getPiny().compareTo(o2.getPiny());
            }
        });

        int size = allFriendInfoListModels.size();
        HashMap<String, Integer> letterIndexes = new HashMap<>();
        // The sections array has one slot per entry and starts empty; it and the empty map are
        // handed to sortList together with the sorted list, and whatever sortList puts in them
        // goes to the view.
        String[] sections = new String[size];
        ListSortUtils.getInstance().sortList(allFriendInfoListModels, letterIndexes, sections);
        mContsact.showCommonalityModel(allFriendInfoListModels, letterIndexes, sections);
    }

    /**
     * Only type is sent to the API; potion and the list are kept for the success callback, so the
     * view knows which row was acted on.
     */
    @Override
    public void queryFansAtentionType(int type, int potion, List<AllFriendInfoListModel.ListBean> allFriendInfoListModels) {

        Subscription subscription = CommonalityPresenterSingleApi.getInstance()
                .queryRelationFollow(type)
                .subscribe(new ExceptionObserver<RelationFollwModel>() {
                    @Override
                    protected void onError(ApiException e) {
                        mContsact.showErrorMessage(e.getDisplayMessage());
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(RelationFollwModel contactsModel) {
                        mContsact.showFansAttentionType(potion, allFriendInfoListModels, contactsModel);

                    }
                });
        subscriptions.add(subscription);
    }

    /**
     * result must be a Map whose "uid" and "is_follow" values are Strings, otherwise the casts
     * fail. Every row with a matching uid gets the parsed flag; for example {"uid": "42",
     * "is_follow": "1"} sets is_follow to 1 on the row whose uid is 42.
     */
    @Override
    public void updateAttentionStatus(List<AllFriendInfoListModel.ListBean> allFriendInfoListModel, Object result) {
        Map map = (Map) result;
        for (int i = 0; i < allFriendInfoListModel.size(); i++) {
            // uid is compared as text, so the row's numeric uid is turned into a string first.
            if (((String)map.get("uid")).equals(String.valueOf(allFriendInfoListModel.get(i).getUserinfo().getUid())))
            {
                allFriendInfoListModel.get(i).setIs_follow(Integer.parseInt((String)map.get("is_follow")));
            }
        }
    }

    /**
     * Only sorts and indexes the given list; it does not read the database.
     */
    @Override
    public void queryLocalDataModel(List<AllFriendInfoListModel.ListBean> listModels) {
        queryCommonalityModePinYin(listModels);
    }

    /**
     * Deletes the local record that matches the uid of the row at position, then drops that row
     * from the list; position must be a valid index into listModels.
     */
    @Override
    public void deleteLoaclDataDB(List<AllFriendInfoListModel.ListBean> listModels, int position, RelationFollwModel relationFollwModel) {
        // A new UserPerson carrying only the uid is enough to identify the record to delete.
        UserPerson person = new UserPerson();
        person.setUid(listModels.get(position).getUserinfo().getUid());
        UserService.getInstance().delete(person);
        listModels.remove(position);
    }

    /**
     * Runs the base cleanup first, then unregisters the "attention" listener with the observable
     * saved in start().
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister("attention", registerByUpdate);
    }
}
