/*
 * Lists pending friend requests and lets the user remove them. onCreate wires the adapter's delete
 * clicks to DeleteRequestPresenter and starts getFriendRequest, which fills dataBeans and the
 * adapter when the server answers with code 0. A delete click records the row position and sets
 * mDeleting. On success the callback drops that row from dataBeans and passes the list back to the
 * adapter. Both callbacks clear mDeleting so the next delete may start.
 */
package com.welrarex.activity.home.newfriends.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ListView;

import com.welrarex.R;
import com.welrarex.activity.base.BaseActivity;
import com.welrarex.activity.home.addfrend.view.AddFrendActivity;
import com.welrarex.activity.home.newfriends.presenter.DeleteRequestPresenter;
import com.welrarex.adapter.FriendRequestAdapter;
import com.welrarex.http.home.OKHttpCallback;
import com.welrarex.http.home.OkHttpWork;
import com.welrarex.http.home.base.HttpUrl;
import com.welrarex.http.home.bean.ErrEntity;
import com.welrarex.model.home.FriendListEtity;
import com.welrarex.utils.SaveInforUtils;
import com.welrarex.utils.ToastUtil;
import com.welrarex.view.dialog.ShareDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.request.RequestCall;

import java.util.List;

/*
   新的朋友界面
 */
public class NewFriendActivity extends BaseActivity implements DeleteRequestView{

    private FriendRequestAdapter adapter;
    private DeleteRequestPresenter presenter;
    private List<FriendListEtity.DataBean> dataBeans;
    /**
     * Index of the row whose delete is in flight; deleteRequestSuccess reads it to know which
     * entry to drop.
     */
    private int mPosition;
    /**
     * True while a delete request is outstanding; further delete clicks are ignored until a
     * callback clears it.
     */
    private boolean mDeleting;

    @Override
    protected String initActivityName() {
        return "NewFriendActivity";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_friend);
        ListView listView = (ListView) this.findViewById(R.id.newfriend_list);
        presenter = new DeleteRequestPresenter(this,this);
        adapter = new FriendRequestAdapter(NewFriendActivity.this);
        adapter.setDeleteListener(new FriendRequestAdapter.onDeleteClickListener() {
            @Override
            public void onDeleteClick(int position) {
                // Ignoring clicks during a delete keeps mPosition pointing at the row the server
                // is deleting; a second click would overwrite it, and the success callback would
                // then remove that other entry.
                if (mDeleting) {
                    return;
                }
                mDeleting = true;
                mPosition = position;
                presenter.startDeleteRequest(dataBeans.get(position).getId());
            }
        });
        listView.setAdapter(adapter);
        getFriendRequest();

    }

    @Override
    protected void shareDialogShow() {
        ShareDialog shareDialog = new ShareDialog(null, this, invitePrensenterComp, filePath);
        shareDialog.showAtLocation((View) findViewById(R.id.activity_new_friend), Gravity.BOTTOM,0,0);

    }

    public void myClick(View view){
        switch (view.getId()){
            case R.id.back:
                    finish();
                break;

            case R.id.newfriend_add_btn:{
                Intent intent = new Intent(NewFriendActivity.this,AddFrendActivity.class);
                startActivity(intent);

                break;
            }

        }

    }

    void getFriendRequest() {
        RequestCall requestCall = OkHttpUtils.get()
                .url(HttpUrl.FRIEND_REQUEST)
                .addHeader("Cookie", SaveInforUtils.Cookies(NewFriendActivity.this)).build();
        new OkHttpWork<FriendListEtity>(this,FriendListEtity.class,requestCall).getResult(new OKHttpCallback<FriendListEtity>() {
            @Override
            public void result(FriendListEtity etity) {
                // Only code 0 loads the list; any other code, like the empty noResult branch,
                // leaves the list as it was.
                if (etity.getCode() == 0){
                    dataBeans = etity.getData();
                    adapter.addList(etity.getData());
                }
            }

            @Override
            public void noResult(ErrEntity err) {

            }
        });
    }

    @Override
    public void deleteRequestSuccess(Object object) {
        mDeleting = false;
        // Removing shifts later entries down by one, e.g. deleting index 1 of three moves the old
        // index 2 to index 1, and the shortened list is then handed to the adapter.
        dataBeans.remove(mPosition);
        adapter.addList(dataBeans);
    }

    @Override
    public void deleteRequestFailed(Object object) {
        mDeleting = false;
        ToastUtil.showLong(NewFriendActivity.this,"删除失败");
    }



}
