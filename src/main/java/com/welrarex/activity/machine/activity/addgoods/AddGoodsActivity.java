/*
 * Runs a form screen for adding one product to the store whose id arrives as the "storeId" extra.
 * initData wires the views and asks addGoodsImp for the dictionary; classify later stores that
 * QueryDicBean, which the category and spec-unit pickers need before they can open. The picture,
 * category, spec unit and shelf-life unit are chosen through pickers and a bottom dialog whose
 * results land in fields. On save, getParmas validates every input into a request map and
 * addGoodsImp.addGoods uploads it with the image file. The outcome comes back through addGoods or
 * addGoodsError, which close the loading dialog.
 */
package com.welrarex.activity.machine.activity.addgoods;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Build;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.welrarex.R;
import com.welrarex.activity.machine.activity.MachineQrCodeActivity;
import com.welrarex.activity.machine.view.NoDoubleClickListener;
import com.welrarex.activity.machine.view.TimePicker.OptionsPickerView;
import com.welrarex.activity.machine.view.TimePicker.TimePickerView;
import com.welrarex.activity.newbase.BaseActivity;
import com.welrarex.model.machine.QueryDicBean;
import com.welrarex.utils.GlideUtils;
import com.welrarex.utils.PicturePhotoUtil;
import com.welrarex.utils.ToastUtil;
import com.welrarex.utils.WaitDialogUtils;
import com.welrarex.utils.rx.Event;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;

/**
 * Acts as the view half of AddGoodsConstract: it creates addGoodsImp with itself, and addGoodsImp
 * reports back through classify, addGoods and addGoodsError.
 */
public class AddGoodsActivity extends BaseActivity implements AddGoodsConstract.AddGoodsView {

    //    获取 EditText--商品规格
    private EditText etSpec;
    //    获取 EditText--商品售价
    private EditText etSalePrice;
    //    会员价
    private EditText etMemberPrice;
    //    保质期
    private EditText etQuTime;
    //    商品成本价格
    private EditText etCommodityCost;
    /**
     * Created anew on each tap of the picture area, before the source dialog opens, so the
     * permission paths and onActivityResult always find it set once that dialog is reachable.
     */
    private PicturePhotoUtil picturePhotoUtils;
    private ImageView ivBackAddGoods;
    private TextView tvAddGoodsSava;
    private EditText etGoodsName;
    private TextView tvGoodsClassify;
    private TextView tvSpecUnit;
    private Observable<Event> replenEvent;
    /**
     * Id of the chosen first-level category, sent as "classification"; set only by the category
     * picker.
     */
    private String classification_one = "";
    /**
     * Id of the chosen second-level category, or "" when the chosen parent has no children; sent
     * as "classification_two".
     */
    private String classification_two = "";
    private RelativeLayout rlPictureSelect;
    private RelativeLayout llClassificationSelected;
    private RelativeLayout rlSpecUnit;
    /**
     * Image to upload: first the picked file, then replaced by the resized copy from
     * saveBitmapFile when decoding succeeds; getParmas refuses to submit while it is null.
     */
    private File goodsImgFile;
    /**
     * Loading dialog shown during upload, kept here so both result callbacks can close it.
     */
    private Dialog waitDialog;
    private ImageView ivAddGoodsImg;
    /**
     * The picture-source dialog, dismissed by the permission paths once a camera or gallery
     * request starts or is refused.
     */
    private Dialog dialog;
    private String storeId = "";
    private ImageView ivDateSelected;
    private TextView tvQualityDate;
    private TextView tvQualityOverdue;
    /**
     * Shelf-life unit labels; their positions decide expirationDateType in showQualityTime
     * (position 0 gives "1", any other gives "0").
     */
    private List<String> qualityperiod = new ArrayList<>();
    /**
     * Display values of the spec units, in the same order as queryDicBean.getSpecifications(), so
     * a picker index maps straight to a dictionary code.
     */
    private List<String> specifications = new ArrayList<>();
    private List<String> classification = new ArrayList<>();
    private ArrayList<String> optionParent = new ArrayList<>();
    /**
     * Second-column names for the category picker, one inner list per first-level category, at the
     * same index as optionParent.
     */
    ArrayList<ArrayList<String>> optionsChild = new ArrayList<>();
    /**
     * Ids parallel to optionsChild: the same outer and inner index gives the id of the name shown.
     */
    ArrayList<ArrayList<String>> optionsChildId = new ArrayList<>();
    private OptionsPickerView pvOptions;
    TimePickerView pvTime;
    private OptionsPickerView pvOptionTime;
    private OptionsPickerView pvOptionsSpec;
    private QueryDicBean queryDicBean;
    private AddGoodsImp addGoodsImp;
    /**
     * Dictionary code of the chosen spec unit; getParmas rejects the form while it is empty.
     */
    private String specParam = "";
    /**
     * Slash-formatted date ("yyyy/MM/dd") written as a side effect of getTime.
     */
    private String dateParams;
    /**
     * "1" or "0" from the shelf-life unit picker; must be set whenever a shelf-life number is
     * entered.
     */
    String expirationDateType = "";
    private Date curDateFormat;
    private LinearLayout linearLayout;

    @Override
    protected int initLayout() {
        return R.layout.activity_add_goods;
    }

    /**
     * Wires every view and listener, reads storeId, then starts the dictionary query that later
     * reaches classify.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        qualityperiod.add("月");
        qualityperiod.add("日");
        linearLayout = (LinearLayout) findViewById(R.id.ll_main_add_goods);
        ivBackAddGoods = ((ImageView) findViewById(R.id.iv_back_add_goods));
        ivBackAddGoods.setOnClickListener(this);
        tvAddGoodsSava = ((TextView) findViewById(R.id.tv_add_goods_sava));
        // The save button submits only when getParmas returns a map; a null means a toast already
        // told the user what is missing.
        tvAddGoodsSava.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                Map<String,String> params=getParmas();
                if (params != null) {
                    waitDialog = WaitDialogUtils.createLoadingDialog(AddGoodsActivity.this, "正在上传...");
                    addGoodsImp.addGoods(storeId,goodsImgFile,params);
                }
            }
        });
        rlPictureSelect = ((RelativeLayout) findViewById(R.id.rl_picture_select));
        rlPictureSelect.setOnClickListener(this);
        ivAddGoodsImg = ((ImageView) findViewById(R.id.iv_add_goods_img));
        ivDateSelected = ((ImageView) findViewById(R.id.iv_date_selected));
        ivDateSelected.setOnClickListener(this);
        etGoodsName = ((EditText) findViewById(R.id.et_goods_name));
        tvGoodsClassify = ((TextView) findViewById(R.id.tv_goods_classify));
        // 获取 EditText--商品规格
        etSpec = ((EditText) findViewById(R.id.et_spec));
        tvSpecUnit = ((TextView) findViewById(R.id.tv_spec_unit));
        // 获取 EditText--商品售价
        etSalePrice = ((EditText) findViewById(R.id.et_sale_price));
        //    会员价
        etMemberPrice = ((EditText) findViewById(R.id.et_member_price));

        //    商品成本
        etCommodityCost = ((EditText) findViewById(R.id.et_commodity_cost));
        //    保质期
        etQuTime = ((EditText) findViewById(R.id.et_qu_time));
        tvQualityDate = ((TextView) findViewById(R.id.tv_quality_date));
        tvQualityOverdue = ((TextView) findViewById(R.id.tv_quality_overdue));
        rlSpecUnit = ((RelativeLayout) findViewById(R.id.rl_spec_unit));
        rlSpecUnit.setOnClickListener(this);
        llClassificationSelected = ((RelativeLayout) findViewById(R.id.ll_classification_selected));
        llClassificationSelected.setOnClickListener(this);
        // addGoodsImp must exist before queryDic runs here, and before any save click or onDestroy
        // uses it.
        addGoodsImp=new AddGoodsImp(this);
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
        // getStringExtra gives null if the caller passed no "storeId", replacing the "" default.
        storeId = getIntent().getStringExtra("storeId");
        addGoodsImp.queryDic();

    }

    /**
     * Hides the soft keyboard on every click, then dispatches on the view id.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        // 隐藏软键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0,
                InputMethodManager.HIDE_NOT_ALWAYS);
        boolean isOpen=imm.isActive();
        //隐藏软键盘
        if(isOpen){
            // The token of any view attached to this window works here; rlSpecUnit is used only as
            // a handle to the window.
            imm.hideSoftInputFromWindow(rlSpecUnit.getWindowToken(), 0);
        }
        switch (v.getId()) {
            case R.id.iv_back_add_goods:
                finish();
                break;
            case R.id.rl_picture_select:
                // The callback receives the camera or gallery file and shrinks it before upload.
                picturePhotoUtils = new PicturePhotoUtil(AddGoodsActivity.this, false, true, new PicturePhotoUtil.FetchImageCallback() {
                    @Override
                    public void handleResult(File result) {
                        // The original file is stored first, so if decoding returns null or
                        // throws, the unresized picture is still uploaded.
                        goodsImgFile=result;
                        GlideUtils.loadImage(result,AddGoodsActivity.this,ivAddGoodsImg);
                        //压缩图片
                        //读文件得到bitmap
                        try {
                            Bitmap bitmap = decodeFile(result);
                            if (bitmap == null) {
                                return;
                            }
                            //图片按比例大小压缩方法
                            int width = bitmap.getWidth();// 得到图片的宽，高
                            int height = bitmap.getHeight();

                            int newWidth = 170;
                            int newHeight = 226;

                            // 计算缩放比例.
                            float scaleWidth = ((float) newWidth) / width;
                            float scaleHeight = ((float) newHeight) / height;
                            // 取得想要缩放的matrix参数
                            Matrix matrix = new Matrix();
                            matrix.postScale(scaleWidth, scaleHeight);
                            // 得到新的图片
                            Bitmap mbitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height,
                                    matrix, true);
                            //保存中新文件
                             goodsImgFile = saveBitmapFile(mbitmap);

                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
                // Shows the camera/gallery chooser; its buttons rely on picturePhotoUtils created
                // just above.
                SelectedImgDialog();
                break;
            case R.id.iv_date_selected:
                // The shelf-life unit picker is built once by showQualityTime and reused after
                // that.
                if (pvOptionTime != null) {
                    pvOptionTime.show();
                    return;
                }
                showQualityTime();
                break;
            case R.id.rl_spec_unit:
                // queryDicBean stays null until classify runs, so both dictionary pickers are
                // blocked with a toast until the query has answered.
                if (queryDicBean!=null){
                    if (pvOptionsSpec==null){
                        showSpecUnit();
                    }else{
                        pvOptionsSpec.show();
                    }
                }else{
                    Toast.makeText(AddGoodsActivity.this, "网路问题未能成功获取分类", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.ll_classification_selected:
                if (queryDicBean!=null){
                    if (pvOptions==null){
                        showClassification();
                    }else {
                        pvOptions.show();
                    }
                }else{
                    Toast.makeText(AddGoodsActivity.this, "网路问题未能成功获取分类", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Writes the bitmap as a JPEG at quality 100 into the app cache, named by the current
     * millisecond time. On IOException the File is still returned, though its content may be
     * absent.
     */
    public File saveBitmapFile(Bitmap bitmap){
        File file=new File(getCacheDir(),System.currentTimeMillis()+".jpg");//将要保存图片的路径
        try {
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bos.flush();
            bos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }

    /**
     * Decodes a file at a reduced power-of-two sample size so the longer side lands near 600 px.
     * The bounds are read in a first pass, then the file is reopened for the real decode.
     */
    public static Bitmap decodeFile(File f) throws IOException {
        //初始压缩比为1
        int scale = 1;

        int IMAGE_MAX_SIZE = 600;
        BitmapFactory.Options o = new BitmapFactory.Options();
        // Bounds-only decode: it fills outWidth and outHeight without allocating pixels.
        o.inJustDecodeBounds = true;
        FileInputStream fis = new FileInputStream(f);
        BitmapFactory.decodeStream(fis, null, o);
        fis.close();

        if (o.outHeight > IMAGE_MAX_SIZE || o.outWidth > IMAGE_MAX_SIZE) {
            // Rounds log base 0.5 of 600/longest side to a whole power of two: 2400x1800 gives
            // 600/2400 = 0.25, exponent 2, scale 4 and 600x450; 1300 px gives 0.4615, exponent
            // 1.115 rounded to 1, scale 2 and 650 px, so the result can exceed 600.
            scale = (int) Math.pow(2, (int) Math.round(Math.log(IMAGE_MAX_SIZE / (double) Math.max(o.outHeight, o.outWidth)) / Math.log(0.5)));
        }

        BitmapFactory.Options o2 = new BitmapFactory.Options();
        o2.inSampleSize = scale;
        // A second stream is opened because the first was consumed and closed by the bounds pass.
        FileInputStream fis1 = new FileInputStream(f);
        Bitmap b = BitmapFactory.decodeStream(fis1, null, o2);
        fis1.close();
        return b;
    }

    /**
     * 选择分类弹出框
     */
    private void showClassification() {
        // Runs only while pvOptions is null, so the optionParent and optionsChild lists, which are
        // appended and never cleared, are filled exactly once.
        pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                if (optionsChild.get(options1).isEmpty()) {
                    tvGoodsClassify.setText(queryDicBean.getCategory().get(options1).getName());
                    classification_one = queryDicBean.getCategory().get(options1).getId();
                    classification_two = "";
                    return;
                }
                tvGoodsClassify.setText(queryDicBean.getCategory().get(options1).getName() + "-" + queryDicBean.getCategory().get(option2).getName());
                tvGoodsClassify.setText(queryDicBean.getCategory().get(options1).getName() + "-" + optionsChild.get(options1).get(option2));
                classification_one = queryDicBean.getCategory().get(options1).getId();
                if (optionsChild.get(options1).get(option2) != null) {
                    // Takes the child id from optionsChildId at the same two indices as the name
                    // shown.
                    classification_two = optionsChildId.get(options1).get(option2);
                }
            }
        })
                .setSubCalSize(20)
                .setSubmitColor(Color.BLACK)
                .setCancelColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .build();
        List<QueryDicBean.CategoryBean> categoryBeans = queryDicBean.getCategory();
        // Builds the two picker columns: every category with level "1" becomes a parent, and its
        // children are all categories whose pid equals that parent's id; this is an O(n²) scan of
        // the whole list.
        for (int i = 0; i < categoryBeans.size(); i++) {
            if (categoryBeans.get(i).getLevel().equals("1")) {
                optionParent.add(categoryBeans.get(i).getName());
                ArrayList<String> options1Items = new ArrayList<>();
                ArrayList<String> options1ItemsId = new ArrayList<>();
                for (int j = 0; j < categoryBeans.size(); j++) {
                    if (categoryBeans.get(i).getId().equals(categoryBeans.get(j).getPid())) {
                        options1Items.add(categoryBeans.get(j).getName());
                        options1ItemsId.add(categoryBeans.get(j).getId());
                    }
                }
                optionsChild.add(options1Items);
                optionsChildId.add(options1ItemsId);
            }
        }
        if (optionParent!=null&&optionsChild!=null){
            pvOptions.setPicker(optionParent, optionsChild);
            pvOptions.show();
        }
    }

    /**
     * Builds a year-month-day picker on first use and reuses it afterwards; the year range runs
     * from 10 years back to 20 years ahead of now.
     */
    private void showTimePicker() {
        if (pvTime != null) {
            pvTime.show();
            return;
        }
        Calendar calendar = Calendar.getInstance();


        pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                long selectedTime = date.getTime();
                long curTime = curDateFormat.getTime();
                // Only a date strictly later than curDateFormat is written to tvQualityDate; any
                // other date gets a toast and leaves the text unchanged.
                if (selectedTime - curTime > 0) {
                    String time = getTime(date);
                    tvQualityDate.setText(time + "后过期");
                } else {
                    Toast.makeText(AddGoodsActivity.this, "日期选择不合理", Toast.LENGTH_SHORT).show();
                }

            }
        })
                //年月日时分秒 的显示与否，不设置则默认全部显示
                .setType(TimePickerView.Type.YEAR_MONTH_DAY)
                .setCancelText("取消")
                .setSubmitText("确定")
                .setContentSize(20)
                .setTitleSize(20)
                .setOutSideCancelable(true)
                .isCyclic(true)
                .setTextColorCenter(Color.BLACK)
                .setTitleColor(Color.BLACK)
                .setSubmitColor(Color.BLACK)
                .setCancelColor(Color.BLACK)
                .setRange(calendar.get(Calendar.YEAR) - 10, calendar.get(Calendar.YEAR) + 20)
                .isCenterLabel(false)
                .build();
        pvTime.setDate(Calendar.getInstance());
        pvTime.show();

    }

    /**
     * 显示时间选择弹出框
     */
    private void showQualityTime() {
        // Single-column picker over qualityperiod; the choice both labels tvQualityDate and sets
        // expirationDateType.
        pvOptionTime = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String s = qualityperiod.get(options1);
                tvQualityDate.setText(s);
                if (options1 == 0) {
                    expirationDateType = "1";
                } else {
                    expirationDateType = "0";
                }
            }
        })
                .setSubCalSize(20)
                .setSubmitColor(Color.BLACK)
                .setCancelColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .build();
        pvOptionTime.setPicker(qualityperiod);
        pvOptionTime.show();
    }

    /**
     * 显示规格单位选择弹出框
     */
    private void showSpecUnit() {
        // The selected index is used for both the displayed value in specifications and the code
        // in getSpecifications(); both lists follow the same order because classify fills one from
        // the other.
        pvOptionsSpec = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String s = specifications.get(options1);
                specParam = queryDicBean.getSpecifications().get(options1).getDicCode();
                tvSpecUnit.setText(s);

            }
        })
                .setSubCalSize(20)
                .setSubmitColor(Color.BLACK)
                .setCancelColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .build();
        pvOptionsSpec.setPicker(specifications);
        pvOptionsSpec.show();

    }

    /**
     * Returns the display form "yyyy年MM月dd日" and stores the "yyyy/MM/dd" form in dateParams as a
     * side effect.
     */
    public String getTime(Date date) {//可根据需要自行截取数据显示

        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
        SimpleDateFormat formatParam = new SimpleDateFormat("yyyy/MM/dd");
        dateParams = formatParam.format(date);
        return format.format(date);
    }

    /**
     *
     * @return map中请求的参数
     */
    private  Map getParmas(){
        Map<String, String> map = new HashMap<>();
        if (goodsImgFile==null){
            Toast.makeText(this, "未选择图片", Toast.LENGTH_SHORT).show();
            return null;
        }
        if (etGoodsName.getText().toString().trim().equals("")){
            Toast.makeText(this, "未填写商品名称", Toast.LENGTH_SHORT).show();
            return null;
        }else{
            // The length limit counts the untrimmed text, while the trimmed name is what goes into
            // the map.
            if (etGoodsName.getText().toString().length() <= 12) {
                map.put("goodsName",etGoodsName.getText().toString().trim());
            } else {
                Toast.makeText(this, "不可以超过12个字", Toast.LENGTH_SHORT).show();
                return null;
            }
        }
        // Category emptiness is judged by the label's text, but the values sent are the two id
        // fields set by the picker.
        if (TextUtils.isEmpty(tvGoodsClassify.getText())){
            Toast.makeText(this, "未选择商品分类", Toast.LENGTH_SHORT).show();
            return null;
        }else{
            map.put("classification",classification_one);
            map.put("classification_two",classification_two);
        }
        if (etSpec.getText().toString().trim().equals("")){
            Toast.makeText(this, "未填写商品规格", Toast.LENGTH_SHORT).show();
            return null;
        }else{
            map.put("specifications",etSpec.getText().toString());
        }
        if (TextUtils.isEmpty(specParam)){
            Toast.makeText(this, "未填写商品规格单位", Toast.LENGTH_SHORT).show();
            return null;
        }else{
            map.put("specificationsUnit",specParam);
        }
        String etSalerice=etSalePrice.getText().toString();
        if (etSalerice.trim().equals("")){
            Toast.makeText(this, "未填写商品价格", Toast.LENGTH_SHORT).show();
            return null;
        }else{
            // isNum shows its own toast on format errors, so a false here needs no second message.
            if (isNum(etSalerice)){
                map.put("sellingPrice",etSalePrice.getText().toString());
            }else{
                return null;
            }

        }
        String memberPrice=etMemberPrice.getText().toString();
        // An empty member price is optional and simply omitted from the map.
        if (memberPrice.trim().equals("")){

        }else{
            if (isNum(memberPrice)){
                // The member price may not exceed the sale price: 10 and 12 give -2 and are
                // rejected, while equal prices pass; both strings have already passed isNum, so
                // parseDouble here cannot fail on them.
                if ( (Double.parseDouble(etSalerice)-Double.parseDouble(memberPrice)) < 0) {
                    Toast.makeText(AddGoodsActivity.this, "会员价大于售价", Toast.LENGTH_SHORT).show();
                    WaitDialogUtils.closeDialog(dialog);
                    return null;
                }else{
                    map.put("memberPrice",etMemberPrice.getText().toString());
                }
            }else{
                return null;
            }
        }
        String commodityCost=etCommodityCost.getText().toString();
        if (commodityCost.trim().equals("")){

        }else{
            if (isNum(commodityCost)){
                if (etSalerice.equals("")){

                }else{
                    map.put("costPrice",etCommodityCost.getText().toString());
                }
            }else {
                Toast.makeText(AddGoodsActivity.this, "商品成本价格填写格式错误", Toast.LENGTH_SHORT).show();
                return null;
            }
        }

        // The shelf-life number is optional, but once it is entered its unit type becomes
        // mandatory.
        if (TextUtils.isEmpty(etQuTime.getText().toString())){

        }else{
                map.put("expirationDate",etQuTime.getText().toString());
               if (!expirationDateType.equals("")){
                   map.put("expirationDateType",expirationDateType);
               }else{
                   Toast.makeText(AddGoodsActivity.this, "未选择时间类型", Toast.LENGTH_SHORT).show();
                   return null;
               }
        }

        return map;
    }

    /**
     * Shows the picture-source chooser as a full-width dialog anchored to the bottom of the
     * screen. The content view is installed on the window after show(), then the window attributes
     * are changed.
     */
    public void SelectedImgDialog() {
        dialog = new AlertDialog.Builder(this, R.style.style_dialog_width).create();
        // 获取dialog布局
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_touxiang, null);

        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(view);
        WindowManager.LayoutParams wmlp = window.getAttributes();
        wmlp.gravity = Gravity.BOTTOM ;
        wmlp.width = LinearLayout.LayoutParams.MATCH_PARENT;
        window.setAttributes(wmlp);
        dialog.setCanceledOnTouchOutside(true);


        // This button only closes the dialog; the other two start the camera or gallery flows,
        // each behind a permission check.
        view.findViewById(R.id.quxiao).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });
        view.findViewById(R.id.paizhao).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                takePicturePremission();

            }
        });

        view.findViewById(R.id.bendi).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPicturePremission();
            }
        });
    }

    /**
     * Before API 23 the permissions are granted at install, so the camera starts at once. From API
     * 23 the code requests both permissions together under code 101 when both are missing, takes
     * the picture when both are granted, and otherwise requests only the missing one.
     */
    private void takePicturePremission() {
        if (Build.VERSION.SDK_INT >= 23) {
            int checkWRITE_EXTERNAL_STORAGEPermission = ContextCompat.checkSelfPermission(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
            int checkCAMERAPermission = ContextCompat.checkSelfPermission(this,
                    Manifest.permission.CAMERA);
            if (checkWRITE_EXTERNAL_STORAGEPermission != PackageManager.PERMISSION_GRANTED && checkCAMERAPermission != PackageManager.PERMISSION_GRANTED) {
                //多个权限申请
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 101);
            } else {
                if (checkWRITE_EXTERNAL_STORAGEPermission == PackageManager.PERMISSION_GRANTED && checkCAMERAPermission == PackageManager.PERMISSION_GRANTED) {
                    picturePhotoUtils.takePicture();
                    dialog.dismiss();
                }
                //单个权限申请
                if (checkWRITE_EXTERNAL_STORAGEPermission != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 101);
                }
                if (checkCAMERAPermission != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(new String[]{Manifest.permission.CAMERA}, 101);
                }
            }
        } else {
            picturePhotoUtils.takePicture();
            dialog.dismiss();
        }
    }

    /**
     * Storage-only check for the gallery flow, using request code 102.
     */
    private void getPicturePremission() {
        if (Build.VERSION.SDK_INT >= 23) {
            int checkWRITE_EXTERNAL_STORAGEPermission = ContextCompat.checkSelfPermission(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (checkWRITE_EXTERNAL_STORAGEPermission != PackageManager.PERMISSION_GRANTED) {
                //权限申请
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 102);
            } else {
                picturePhotoUtils.getPicture();
                dialog.dismiss();
            }
        } else {
            picturePhotoUtils.getPicture();
            dialog.dismiss();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // For code 101, the number of permissions returned picks the case: a single request (one
        // missing permission) or the combined camera+storage request. An empty result matches
        // neither case and does nothing.
        if (requestCode == 101) {
            switch (permissions.length) {
                case 1:
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        picturePhotoUtils.takePicture();
                        dialog.dismiss();
                    } else {
                        // The single-permission denial message depends on which permission was
                        // requested.
                        if (Manifest.permission.CAMERA.equals(permissions[0])) {
                            ToastUtil.showLong(AddGoodsActivity.this, "亲~请开启相机权限哦");
                            dialog.dismiss();
                        } else {
                            ToastUtil.showLong(AddGoodsActivity.this, "亲~请开启读取外部存储内容的权限哦");
                            dialog.dismiss();
                        }
                    }
                    break;
                case 2:
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                        picturePhotoUtils.takePicture();
                        dialog.dismiss();
                    } else {
                        ToastUtil.showLong(AddGoodsActivity.this, "亲~请开启相机和读取外部存储内容的权限");
                        dialog.dismiss();
                    }
                    break;
            }
        } else if (requestCode == 102) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                picturePhotoUtils.getPicture();
                dialog.dismiss();
            } else {
                ToastUtil.showLong(AddGoodsActivity.this, "亲~请开启读取外部存储内容的权限哦");
                dialog.dismiss();
            }
        } else if (requestCode == 1000) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //权限申请成功后启动相机去扫描二维码
                startActivityForResult(new Intent(AddGoodsActivity.this, MachineQrCodeActivity.class), 1011);
            } else {
                ToastUtil.showLong(AddGoodsActivity.this, "亲~请为我打开照相机权限");
            }
        }
    }
    /**
     * Hands every result to picturePhotoUtils, which ends in the handleResult callback set up in
     * onClick.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (picturePhotoUtils != null) {
            picturePhotoUtils.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Receives the dictionary. It keeps the bean for the pickers and appends the spec display
     * values and level-"1" category names; the lists are appended to, so a second call would
     * duplicate entries.
     */
    @Override
    public void classify(QueryDicBean queryDicBean) {
        this.queryDicBean = queryDicBean;
        for (int i = 0; i < queryDicBean.getSpecifications().size(); i++) {
            String specType = queryDicBean.getSpecifications().get(i).getDicValue();
            specifications.add(specType);
        }
        for (int i = 0; i < queryDicBean.getCategory().size(); i++) {
            if (queryDicBean.getCategory().get(i).getLevel().equals("1")) {
                classification.add(queryDicBean.getCategory().get(i).getName());
            }
        }
    }

    /**
     * Upload succeeded: the wait dialog closes, RESULT_OK goes back to the caller, and the screen
     * finishes.
     */
    @Override
    public void addGoods(String msg) {
        WaitDialogUtils.closeDialog(waitDialog);
        Toast.makeText(AddGoodsActivity.this, "保存成功", Toast.LENGTH_SHORT).show();
        this.setResult(RESULT_OK);
        finish();
    }

    /**
     * Upload failed: the screen stays open with its inputs, so the user can save again after
     * reading the message.
     */
    @Override
    public void addGoodsError(String msg) {
        WaitDialogUtils.closeDialog(waitDialog);
        Toast.makeText(AddGoodsActivity.this, msg, Toast.LENGTH_SHORT).show();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lets addGoodsImp release whatever it holds for this view once the activity is gone.
        addGoodsImp.onDestroy();
    }

    /**
     * 判断输入的内容格式是否正确
     * @param input
     * @return
     */
    private boolean isNum(String input) {
        try {
            // 判断小数点是否在开头或者结尾
            if (input.startsWith(".") || input.endsWith(".")) {
                Toast.makeText(this, "商品价格填写格式错误" , Toast.LENGTH_SHORT).show();
                return false;
            } else {
                double digit = Double.parseDouble(input); // 若不能转换为数值类型，则会抛出异常。

                if(digit == 0){
                    Toast.makeText(AddGoodsActivity.this,"商品价格不能为零", Toast.LENGTH_SHORT).show();
                    return false;
                }else if (digit >= 100000){
                    Toast.makeText(AddGoodsActivity.this,"数字不可大于" + 100000, Toast.LENGTH_SHORT).show();
                    return false;
                }else{
                    if (input.contains(".")) {
                        // 判断输入的字符中中是否包含“.”
                        int sellPointLength = input.length() - input.indexOf(".") - 1;
                        Log.e("小数点个数sell" , "" + sellPointLength);
                        if (sellPointLength <= 2) { // 判断小数点后是否超过两位
                            return true;
                        }
                        Toast.makeText(AddGoodsActivity.this, "小数点后最多两位", Toast.LENGTH_LONG).show();
                        return false;
                    }
                    return true;
                }
            }
        } catch (NumberFormatException e) {
            // Text that cannot be parsed returns false with no toast.
            return false;
        }
    }
}
