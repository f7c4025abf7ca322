/*
 * Backs a ListView of saved addresses and sends per-row delete and set-default requests to the
 * server. addList replaces the contents wholesale, and getView binds each row, builds its address
 * line and marks the default entry. The delete and edit buttons reach the adapter's own onClick
 * through the row position stored as each button's tag, while the default toggle uses a per-row
 * listener. Replies come back through OkHttpWork callbacks, which update the list in place and
 * redraw.
 */
package com.welrarex.activity.home.adress;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrarex.R;
import com.welrarex.activity.home.adress.view.EditAdressAcitity;
import com.welrarex.http.home.OKHttpCallback;
import com.welrarex.http.home.OkHttpWork;
import com.welrarex.http.home.base.HttpUrl;
import com.welrarex.http.home.bean.ErrEntity;
import com.welrarex.model.home.AdressInfoEntity;
import com.welrarex.utils.SaveInforUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.request.RequestCall;

import java.util.ArrayList;

/**
 * One instance is the click listener for every row's delete and edit buttons, so the tag is the
 * only thing that tells rows apart.
 */
public class AdressAdapter extends BaseAdapter implements View.OnClickListener{
    Context context;
    /**
     * Created in the constructor; addList clears and refills this same instance rather than
     * assigning a new one.
     */
    ArrayList<AdressInfoEntity.DataBean>list;

    public AdressAdapter(Context context){
        this.context=context;
        list=new ArrayList<>();
    }
    /**
     * Copies the references of the given entries, so the bean objects are shared with the caller
     * while the list itself is not; a null argument throws in addAll.
     */
    public void addList(ArrayList<AdressInfoEntity.DataBean>list){
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        return list==null?0:list.size();
    }

    @Override
    public Object getItem(int i) {
        // Positions outside 0..getCount()-1 throw from ArrayList.get.
        return list==null?null:list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids do not stay with an address once the list is
        // refilled.
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        ViewHodler viewHodler;
        // Inflates and caches the fixed child views only when no recycled row is offered; a
        // recycled row brings its holder back through its tag.
        if(convertView==null){
            viewHodler=new ViewHodler();
            convertView=LayoutInflater.from(context).inflate(R.layout.list_adress,null);
            viewHodler.name_tv=(TextView) convertView.findViewById(R.id.adress_name_tv);
            viewHodler.adress_tv=(TextView)convertView.findViewById(R.id.adress_details_tv);
            viewHodler.phone_tv=(TextView)convertView.findViewById(R.id.adress_phone_tv);
            viewHodler.delete_tv=(LinearLayout) convertView.findViewById(R.id.adress_delete_btn);
            viewHodler.compiler_tv=(LinearLayout)convertView.findViewById(R.id.adress_compiler_btn);
            convertView.setTag(viewHodler);
        }else{
            viewHodler=(ViewHodler)convertView.getTag();
        }
        LinearLayout isDefault=(LinearLayout)convertView.findViewById(R.id.adress_radio);
        final ImageView iv_radio=(ImageView)convertView.findViewById(R.id.iv_radio);
        final TextView tv_radio=(TextView)convertView.findViewById(R.id.tv_radio);
        final AdressInfoEntity.DataBean adress=list.get(position);
        viewHodler.name_tv.setText(adress.getConsignee());
        // Any region field that is null is set to a single space so the equals calls
        // below cannot hit null. This writes into the bean itself, so the edit screen later
        // receives the spaces.
        if (adress.getareaID() == null || adress.getproviceID() == null || adress.getcityID() == null) {
            adress.setproviceID(adress.getproviceID() == null ? " " : adress.getproviceID());
            adress.setcityID(adress.getcityID() == null ? " " : adress.getcityID());
            adress.setareaID(adress.getareaID() == null ? " " : adress.getareaID());
        }
      // Equal region names collapse, and parts are joined with no separator: province P, city P,
      // area A gives P+A+street+address; P,P,P gives just P; P,C,C gives P+C; otherwise all three
      // appear.
      if (adress.getproviceID().equals(adress.getcityID()) && !adress.getcityID().equals(adress.getareaID())) {
            viewHodler.adress_tv.setText(adress.getproviceID() + adress.getareaID() + adress.getStreet() + adress.getAddress());
        } else if (adress.getproviceID().equals(adress.getcityID()) && adress.getcityID().equals(adress.getareaID())) {
            viewHodler.adress_tv.setText(adress.getproviceID() + adress.getStreet() + adress.getAddress());
        } else if (adress.getcityID().equals(adress.getareaID())) {
            viewHodler.adress_tv.setText(adress.getproviceID() + adress.getcityID() + adress.getStreet() + adress.getAddress());
        } else {
            viewHodler.adress_tv.setText(adress.getproviceID()+ adress.getcityID() + adress.getareaID() + adress.getStreet() + adress.getAddress());
        }
        viewHodler.phone_tv.setText(adress.getMobile());
        // Only the exact string 1 marks the default; null or any other value shows the unselected
        // radio and colour.
        if("1".equals(adress.getIs_default())){
            iv_radio.setImageResource(R.drawable.radio_true);
            tv_radio.setTextColor(context.getResources().getColor(R.color.color_00954d));
        }else{
            iv_radio.setImageResource(R.drawable.radio_false);
            tv_radio.setTextColor(context.getResources().getColor(R.color.xinxi));
        }
        //设置为默认地址
        isDefault.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A row whose flag is null or 0 sends a request with is_default 1; a row already
                // at 1, or with any other value, sends nothing.
                if(adress.getIs_default()==null||adress.getIs_default().equals("0")) {
                    editDefault(adress.getId(), "1", position);
                }
            }
        });
        viewHodler.delete_tv.setOnClickListener(this);
        // The tag is rewritten on every bind because a recycled row can show a different position
        // than before.
        viewHodler.delete_tv.setTag(position);
        viewHodler.compiler_tv.setOnClickListener(this);
        viewHodler.compiler_tv.setTag(position);
        return convertView;
    }

    @Override
    public void onClick(View view) {
        // Relies on getView having stored an Integer tag on both buttons before any click can
        // arrive.
        int position=(int)view.getTag();
        switch (view.getId()){
            case R.id.adress_delete_btn:
                AdressInfoEntity.DataBean dataBean=list.get(position);
                String id=dataBean.getId();
                deleteAdress(id,position);
                break;
            case R.id.adress_compiler_btn:
                // The edit screen reads this bean back with getSerializableExtra and checks
                // intent_type for edit, so both keys must match there.
                Intent intent=new Intent(context,EditAdressAcitity.class);
                intent.putExtra("intent_type","edit");
                intent.putExtra("adress_data",list.get(position));
                context.startActivity(intent);
                break;
        }
    }
    class ViewHodler{
        TextView name_tv,phone_tv,adress_tv;
        LinearLayout delete_tv,compiler_tv;
    }

    /**
     * Sends a GET with the session cookie and the address id; the row is removed locally only when
     * the reply reaches noResult with code 0, and any other outcome leaves the list as it was.
     */
    void deleteAdress(String id, final int position){
        // Held as an object rather than an index, so the later removal goes by the bean instead of
        // a position that may have shifted while the request was pending.
        final AdressInfoEntity.DataBean target=list.get(position);
        RequestCall requestCall=OkHttpUtils.get()
                .url(HttpUrl.DELETE_ADDRESS)
                .addHeader("Cookie",SaveInforUtils.Cookies(context))
                .addParams("id",id)
                .build();

        OkHttpWork okHttpWork=new OkHttpWork(context,ErrEntity.class,requestCall);
        okHttpWork.getResult(new OKHttpCallback() {
            @Override
            public void result(Object object) {

            }

            @Override
            public void noResult(ErrEntity errEntity) {
                if(errEntity.getCode()==0){
                    // Removes the row that was shown when the delete button was clicked.
                    list.remove(target);
                    notifyDataSetChanged();
                }

            }
        });
    }
    /**
     * POSTs only id and is_default; on code 0 it sets the row at the captured position to 1 and
     * every other row to 0. Example: three rows with position 1 end as 0, 1, 0.
     */
    void editDefault(String adresId, String isDefault, final int position){
        RequestCall requestCall= OkHttpUtils.post()
                .url(HttpUrl.EDIT_ADDRESS)
                .addHeader("Cookie",SaveInforUtils.Cookies(context))
                .addParams("id",adresId)
                .addParams("is_default",isDefault)
                .build();
        OkHttpWork okHttpWork=new OkHttpWork(context,ErrEntity.class,requestCall);
        okHttpWork.getResult(new OKHttpCallback() {
            @Override
            public void result(Object object) {

            }

            @Override
            public void noResult(ErrEntity errEntity) {
                Log.d("edit", "noResult: "+errEntity.getCode());
                if(errEntity.getCode()==0){
                    for(int i=0;i<list.size();i++){
                        if(i==position){
                            list.get(i).setIs_default("1");
                        }else {
                            list.get(i).setIs_default("0");
                        }
                            notifyDataSetChanged();
                    }
                }

            }
        });
    }
}
