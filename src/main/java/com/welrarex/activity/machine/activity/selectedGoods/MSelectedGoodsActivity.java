/*
 * Lets the user pick one goods item from a store's goods list so labels can be bound to it on a
 * machine. initData reads the store from QrCodeManager's current code, and the machine id, label
 * list and order number from the launching intent. It then wires up the search box and the letter
 * side bar and asks the MSelectedGoodsImp presenter for the goods. The presenter answers through
 * showDisplay, which tags each item with an initial letter, sorts the list with PinyinComparator
 * and attaches a fresh adapter. Tapping an item opens MachineDialogUtils.MSelectedDialog with the
 * item, the ids, the label list and the presenter, and bindComplate or bindError then finish the
 * activity with RESULT_OK or RESULT_CANCELED.
 */
package com.welrarex.activity.machine.activity.selectedGoods;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.welrarex.R;
import com.welrarex.activity.machine.activity.addgoods.AddGoodsActivity;
import com.welrarex.activity.machine.activity.qrcode.QrCodeManager;
import com.welrarex.activity.machine.utils.MachineDialogUtils;
import com.welrarex.activity.machine.view.NoDoubleClickListener;
import com.welrarex.activity.machine.view.sortname.ClearEditText;
import com.welrarex.activity.machine.view.sortname.PinyinComparator;
import com.welrarex.activity.machine.view.sortname.PinyinUtils;
import com.welrarex.activity.machine.view.sortname.SideBar;
import com.welrarex.activity.newbase.BaseActivity;
import com.welrarex.adapter.machine.QueryGoodsAdapter;
import com.welrarex.model.machine.QrCodeBean;
import com.welrarex.model.machine.QueryGoodsBean;
import com.welrarex.utils.WaitDialogUtils;
import com.welrarex.utils.rx.Event;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Observable;

public class MSelectedGoodsActivity extends BaseActivity implements MSelectedGoodsConstract.MSectedGoodsView {

    /**
     * Master list from the latest query, tagged and sorted; filterData searches this list in both
     * of its branches, not the adapter's current rows.
     */
    private List<QueryGoodsBean> listGoods = new ArrayList<>();
    private RecyclerView recyclerView;
    /**
     * Built once in initData so the side bar and search box have an adapter to call before the
     * first load; showDisplay swaps in a new one.
     */
    private QueryGoodsAdapter queryGoodsAdapter;
    private ImageView ivBack;
    private MSelectedGoodsImp mSelectedGoodsImp;
    private ImageView ivSelectedGoodsAdd;
    /**
     * Current code from QrCodeManager; it supplies storeId and the createGood flag that decides
     * whether goods may be added.
     */
    private QrCodeBean qrCodeBean;
    private String machineId;
    private PinyinComparator pinyinComparator;
    private SideBar sideBar;
    private TextView tvDialog;
    private ClearEditText clearEditText;
    private String storeId;
    /**
     * labelList and orderNo are overwritten by the launching intent's extras and passed unchanged
     * to the binding dialog.
     */
    private String labelList="";
    private String orderNo="";
    private Observable<Event> replenEvent;
    /**
     * Loading dialog, created again before each reload and closed by showDisplay, onError or
     * bindComplate.
     */
    private Dialog dialog;
    @Override
    protected int initLayout() {
        return R.layout.activity_mselected_goods;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        dialog = WaitDialogUtils.createLoadingDialog(MSelectedGoodsActivity.this, "正在获取分类信息");
        ivBack = (ImageView) findViewById(R.id.iv_back_selected_goods);
        ivBack.setOnClickListener(new NoDoubleClickListener() {

            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });
        ivSelectedGoodsAdd = (ImageView) findViewById(R.id.iv_selected_goods_add);
        ivSelectedGoodsAdd.setOnClickListener(this);
        clearEditText = (ClearEditText) findViewById(R.id.filter_edit);

        // The hint is wrapped in a 12sp size span, so only the hint is drawn smaller and typed
        // text keeps the field's own size.
        SpannableString ss = new SpannableString("搜索商品");//定义hint的值
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(12, true);//设置字体大小 true表示单位是sp
        ss.setSpan(ass, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        clearEditText.setHint(new SpannedString(ss));
        // The cursor stays hidden until the field is clicked; onClick turns it on for filter_edit.
        clearEditText.setCursorVisible(false);
        clearEditText.setOnClickListener(this);
        recyclerView = (RecyclerView) findViewById(R.id.rl_selected_goods);
        qrCodeBean = QrCodeManager.getInstance().getQrCode();
        storeId = qrCodeBean.getStoreId();
        Log.e("商店Id",storeId);
        machineId = getIntent().getStringExtra("machineId");
        labelList = getIntent().getStringExtra("labelList");
        orderNo = getIntent().getStringExtra("orderNo");
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        pinyinComparator = new PinyinComparator();
        queryGoodsAdapter = new QueryGoodsAdapter(listGoods, this);
        sideBar = (SideBar)findViewById(R.id.sideBar);
        tvDialog = (TextView)findViewById(R.id.tv_dialog);
        sideBar.setTextView(tvDialog);
        // A side-bar touch jumps to the first item with the touched letter; a result of -1 is
        // skipped, so a letter with no goods leaves the list where it is, and offset 0 puts the
        // found item at the top edge.
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                //该字母首次出现的位置
                int position = queryGoodsAdapter.getPositionForSection(s.charAt(0));
                if(position != -1){
                    linearLayoutManager.scrollToPositionWithOffset(position,0);
                }
            }
        });
        // Filtering runs on every text change, including a deletion back to empty, which restores
        // the full list.
        clearEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                filterData(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The first query starts only after every view and listener it reports into is set up.
        mSelectedGoodsImp = new MSelectedGoodsImp(this);
        mSelectedGoodsImp.MSelectedGoods(storeId,machineId);
    }



    @Override
    public void showDisplay(List<QueryGoodsBean> goodsBeans) {
        WaitDialogUtils.closeDialog(dialog);
        // The fetched list becomes the master list first, because setDataLetters sorts listGoods;
        // assigning here makes that the same list it has just tagged.
        listGoods = goodsBeans;
        setDataLetters(goodsBeans);
        // The new adapter is built on the sorted list and attached, and the click listener is set
        // on this new instance.
        queryGoodsAdapter = new QueryGoodsAdapter(goodsBeans, this);
        recyclerView.setAdapter(queryGoodsAdapter);
        queryGoodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The item is read from the adapter's own data, so after filtering the position
                // refers to the filtered rows.
                QueryGoodsBean queryGoodsBean = (QueryGoodsBean)adapter.getData().get(position);
                Log.e("绑定数量",labelList.length()+"");
                MachineDialogUtils.MSelectedDialog(MSelectedGoodsActivity.this,machineId,orderNo,queryGoodsBean,mSelectedGoodsImp,labelList);
            }
        });
    }

    @Override
    public void onError(String message) {
        WaitDialogUtils.closeDialog(dialog);
        Toast.makeText(MSelectedGoodsActivity.this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void bindComplate(String message) {
        Toast.makeText(MSelectedGoodsActivity.this, "绑定成功", Toast.LENGTH_SHORT).show();
        WaitDialogUtils.closeDialog(dialog);
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void bindError(String message) {
        Toast.makeText(MSelectedGoodsActivity.this, "绑定失败", Toast.LENGTH_SHORT).show();
        setResult(RESULT_CANCELED);
        finish();
    }
    /**
     * 为商品设置首字母并排序
     * @param date
     */
    private void setDataLetters(List<QueryGoodsBean> date){
        // Each letter is the uppercased first character of the name's pinyin: pinyin starting with
        // "x" gives "X", while pinyin starting with a digit such as "3" fails the A–Z test and
        // gives "#".
        for(int i = 0; i < date.size(); i++){

            //汉字转换成拼音
            String sortString = PinyinUtils.getPingYin(date.get(i).getGoodsName()).substring(0,1).toUpperCase();
            // 正则表达式，判断首字母是否是英文字母
            if(sortString.matches("[A-Z]")){
                date.get(i).setLetters(sortString.toUpperCase());
            }else{
                date.get(i).setLetters("#");
            }
        }
        // Called from showDisplay with listGoods itself, so this sorts the tagged items in place.
        Collections.sort(listGoods, pinyinComparator);

    }

    private void filterData(String filterStr){
        List<QueryGoodsBean> filterDateList = new ArrayList<>();
        // Empty text reuses listGoods rather than a copy, so the sort below reorders the master
        // list in place.
        if(TextUtils.isEmpty(filterStr)){
            filterDateList = listGoods;
        }else{
            filterDateList.clear();
            //匹配中文和简拼
            for(QueryGoodsBean goodsBean : listGoods){
                String name = goodsBean.getGoodsName();
                // An item matches if its name contains the text, or if its getFirstSpell result
                // starts with it as-is, lowercased or uppercased; for a spell "AB", typing "ab"
                // matches through the lowercase form, but "Ab" matches none of the three.
                if(name.indexOf(filterStr.toString()) != -1 ||
                        PinyinUtils.getFirstSpell(name).startsWith(filterStr.toString())||
                        PinyinUtils.getFirstSpell(name).toLowerCase().startsWith(filterStr.toString())||
                        PinyinUtils.getFirstSpell(name).toUpperCase().startsWith(filterStr.toString())){
                    filterDateList.add(goodsBean);
                }
            }
        }
        Collections.sort(filterDateList, pinyinComparator);
        queryGoodsAdapter.updateList(filterDateList);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.filter_edit:
                clearEditText.setCursorVisible(true);
                break;
            case R.id.iv_selected_goods_add:
                // Only a createGood value of "0" opens AddGoodsActivity for this store; any other
                // value shows a no-permission toast. Request code 100 is the one checked in
                // onActivityResult.
                if(qrCodeBean.getCreateGood().equals("0")){
                    startActivityForResult(new Intent(MSelectedGoodsActivity.this,AddGoodsActivity.class).putExtra("storeId",storeId),100);
                }else {
                    Toast.makeText(this, "您没有创建商品的权限", Toast.LENGTH_SHORT).show();
                }
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After a goods item is created, a new loading dialog is made and the whole list is
        // fetched again, so showDisplay rebuilds the letters, the sort and the adapter.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            dialog = WaitDialogUtils.createLoadingDialog(MSelectedGoodsActivity.this, "正在获取分类信息");
            mSelectedGoodsImp.MSelectedGoods(storeId,machineId);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Gives the presenter the chance to act on the subscriptions it collected for this
        // screen's requests.
        mSelectedGoodsImp.onDestroy();
    }
}
