/*
 * Shows a store's menu as a category list beside a goods list, lets the user build a cart, and
 * sends that cart to the order screen. The menu comes either from the network through getHttpData
 * or from the "store_goods" preferences cache while its stored endTime has not passed. loadData
 * fills the adapters, restores a saved cart from the same day, and rewrites the cache. add and
 * remove change the two cart maps, selectedList and groupSelect, and both then call update, which
 * recomputes the totals, saves the cart and refreshes every adapter. Checkout runs from tvSubmit
 * through noGoodsShow and bottomwindow to PlaceOrederActivity, and onActivityResult rebuilds or
 * reloads the cart from the result code.
 */
package com.welrarex.activity.choice;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrarex.R;
import com.welrarex.activity.newbase.BaseActivity;
import com.welrarex.adapter.GoodsAdapter;
import com.welrarex.adapter.PeopleNumberAdapter;
import com.welrarex.adapter.SelectAdapter;
import com.welrarex.adapter.TypeAdapter;
import com.welrarex.global.LSApplication;
import com.welrarex.http.home.base.HttpUrl;
import com.welrarex.http.home.exception.ApiException;
import com.welrarex.http.home.rx.ExceptionObserver;
import com.welrarex.model.Evaluate;
import com.welrarex.model.store.AccountModel;
import com.welrarex.model.store.GoodsModel;
import com.welrarex.model.store.PackerOneModel;
import com.welrarex.model.store.PacketModel;
import com.welrarex.single.store.GoodsApi;
import com.welrarex.single.store.PacketRedMoneyApi;
import com.welrarex.single.store.PacketurlApi;
import com.welrarex.utils.BaseBroadcast;
import com.welrarex.utils.DialogUtils;
import com.welrarex.utils.GlideUtils;
import com.welrarex.utils.GsonUtils;
import com.welrarex.utils.LogUtils;
import com.welrarex.utils.PreferencesUtils;
import com.welrarex.utils.ToastUtil;
import com.welrarex.utils.UserManager;
import com.welrarex.view.FoodSign1Dialog;
import com.welrarex.view.FoodSign2Dialog;
import com.welrarex.view.FoodSignMultiDialog;
import com.welrarex.view.MyGridView;
import com.welrarex.view.NoGoodsDialog;
import com.welrarex.view.OrderTypeDialog;
import com.welrarex.view.ShoppingBottomView;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.flipboard.bottomsheet.BottomSheetLayout;
import com.jakewharton.rxbinding.widget.RxAdapterView;
import com.umeng.analytics.MobclickAgent;

import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * onClick dispatches on the view id: the cart bar, the clear button in the bottom sheet and the
 * submit button each take one branch.
 */
public class ShoppingCartActivity extends BaseActivity implements View.OnClickListener {

	private static final int READ_CACHE = 0;
	private TextView tvCount, tvCost;
	private TextView tvSubmit;
	/**
	 * Created in loadData, so it is null until the goods have loaded; update checks for that
	 * before notifying it.
	 */
	public GoodsAdapter myAdapter;
	private RecyclerView rvType, rvSelected;
	private BottomSheetLayout bottomSheetLayout;
	private View bottomSheet;
	private View title;
	private ImageView imgCart;
	private ViewGroup anim_mask_layout;
	/**
	 * Goods of every category flattened in category order. A ListView position below its size maps
	 * directly to an index here, and getSelectedPosition relies on that.
	 */
	private List<GoodsModel.GoodslistBean.GoodsTypeListBean> dataList;// 商品列表
	/**
	 * The cart. Plain single items are keyed by goodsId, so the same item has only one entry.
	 * Single items with specs or recommendations, and packages, are keyed by a random UUID, so
	 * each configured copy stays separate. Saved as JSON under "selectedList" plus the user uid.
	 */
	private Map<String, GoodsModel.GoodslistBean.GoodsTypeListBean> selectedList;
	/**
	 * Total selected count per goodsTypeId, used for category badges. add and remove keep it up to
	 * date, and loadData and onActivityResult rebuild it from the cart entries.
	 */
	private Map<String, Integer> groupSelect;// 分类下的商品
	/**
	 * Snapshot of selectedList values, rebuilt by update and createBottomSheetView. Totals, the
	 * stock check in getShopCartCount and the order JSON all read this copy, not the map.
	 */
	private List<GoodsModel.GoodslistBean.GoodsTypeListBean> groupList;// 所有分类下的商品列表
	/**
	 * Categories from the server, set in loadData; null until the first load succeeds.
	 */
	private List<GoodsModel.GoodslistBean> typeList;// 分类数据
	/**
	 * Bound to the main looper; used to delay removing a finished fly-to-cart view.
	 */
	private Handler mHanlder;
	private ListView listView;
	private ShoppingBottomView bottomView;
	private TypeAdapter typeAdapter;
	private SelectAdapter selectAdapter;
	private TextView tv_choice;
	private RelativeLayout rl_top_choice;
	/**
	 * Currency format for the default locale, capped at two fraction digits.
	 */
	private NumberFormat nf;
	private OrderTypeDialog dialog;
	private SharedPreferences sharedPreferences;
	/**
	 * Shared editor for the whole "store_goods" file. Each clear() through it wipes every key in
	 * that file, not only those of the current store.
	 */
	private SharedPreferences.Editor editor;
	private RelativeLayout rl_empty;
	private Button btn_empty;
	/**
	 * Diner count chosen in the people grid, sent as diningNumber; starts at "1".
	 */
	String peopleCount = "1";
	private String salesCategory;
	private String tableId;
	private String storeId;
	private AccountModel accountModel;
	/**
	 * Zero-based grid position to preselect, derived as peopleCount minus one; with the default
	 * "1" it is "0".
	 */
	private String peopleNumber;
	private PopupWindow popupWindow;
	private String tableNo;
	private String isAddDishOrder;
	private String orgOrderNo;
	private String orderData;
	private String QrCode;
	private String brandName;
	private String storeName;
	private FoodSign1Dialog foodDialog;
	private double redPacketFee;
	/**
	 * Holds every network subscription so onDestroy can unsubscribe them all, and no callback
	 * touches the views after the activity is gone.
	 */
	private final CompositeSubscription compositeSubscription = new CompositeSubscription();

	@Override
	protected int initLayout() {
		return R.layout.activity_shopping_cart;
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		String userJSON = PreferencesUtils.getSharePreStr(this, "vip_info");
		accountModel = GsonUtils.fromJson(userJSON, AccountModel.class);
	    //友盟统计
		MobclickAgent.onEvent(this, "ls_shop_shopcart");
		LogUtils.i(userJSON);
		// Without a parseable vip_info account, only the login broadcast is sent, and no view or
		// data setup happens in this screen.
		if (accountModel == null) {
			BaseBroadcast.SendBroadcast(LSApplication.getInstance(), BaseBroadcast.JUMPLOGIN);
		} else {
			storeId = getIntent().getStringExtra("storeId");
			QrCode=getIntent().getStringExtra("QrCode");
			isAddDishOrder = getIntent().getStringExtra("isAddDishOrder");
			peopleNumber = getIntent().getStringExtra("peopleNumber");
			// The peopleNumber extra read on the line above is replaced here by peopleCount minus
			// one, which is "0" at this point because peopleCount still holds its initial "1".
			peopleNumber=String.valueOf(Integer.parseInt(peopleCount)-1);
			orgOrderNo = getIntent().getStringExtra("orgOrderNo");
			orderData = getIntent().getStringExtra("orderData");
			tableId = getIntent().getStringExtra("tableId");
			tableNo = getIntent().getStringExtra("tableNo");
			storeName = getIntent().getStringExtra("storeName");
			// Cache file holding the menu JSON, its endTime, the saved cart and the date and
			// category they belong to.
			sharedPreferences = getSharedPreferences("store_goods", MODE_PRIVATE);
			editor = sharedPreferences.edit();
			setActionBarTitle("点餐");
			showBackBtn();
			nf = NumberFormat.getCurrencyInstance();
			nf.setMaximumFractionDigits(2);
			mHanlder = new Handler(getMainLooper());
			dataList = new ArrayList<>();
			selectedList = new HashMap<>();
			groupSelect = new HashMap<>();
			// Must run before any load, because loadData and update write to the views found here.
			initView();
			// With a QR code, endTime is 0, so the current time is always later and the menu is
			// fetched. Otherwise the cached "endTime"+storeId is used, and a missing key also
			// gives 0. For example, a cached end of 1000 with now at 2000 refetches, while now at
			// 500 reads the cache.
			long endTime;
			if(!TextUtils.isEmpty(QrCode)){
				endTime=0;
			}else {
				endTime=sharedPreferences.getLong("endTime"+storeId,0);
			}
			long nowMillis = System.currentTimeMillis();
			if (nowMillis>endTime){
				getHttpData();
			}else {
				// Cached path: the stored menu JSON is parsed and passed to loadData, which shows
				// the empty view if the result is null.
				if(TextUtils.isEmpty(QrCode)){
					if (!TextUtils.isEmpty(storeId)) {
						String data=sharedPreferences.getString(storeId,"");
						GoodsModel goodsModel = GsonUtils.fromJson(data, GoodsModel.class);
						loadData(goodsModel);
					} else {
						getHttpData();
					}
				}else {
					String data=sharedPreferences.getString(QrCode,"");
					GoodsModel goodsModel = GsonUtils.fromJson(data, GoodsModel.class);
					loadData(goodsModel);
				}
			}
		}
	}

	/**
	 *     初始化红包*/
	private void initPacket(String storeId, String brandUrl) {
		// Asks the server whether this store has a red packet for the user's mobile number. The
		// first popup opens only when the prompt is "Y". The loading indicator is switched off on
		// both the success path and the error path.
		enableLoading(true);
		String mobile = UserManager.getInstance().getMobile();
		CompositeSubscription subscriptions = compositeSubscription;
		Subscription subscribe = PacketurlApi.getInstance().QueryPacketur(storeId,mobile)
				.subscribe(new ExceptionObserver<PackerOneModel>() {
					@Override
					public void onCompleted() {

					}

					@Override
					protected void onError(ApiException ex) {
						ex.getDisplayMessage();
						enableLoading(false);
					}

					@Override
					public void onNext(PackerOneModel s) {
						enableLoading(false);
						if (s.getPrompt().equals("Y")){
							showPop(brandUrl);
						}
					}
				});
		subscriptions.add(subscribe);
	}
	/**
	 * Kept as a field so the click listener in showPop can animate the same view; it is reassigned
	 * on every showPop call.
	 */
	private ImageView dismiss;
	/**
	 * Shows the store name and brand image in a popup centred on the animation layer. Tapping the
	 * open button spins it back about the Y axis and then claims the packet. The cha image closes
	 * the popup without claiming anything.
	 */
	private void showPop(final String brandUrl) {
		LinearLayout view = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.pop_lay, null);
		ImageView cha= (ImageView) view.findViewById(R.id.imageView);
		 TextView huoyanshan= (TextView) view.findViewById(R.id.huoyanshan );
		 ImageView imageView3= (ImageView) view.findViewById(R.id.imageView3);
		GlideUtils.loadImage(brandUrl, this, imageView3);
		huoyanshan.setText(storeName);
		RelativeLayout layout= (RelativeLayout) view.findViewById(R.id.mainview);
		dismiss= (ImageView) view.findViewById(R.id.button_kai);
		final PopupWindow popupWindow =new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,true);
		popupWindow.setOutsideTouchable(false);
		//使其聚焦
		popupWindow.setFocusable(true);
		//设置popupwindow的位置
		popupWindow.showAtLocation(anim_mask_layout, Gravity.CENTER, 0, 0);
		 dismiss.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The spin runs from 360 to 0 degrees over 1200 ms. Adding the listener after
				// start() still works, because the end callback fires only after the animation
				// finishes on the main thread.
				ObjectAnimator animator2 = ObjectAnimator.ofFloat(dismiss, "rotationY", new float[] { 360f, 0f });
				animator2.setDuration(1200);
				animator2.start();
				animator2.addListener(new AnimatorListenerAdapter() {
					@Override
					public void onAnimationEnd(Animator animation) {
						super.onAnimationEnd(animation);
						popupWindow.dismiss();
						// The claim request is sent only once the spin has ended and the first
						// popup is closed, so the two popups never show together.
						initGetRedMoney(brandUrl);
					}
				});
			}
		});
		cha.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
			}
		});
	}
	/**
	 *    领红包接口*/
	private void initGetRedMoney(final String url) {
		// Claims the packet for this store and mobile number, then passes the returned fee string
		// and the brand URL to showOpenPop. On error, only the loading indicator is cleared.
		enableLoading(true);
		String mobile = UserManager.getInstance().getMobile();
		CompositeSubscription subscriptions=compositeSubscription;
		Subscription subscribe = PacketRedMoneyApi.getInstance().QueryRedMoney(storeId,mobile).subscribe(new ExceptionObserver<PacketModel>() {
			@Override
			public void onCompleted() {

			}

			@Override
			protected void onError(ApiException ex) {
				enableLoading(false);
			}

			@Override
			public void onNext(PacketModel packetModel) {
				enableLoading(false);
				String redPacketFee=packetModel.getRedPacketFee();
				showOpenPop(redPacketFee,url);
			}
		});
		subscriptions.add(subscribe);



	}

	/**
	 *      显示pop 点击图片开打弹出*/
	private void showOpenPop(String redPacketFee,String brandUrl) {
		// Result popup showing the claimed fee and the store name. Both the quxiaofei button and
		// the imageView view simply dismiss it.
		LinearLayout view = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.pop_open_lay, null);
		TextView qian = (TextView) view.findViewById(R.id.qian);
		TextView text_dian= (TextView) view.findViewById(R.id.text_dian);
		ImageView imageView2= (ImageView) view.findViewById(R.id.imageView2);
		GlideUtils.loadImage(brandUrl, this, imageView2);
		text_dian.setText(storeName);
		CharSequence cs = String.valueOf(redPacketFee);
		qian.setText(cs);
		View imageView = view.findViewById(R.id.imageView);
		Button quxiaofei = (Button) view.findViewById(R.id.quxiaofei);
		RelativeLayout main = (RelativeLayout) view.findViewById(R.id.kaiview);
		final PopupWindow popupWindow = new PopupWindow(view,ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		//使其聚焦
		popupWindow.setFocusable(true);
		//设置popupwindow的位置
		popupWindow.showAtLocation(anim_mask_layout, Gravity.CENTER, 0, 0);
		quxiaofei.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
			}
		});
		imageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
			}
		});
	}


	private void initView() {
		// Default result if the screen closes by any other route; btn_empty replaces it with 4369.
		setResult(4370);
		// In add-dish mode with order data, the order details screen is opened on top before the
		// menu views are set up.
		if ("Y".equals(isAddDishOrder)&&!TextUtils.isEmpty(orderData)) {
			Intent intent = new Intent(this, AddGoodsDetailsActivity.class);
			intent.putExtra("data", orderData);
			startActivity(intent);

		}
		tvCount = (TextView) findViewById(R.id.tvCount);
		tvCost = (TextView) findViewById(R.id.tvCost);
		tvSubmit = (TextView) findViewById(R.id.tvSubmit);
		rvType = (RecyclerView) findViewById(R.id.typeRecyclerView);
		imgCart = (ImageView) findViewById(R.id.imgCart);
		anim_mask_layout = (RelativeLayout) findViewById(R.id.containerLayout);
		bottomSheetLayout = (BottomSheetLayout) findViewById(R.id.bottomSheetLayout);
		title = findViewById(R.id.title);
		listView = (ListView) findViewById(R.id.itemListView);
		tv_choice = (TextView) findViewById(R.id.tv_choice);
		rl_top_choice = (RelativeLayout) findViewById(R.id.rl_top_choice);
		rvType.setLayoutManager(new LinearLayoutManager(this));
		rl_empty = (RelativeLayout) findViewById(R.id.rl_empty);
		btn_empty = (Button) findViewById(R.id.btn_empty);

		// The footer sits after the last goods row, so its position equals dataList.size(); the
		// click handler below filters it out.
		bottomView = new ShoppingBottomView(this);
		listView.addFooterView(bottomView);
		// Keeps the highlighted category in step with the first visible goods row. Nothing changes
		// once the end of the list is visible. For example, with 30 rows in total, first 25 and 5
		// visible, 25 + 5 = 30, so the current highlight stays.
		listView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {

			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				if (dataList != null && dataList.size() > 0) {
					GoodsModel.GoodslistBean.GoodsTypeListBean item = dataList.get(firstVisibleItem);
					if ((firstVisibleItem + visibleItemCount) == totalItemCount) {
						View lastVisibleItemView = listView.getChildAt(listView.getChildCount() - 1);
						if (null != lastVisibleItemView && lastVisibleItemView.getBottom() == listView.getHeight()) {
							// 已经拉到最底部
						}

					} else {

						// typeAdapter is set in the same loadData call that fills dataList, so it
						// exists whenever this branch runs. The category list is scrolled only
						// when the category actually changes.
						if (!typeAdapter.selectTypeId.equals(item.getGoodsTypeId())) {
							typeAdapter.selectTypeId = item.getGoodsTypeId();
							typeAdapter.notifyDataSetChanged();
							rvType.scrollToPosition(getSelectedGroupPosition(item.getGoodsTypeId()));
						}
					}
				}
			}

		});

		// Only the first tap in each 1000 ms window is handled, so a quick double tap cannot open
		// two dialogs.
		RxAdapterView.itemClicks(listView)
				.throttleFirst(1000, TimeUnit.MILLISECONDS)
				.subscribe(integer -> {
					// Positions at or past dataList.size() belong to the footer, and sold-out
					// goods ("Y") are ignored.
					if (integer < dataList.size()) {
						if ("Y".equals(myAdapter.getItem(integer).getIsSellOut())) {
							//商品已售罄
						} else {
							if ("singleMeal".equals(myAdapter.getItem(integer).getGoodesType())) {
								//单品
								if (myAdapter.getItem(integer).getRecommendList() != null || (myAdapter.getItem(integer).getSpecList() != null && myAdapter.getItem(integer).getSpecList().size() >= 1)) {
									int amount = Integer.parseInt(myAdapter.getItem(integer).getAmount());
									// getAmount must be a numeric string, or parseInt throws. The
									// stock is compared with the sum over all cart entries for
									// this goodsId: an amount of 3 against two entries with counts
									// 1 and 2 gives 3 >= 3, so the toast shows.
									if (getShopCartCount(myAdapter.getItem(integer).getGoodsId()) >= amount) {
										showToast("库存不足");
									} else {

										FoodSign2Dialog foodSign2Dialog = new FoodSign2Dialog(ShoppingCartActivity.this, R.style.MyDialog, myAdapter.getItem(integer));
										foodSign2Dialog.setListener(goods -> {
											add(goods, true);
											foodSign2Dialog.dismiss();
										});
										foodSign2Dialog.show();
									}
								} else {
									// Plain item: add is called only when the dialog returns a
									// count of exactly 1, meaning the first copy. The dialog
									// closes in every case.
									FoodSign1Dialog foodSign1Dialog = new FoodSign1Dialog(ShoppingCartActivity.this, R.style.MyDialog, myAdapter.getItem(integer));
									foodSign1Dialog.setListener(goods -> {
										if (goods.getUserCount() == 1) {
											add(goods, true);
										}
										foodSign1Dialog.dismiss();
									});
									foodSign1Dialog.show();
								}
							} else {
								//套餐
								int amount = Integer.parseInt(myAdapter.getItem(integer).getAmount());
								if (getShopCartCount(myAdapter.getItem(integer).getGoodsId()) >= amount) {
									showToast("库存不足");
								} else {
									if(myAdapter.getItem(integer).getPackageObj()!=null){
										FoodSignMultiDialog foodSignMultiDialog = new FoodSignMultiDialog(ShoppingCartActivity.this, R.style.MyDialog, myAdapter.getItem(integer));
										foodSignMultiDialog.setListener(goods -> {
											add(goods, false);
											foodSignMultiDialog.dismiss();
										});
										foodSignMultiDialog.show();
									}else {
										ToastUtil.show(this,"餐品出错",0);
									}

								}

							}
						}

					}
				});
		dialog = new OrderTypeDialog(this);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setOnclickListener(view -> {
		}, view -> {
		});
		// Returns result code 4369 to the caller and closes the screen.
		btn_empty.setOnClickListener(view -> {
			Intent intent = new Intent();
			setResult(4369, intent);
			finish();
		});

		// Tapping the title closes the cart sheet if it is open.
		title.setOnClickListener(view -> {
			if (bottomSheetLayout != null) {
				if (bottomSheetLayout.isSheetShowing()) {
					bottomSheetLayout.dismissSheet();
				}
			}

		});


	}

	/**
	 * start_location is in window coordinates. A fresh cart icon is created for each call and
	 * flies to imgCart.
	 */
	public void playAnimation(int[] start_location) {
		ImageView img = new ImageView(this);
		img.setImageResource(R.mipmap.icon_cart);
		setAnim(img, start_location);

	}

	/**
	 * AnimationSet(false) lets each child keep its own interpolator. X moves linearly while Y
	 * accelerates, so the path curves downward, and alpha fades to 0.5 over 300 ms. For example, a
	 * start at (100, 800) with the cart at (40, 1500) moves by -60 and 700.
	 */
	private Animation createAnim(int startX, int startY) {
		int[] des = new int[2];
		imgCart.getLocationInWindow(des);

		AnimationSet set = new AnimationSet(false);

		Animation translationX = new TranslateAnimation(0, des[0] - startX, 0, 0);
		translationX.setInterpolator(new LinearInterpolator());
		Animation translationY = new TranslateAnimation(0, 0, 0, des[1] - startY);
		translationY.setInterpolator(new AccelerateInterpolator());
		Animation alpha = new AlphaAnimation(1, 0.5f);

		set.addAnimation(translationX);
		set.addAnimation(translationY);
		set.addAnimation(alpha);

		set.setDuration(300);

		return set;
	}

	/**
	 * 将执行动画的view添加到动画层
	 */
	private void addViewToAnimLayout(final ViewGroup vg, final View view, int[] location) {
		// Y is converted from window coordinates to coordinates relative to the layer by
		// subtracting the layer's top. A y of 800 with a layer top of 200 gives 600. X is used
		// unchanged.
		int x = location[0];
		int y = location[1];
		int[] loc = new int[2];
		vg.getLocationInWindow(loc);
		view.setX(x);
		view.setY(y - loc[1]);
		vg.addView(view);
	}

	/**
	 * @param v              执行动画的View
	 * @param start_location view在窗口中的坐标
	 */
	private void setAnim(final View v, int[] start_location) {
		addViewToAnimLayout(anim_mask_layout, v, start_location);
		Animation set = createAnim(start_location[0], start_location[1]);

		set.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// The view is hidden at once, but it is removed 50 ms later through the handler
				// rather than inside the animation callback, so the hierarchy is not changed while
				// the animation is still finishing.
				v.setVisibility(View.GONE);
				mHanlder.postDelayed(new Runnable() {
					@Override
					public void run() {
						anim_mask_layout.removeView(v);
					}
				}, 50);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

		});

		v.startAnimation(set);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.bottom:
				showBottomSheet();
				break;

			case R.id.clear:
				// The cart is cleared only after the user confirms in the option dialog.
				showOptionDialog("确定要清空购物车吗？", view -> {
					clearCart();
				});
				break;
			case R.id.tvSubmit:
				// Submitting needs a network connection; noGoodsShow then decides whether a prompt
				// appears before the order-type popup.
				if (HttpUrl.checkNetworkState(this)) {
					noGoodsShow(groupList);
				} else {
					ToastUtil.show(this, "暂无网络", 0);
				}
				break;
		}
	}

	public void add(GoodsModel.GoodslistBean.GoodsTypeListBean item, boolean refreshGoodList) {
		// When the category has no count yet, the item's own userCount is stored rather than 1;
		// after that, each add increases it by one. For example, a first item with userCount 2
		// stores 2, and the next add makes it 3.
		int groupCount;
		if (groupSelect.get(item.getGoodsTypeId()) == null) {
			groupCount = 0;
		} else {
			groupCount = groupSelect.get(item.getGoodsTypeId());
		}
		if (groupCount == 0) {
			groupSelect.put(item.getGoodsTypeId(), item.getUserCount());
		} else {
			groupSelect.put(item.getGoodsTypeId(), ++groupCount);
		}
		if ("singleMeal".equals(item.getGoodesType())) {
			// Configured single items and packages get a new UUID entry on every add. A plain item
			// already in the map keeps its entry, so its count comes from the userCount on that
			// item object.
			if (item.getRecommendList() != null || item.getSpecList() != null && item.getSpecList().size() >= 1) {
				selectedList.put(UUID.randomUUID().toString(), item);
			} else {
				GoodsModel.GoodslistBean.GoodsTypeListBean temp = selectedList.get(item.getGoodsId());
				if (temp == null) {
					selectedList.put(item.getGoodsId(), item);
				}
			}
		} else {
			selectedList.put(UUID.randomUUID().toString(), item);
		}


		update(refreshGoodList);
	}

	public void remove(GoodsModel.GoodslistBean.GoodsTypeListBean item, boolean refreshGoodList) {
		// A category count of 1 removes the key, a larger count is decremented, and an absent key
		// stays absent.
		Integer groupCount;
		if (groupSelect.get(item.getGoodsTypeId()) == null) {
			groupCount = 0;
		} else {
			groupCount = groupSelect.get(item.getGoodsTypeId());
		}
		if (groupCount == 1) {
			groupSelect.remove(item.getGoodsTypeId());
		} else if (groupCount > 1) {
			groupSelect.put(item.getGoodsTypeId(), --groupCount);
		}
		if ("singleMeal".equals(item.getGoodesType())) {
			if (item.getRecommendList() != null || item.getSpecList() != null && item.getSpecList().size() >= 1) {
				// Only an entry with the same goodsId whose userCount has dropped below 1 is
				// removed. HashMap order decides which one is found first. The loop breaks
				// straight after removing through the map, so the iterator is never advanced
				// again.
				Iterator<String> iterator = selectedList.keySet().iterator();
				while (iterator.hasNext()) {
					String s = iterator.next();
					if (selectedList.get(s).getGoodsId().equals(item.getGoodsId()) && selectedList.get(s).getUserCount() < 1) {
						selectedList.remove(s);
						break;
					}
				}
			} else {
				// A plain item's entry stays until its count falls below 1.
				GoodsModel.GoodslistBean.GoodsTypeListBean temp = selectedList.get(item.getGoodsId());
				if (temp != null) {
					if (temp.getUserCount() < 1) {
						selectedList.remove(item.getGoodsId());
					}
				}
			}
		} else {
			Iterator<String> iterator = selectedList.keySet().iterator();
			while (iterator.hasNext()) {
				String s = iterator.next();
				if (selectedList.get(s).getGoodsId().equals(item.getGoodsId()) && selectedList.get(s).getUserCount() < 1) {
					selectedList.remove(s);
					break;
				}

			}
		}
		update(refreshGoodList);
	}

	private void update(boolean refreshGoodList) {
		// Count is the sum of userCount and cost is the sum of userCount times boxPrice, which
		// must be a numeric string. Entries with counts 2 at "3.5" and 1 at "10" give a count of 3
		// and a cost of 17.0, formatted as currency.
		int count = 0;
		double cost = 0.0;
		groupList = new ArrayList<>(selectedList.values());
		for (GoodsModel.GoodslistBean.GoodsTypeListBean goodsItem : groupList) {
			count += goodsItem.getUserCount();
			double price = Double.valueOf(goodsItem.getBoxPrice());
			cost += goodsItem.getUserCount() * price;
		}
		if (count < 1) {
			tvCount.setVisibility(View.GONE);
		} else {
			tvCount.setVisibility(View.VISIBLE);
		}
		tvCount.setText(String.valueOf(count));
		tvCost.setText(nf.format(cost));
		// A non-empty cart enables submit and uses the active colours and cart icon. An empty cart
		// keeps submit visible but disabled and greyed out.
		if (count > 0) {
			tvSubmit.setVisibility(View.VISIBLE);
			tvSubmit.setEnabled(true);
			tvSubmit.setTextColor(getResources().getColor(R.color.white));
			tvSubmit.setBackgroundColor(getResources().getColor(R.color.color_00954d));
			tvCost.setTextColor(getResources().getColor(R.color.white));
			imgCart.setImageResource(R.mipmap.icon_cart);
		} else {
			tvSubmit.setVisibility(View.VISIBLE);
			tvSubmit.setEnabled(false);
			tvSubmit.setTextColor(getResources().getColor(R.color.color_d0d0d0));
			tvSubmit.setBackgroundColor(getResources().getColor(R.color.text_black_1));
			tvCost.setTextColor(getResources().getColor(R.color.color_d0d0d0));
			imgCart.setImageResource(R.mipmap.gouwuche);
		}
		// The cart is saved on every change so that loadData can restore it later the same day.
		editor.putString("selectedList"+UserManager.getInstance().getUserUid(), GsonUtils.toJson(selectedList));
		editor.commit();
		// refreshGoodList false skips only the goods list; the selection and category adapters are
		// always refreshed.
		if (myAdapter != null && refreshGoodList) {
			myAdapter.notifyDataSetChanged();
		}
		if (selectAdapter != null) {
			selectAdapter.setDataList(groupList);
			selectAdapter.notifyDataSetChanged();
		}
		if (typeAdapter != null) {
			typeAdapter.notifyDataSetChanged();
		}
		// The sheet closes automatically once the last cart entry is gone.
		if (bottomSheetLayout.isSheetShowing() && groupList.size() < 1) {
			bottomSheetLayout.dismissSheet();
		}
	}

	/**
	 * Empties both maps, then runs update, which saves the empty cart and resets the bar.
	 */
	public void clearCart() {
		selectedList.clear();
		groupSelect.clear();
		update(true);
	}

	/**
	 * Looks up by key, so only goodsId-keyed plain items are found; UUID-keyed entries give 0.
	 */
	public int getSelectedItemCountById(String id) {
		GoodsModel.GoodslistBean.GoodsTypeListBean temp = selectedList.get(id);
		if (temp == null) {
			return 0;
		}
		return temp.getUserCount();

	}

	public int getSelectedGroupCountByTypeId(String typeId) {
		Integer count = groupSelect.get(typeId);
		return count == null ? 0 : count;
	}

	/**
	 * Falls back to 0, the first category, when the id is not found; typeList must already be
	 * loaded.
	 */
	public int getSelectedGroupPosition(String typeId) {
		int i;
		for (i = 0; i < typeList.size(); i++) {
			if (typeId.equals(typeList.get(i).getGoodsTypeId())) {
				return i;
			}
		}
		return 0;
	}

	/**
	 * getSelectedPosition returns -1 when the category has no goods, and in that case the list is
	 * not moved.
	 */
	public void onTypeClicked(String typeId) {
		if (getSelectedPosition(typeId) != -1) {
			listView.setSelection(getSelectedPosition(typeId));
		}
	}

	//获取列表中第一次出现item类型的位置
	private int getSelectedPosition(String typeId) {
		int position = -1;
		for (int i = 0; i < dataList.size(); i++) {
			if (dataList.get(i).getGoodsTypeId().equals(typeId)) {
				position = i;
				break;
			}
		}
		return position;
	}

	/**
	 * The decor view is passed only to supply layout parameters and is not attached. The clear
	 * button is routed to this activity's onClick. Later cart changes reach the adapter through
	 * setDataList in update.
	 */
	private View createBottomSheetView() {
		View view = (LayoutInflater.from(this)).inflate(R.layout.layout_bottom_sheet, (ViewGroup) getWindow().getDecorView(), false);
		rvSelected = (RecyclerView) view.findViewById(R.id.selectRecyclerView);
		rvSelected.setLayoutManager(new LinearLayoutManager(this));
		TextView clear = (TextView) view.findViewById(R.id.clear);
		clear.setOnClickListener(this);
		groupList = new ArrayList<>(selectedList.values());
		selectAdapter = new SelectAdapter(this, groupList);
		rvSelected.setAdapter(selectAdapter);
		return view;
	}

	/**
	 * The sheet view is built once and reused. Each call toggles it, but it opens only when the
	 * cart has entries.
	 */
	private void showBottomSheet() {
		if (bottomSheet == null) {
			bottomSheet = createBottomSheetView();
		}
		if (bottomSheetLayout.isSheetShowing()) {
			bottomSheetLayout.dismissSheet();
		} else {
			if (selectedList.size() != 0) {
				bottomSheetLayout.showWithSheetView(bottomSheet);

			}

		}
	}

	private void bottomwindow(View view) {
		// A new popup is built only when none is showing. It is shown at the bottom left, offset
		// upward by the anchor's screen Y. The window is dimmed to 0.5 and restored to 1.0 when
		// the popup is dismissed.
		if (popupWindow == null || !popupWindow.isShowing()) {
			LinearLayout layout = (LinearLayout) getLayoutInflater().inflate(R.layout.dialog_order_type, null);
			popupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			popupWindow.setFocusable(true);
			popupWindow.setBackgroundDrawable(new BitmapDrawable());
			popupWindow.setAnimationStyle(R.style.Popupwindow);
			int[] location = new int[2];
			view.getLocationOnScreen(location);
			popupWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.LEFT, 0, -location[1]);
			//  赋值 点击事件
			setButtonListeners(layout);

			//  弹出时 背景 半透明
			popupWindow.setOnDismissListener(() -> backgroundAlpha(1.0f));
			backgroundAlpha(0.5f);
		}

	}

	/**
	 * 设置添加屏幕的背景透明度
	 */
	public void backgroundAlpha(float bgAlpha) {
		// Changes the alpha of the whole activity window; FLAG_DIM_BEHIND is added on every call.
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = bgAlpha;
		getWindow().setAttributes(lp);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
	}

	/**
	 * 为就餐方式弹窗中的人数选择和按钮设置点击事件
	 */
	public void setButtonListeners(LinearLayout buttonListeners) {
		MyGridView gv_peoply = (MyGridView) buttonListeners.findViewById(R.id.gv_peoply);
		Button btn_abroad = (Button) buttonListeners.findViewById(R.id.btn_abroad);
		Button btn_within = (Button) buttonListeners.findViewById(R.id.btn_within);
		ImageView iv_cacnel = (ImageView) buttonListeners.findViewById(R.id.iv_cacnel);
		// The grid starts with 1 to 11 plus a "more" cell. Tapping "more" replaces the list with 1
		// to 20. Any other tap at position p sets peopleCount to p+1, so position 3 gives "4", and
		// marks p as selected.
		List<Evaluate> lit = new ArrayList<>();
		for (int i = 0; i < 11; i++) {
			lit.add(new Evaluate(String.valueOf(i+1)));
		}
		lit.add(new Evaluate("更多"));
		PeopleNumberAdapter peopleNumberAdapter = new PeopleNumberAdapter(this, lit);
		if(!TextUtils.isEmpty(peopleNumber)){
			peopleNumberAdapter.setPositionSelected(peopleNumber);
		}
		gv_peoply.setAdapter(peopleNumberAdapter);
		iv_cacnel.setOnClickListener(view -> popupWindow.dismiss());
		gv_peoply.setOnItemClickListener((parent, view, position, id) -> {
			if (peopleNumberAdapter.getItem(position).getName().equals("更多")) {
				lit.clear();
				for (int i = 0; i < 20; i++) {
					lit.add(new Evaluate(String.valueOf(i + 1)));
				}
				peopleNumberAdapter.setmData(lit);
			} else {
				peopleCount = String.valueOf(position + 1);
				peopleNumberAdapter.setPositionSelected(String.valueOf(position));
			}
		});
		// Both buttons send the same extras and request code 276 and differ only in eatMode: "1"
		// here and "0" for btn_within. The cart goes as JSON built from groupList.
		btn_abroad.setOnClickListener(view -> {
			if (!HttpUrl.checkNetworkState(this)) {
				showToast("暂无网络");
			} else {
				Intent intent = new Intent(this, PlaceOrederActivity.class);
				String json = GsonUtils.toJson(groupList);
				intent.putExtra("json", json);
				intent.putExtra("diningNumber", peopleCount);
				intent.putExtra("eatMode", "1");
				intent.putExtra("storeId",storeId);
				intent.putExtra("tableNo",tableNo);
				intent.putExtra("tableId",tableId);
				intent.putExtra("qrCode",QrCode);
				intent.putExtra("salesCategory",salesCategory);
                intent.putExtra("storeName",storeName);
                intent.putExtra("brandName",brandName);
				intent.putExtra("isAddDishOrder", isAddDishOrder);
				intent.putExtra("orgOrderNo", orgOrderNo);
				startActivityForResult(intent, 276);
				popupWindow.dismiss();
			}


		});
		btn_within.setOnClickListener(view -> {
			if (!HttpUrl.checkNetworkState(this)) {
				showToast("暂无网络");
			} else {
				Intent intent = new Intent(this, PlaceOrederActivity.class);
				String json = GsonUtils.toJson(groupList);
				intent.putExtra("json", json);
				intent.putExtra("diningNumber", peopleCount);
				intent.putExtra("eatMode", "0");
				intent.putExtra("storeId",storeId);
				intent.putExtra("tableNo",tableNo);
				intent.putExtra("tableId",tableId);
				intent.putExtra("qrCode",QrCode);
				intent.putExtra("salesCategory",salesCategory);
                intent.putExtra("storeName",storeName);
                intent.putExtra("brandName",brandName);
				intent.putExtra("isAddDishOrder", isAddDishOrder);
				intent.putExtra("orgOrderNo", orgOrderNo);
				startActivityForResult(intent, 276);
				popupWindow.dismiss();
			}

		});
	}

	private void getHttpData() {

		// A missing user uid sends the login broadcast instead of fetching. On success loadData
		// runs, and on error the empty view is shown.
		if(TextUtils.isEmpty(UserManager.getInstance().getUserUid())){
			BaseBroadcast.SendBroadcast(LSApplication.getInstance(), BaseBroadcast.JUMPLOGIN);
		}else {
			enableLoading(true);
			rl_empty.setVisibility(View.GONE);
			CompositeSubscription subscriptions=compositeSubscription;
			Subscription subscribe = GoodsApi.getInstance().selecteGoods(storeId,QrCode).subscribe(new ExceptionObserver<GoodsModel>() {
				@Override
				protected void onError(ApiException ex) {
					rl_empty.setVisibility(View.VISIBLE);
					enableLoading(false);
				}

				@Override
				public void onCompleted() {

				}

				@Override
				public void onNext(GoodsModel goodsModel) {
					loadData(goodsModel);
					enableLoading(false);
				}
			});
			subscriptions.add(subscribe);
		}

	}

	/**
	 * Prompt entries are collected, keyed by promId, from items whose goods type is "singleMeal".
	 * Any cart item whose goodsId equals one of those promIds is listed in the dialog. The
	 * order-type popup opens after that dialog, or directly when the list is empty.
	 */
	private void noGoodsShow(List<GoodsModel.GoodslistBean.GoodsTypeListBean> noGoodsData) {
		Map<String, GoodsModel.GoodslistBean.GoodsTypeListBean.NoOrderPromptListBean> noGoodsAll = new HashMap<>();
		List<GoodsModel.GoodslistBean.GoodsTypeListBean> noGoods = new ArrayList<>();
		for (GoodsModel.GoodslistBean.GoodsTypeListBean noGoodsDatum : noGoodsData) {
			if ("singleMeal".equals(noGoodsDatum.getGoodesType())) {
				if (noGoodsDatum.getNoOrderPromptList() != null && noGoodsDatum.getNoOrderPromptList().size() > 0) {
					for (GoodsModel.GoodslistBean.GoodsTypeListBean.NoOrderPromptListBean noOrderPromptListBean : noGoodsDatum.getNoOrderPromptList()) {
						noGoodsAll.put(noOrderPromptListBean.getPromId(), noOrderPromptListBean);
					}

				}
			}
		}
		for (GoodsModel.GoodslistBean.GoodsTypeListBean noGoodsDatum : noGoodsData) {
			if(noGoodsAll.containsKey(noGoodsDatum.getGoodsId())){
				noGoods.add(noGoodsDatum);
			}
		}
		// For example, if a single item in the cart lists a prompt with promId "B" and the goods
		// with id "B" is also in the cart, that goods is shown in the dialog.
		if (noGoods.size() > 0) {
			NoGoodsDialog dialog = new NoGoodsDialog(this, R.style.MyDialog, noGoods);
			dialog.show();
			dialog.setListener(() -> bottomwindow(tvSubmit));
		} else {
			bottomwindow(tvSubmit);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// After a successful order, the new order context is taken from the result and the cache
		// file is wiped. The cart and the loaded lists are cleared and the menu is fetched again.
		// dataList must be emptied first because loadData appends to it, and typeList must already
		// be loaded for its clear.
		if (resultCode == RESULT_OK) {
			isAddDishOrder = data.getStringExtra("isAddDishOrder");
			orgOrderNo = data.getStringExtra("orgOrderNo");
			peopleNumber = data.getStringExtra("peopleNumber");
			peopleNumber=String.valueOf(Integer.parseInt(peopleCount)-1);
			tableId = data.getStringExtra("tableId");
			tableNo = data.getStringExtra("tableNo");
			QrCode = data.getStringExtra("qrCode");
			editor.clear().commit();
			clearCart();
			dataList.clear();
			typeList.clear();
			getHttpData();
		} else if (resultCode == 820) {
			selectedList.clear();
			groupSelect.clear();
			String json = data.getStringExtra("data");

			List<GoodsModel.GoodslistBean.GoodsTypeListBean> goodsData = JSONObject.parseObject(
					json, new TypeReference<List<GoodsModel.GoodslistBean.GoodsTypeListBean>>() {
					});
			for (GoodsModel.GoodslistBean.GoodsTypeListBean goodsDatum : goodsData) {
				if ("singleMeal".equals(goodsDatum.getGoodesType())) {
					if (goodsDatum.getRecommendList() != null || goodsDatum.getSpecList() != null && goodsDatum.getSpecList().size() >= 1) {
						selectedList.put(UUID.randomUUID().toString(), goodsDatum);
					} else {

						selectedList.put(goodsDatum.getGoodsId(), goodsDatum);
					}
				} else {
					selectedList.put(UUID.randomUUID().toString(), goodsDatum);
				}
			}
			for (GoodsModel.GoodslistBean.GoodsTypeListBean goodsTypeListBean : dataList) {
				if (selectedList.containsKey(goodsTypeListBean.getGoodsId())) {
					goodsTypeListBean.setUserPrice(selectedList.get(goodsTypeListBean.getGoodsId()).getUserPrice());
					goodsTypeListBean.setUserVipPrice(selectedList.get(goodsTypeListBean.getGoodsId()).getUserVipPrice());
					goodsTypeListBean.setUserCount(selectedList.get(goodsTypeListBean.getGoodsId()).getUserCount());
					selectedList.put(goodsTypeListBean.getGoodsId(), goodsTypeListBean);

				}
			}
			List<GoodsModel.GoodslistBean.GoodsTypeListBean> listtemp = new ArrayList<>(selectedList.values());
			// Category totals are summed across entries. For example, entries counted 2 and 1 in
			// one category first store 2, then 1 + 2 = 3.
			for (GoodsModel.GoodslistBean.GoodsTypeListBean goodsTypeListBean : listtemp) {
				int groupCount;
				if (groupSelect.get(goodsTypeListBean.getGoodsTypeId()) == null) {
					groupCount = 0;
				} else {
					groupCount = groupSelect.get(goodsTypeListBean.getGoodsTypeId());
				}
				if (groupCount == 0) {
					groupSelect.put(goodsTypeListBean.getGoodsTypeId(), goodsTypeListBean.getUserCount());
				} else {
					groupSelect.put(goodsTypeListBean.getGoodsTypeId(), (goodsTypeListBean.getUserCount() + groupCount));
				}
			}
			update(true);

		} else if (resultCode == 821) {
			// Everything is cleared, and the cart is rebuilt from the returned JSON and saved. The
			// menu is then fetched again, and loadData merges the fresh menu objects into this
			// cart.
			clearCart();
			dataList.clear();
			typeList.clear();
			selectedList.clear();
			String json = data.getStringExtra("data");

			List<GoodsModel.GoodslistBean.GoodsTypeListBean> goodsData = JSONObject.parseObject(
					json, new TypeReference<List<GoodsModel.GoodslistBean.GoodsTypeListBean>>() {
					});
			for (GoodsModel.GoodslistBean.GoodsTypeListBean goodsDatum : goodsData) {
				if ("singleMeal".equals(goodsDatum.getGoodesType())) {
					if (goodsDatum.getRecommendList() != null || goodsDatum.getSpecList() != null && goodsDatum.getSpecList().size() >= 1) {
						selectedList.put(UUID.randomUUID().toString(), goodsDatum);
					} else {

						selectedList.put(goodsDatum.getGoodsId(), goodsDatum);
					}
				} else {
					selectedList.put(UUID.randomUUID().toString(), goodsDatum);
				}
			}
			for (GoodsModel.GoodslistBean.GoodsTypeListBean goodsTypeListBean : dataList) {
				if (selectedList.containsKey(goodsTypeListBean.getGoodsId())) {
					goodsTypeListBean.setUserPrice(selectedList.get(goodsTypeListBean.getGoodsId()).getUserPrice());
					goodsTypeListBean.setUserVipPrice(selectedList.get(goodsTypeListBean.getGoodsId()).getUserVipPrice());
					goodsTypeListBean.setUserCount(selectedList.get(goodsTypeListBean.getGoodsId()).getUserCount());
					selectedList.put(goodsTypeListBean.getGoodsId(), goodsTypeListBean);

				}
			}
			editor.putString("selectedList", GsonUtils.toJson(selectedList));
			editor.commit();
			update(true);
			getHttpData();
		}
	}


	public int getShopCartCount(String id) {
		int count = 0;
		// Reads groupList rather than selectedList, so the result reflects the last update or
		// sheet build.
		if (groupList != null && groupList.size() > 0) {
			for (GoodsModel.GoodslistBean.GoodsTypeListBean goodsTypeListBean : groupList) {
				if (id.equals(goodsTypeListBean.getGoodsId())) {
					count = count + goodsTypeListBean.getUserCount();
				}
			}
		}

		return count;
	}

	@Override
	protected void onDestroy() {
		// Unsubscribing before super.onDestroy stops pending network callbacks from reaching this
		// activity.
		compositeSubscription.unsubscribe();
		super.onDestroy();
	}

	@Override
	public void showOptionDialog(String title, View.OnClickListener onClickListener) {
		View view = View.inflate(LSApplication.getInstance(), R.layout.dialog_option, null);
		Dialog dialog1 = new DialogUtils().getDialog(this, view, screenW * 0.6);
		TextView mTvAffirm = (TextView) view.findViewById(R.id.dialog_option_tv_affirm);

		TextView mTvTitle = (TextView) view.findViewById(R.id.dialog_del_property_tv_title);
		mTvTitle.setText(title);

		mTvAffirm.setOnClickListener(v -> {
			dialog1.dismiss();
			onClickListener.onClick(v);
		});

		view.findViewById(R.id.dialog_option_tv_off).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dialog1.dismiss();
			}
		});
	}

	private void loadData(GoodsModel goodsModel) {

		// A null model shows the empty view. A model whose openAppOrder is not "1" closes the
		// screen. Non-empty server values replace the table and store values taken from the
		// intent.
		if (goodsModel != null) {
			if (!"1".equals(goodsModel.getOpenAppOrder())) {
				showToast("app点餐未开启");
				finish();
			} else {
				if(!TextUtils.isEmpty(goodsModel.getTableId())){
					tableId=goodsModel.getTableId();
				}
				if(!TextUtils.isEmpty(goodsModel.getTableNo())){
					tableNo=goodsModel.getTableNo();
				}
				if(!TextUtils.isEmpty(goodsModel.getStoreName())){
					storeName=goodsModel.getStoreName();
				}
				if(!TextUtils.isEmpty(goodsModel.getStoreId())){
					storeId=goodsModel.getStoreId();
				}
                brandName=goodsModel.getBrandName();
				rl_empty.setVisibility(View.GONE);
				salesCategory = goodsModel.getSalesCategory();
				typeList = goodsModel.getGoodslist();
				// Appends to dataList, so every caller must clear it before reloading.
				for (GoodsModel.GoodslistBean type : typeList) {
					dataList.addAll(type.getGoodsTypeList());

				}
				if (dataList != null && dataList.size() >= 1) {
					rl_empty.setVisibility(View.GONE);
					String salesCategory1 = sharedPreferences.getString("salesCategory", "");
					String spStoreId = sharedPreferences.getString("storeId", "");
					// The saved cart is restored only when the cached category, the date formatted
					// to the day and the storeId all match. A null parse keeps the current cart,
					// and a parse failure wipes the cache file.
					if (salesCategory1.equals(salesCategory)) {
						String date = sharedPreferences.getString("date", "");
						SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日");
						Date curDate = new Date(System.currentTimeMillis());//获取当前时间
						String str = formatter.format(curDate);
						if (date.equals(str) && storeId.equals(spStoreId)) {
							try {
								HashMap<String, GoodsModel.GoodslistBean.GoodsTypeListBean> savedList = JSONObject.parseObject(sharedPreferences.getString("selectedList"+UserManager.getInstance().getUserUid(), ""),
										new TypeReference<HashMap<String, GoodsModel.GoodslistBean.GoodsTypeListBean>>() {
								});
								// 没有保存的购物车时保留当前的空列表
								if (savedList != null) {
									selectedList = savedList;
								}

								update(true);
							} catch (Exception e) {
								editor.clear().commit();
							}
						}else {
							editor.clear().commit();
						}

					}

					// The whole file is cleared and rewritten after any restore attempt, which
					// removes other stores' cached menus. The saved cart must therefore be read
					// before this step.
					editor.clear().commit();
					editor.putString("salesCategory", salesCategory);
					SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日");
					Date curDate = new Date(System.currentTimeMillis());//获取当前时间
					editor.putString("date", formatter.format(curDate));
					editor.putString("storeId", storeId);
					editor.putString("selectedList"+UserManager.getInstance().getUserUid(), GsonUtils.toJson(selectedList));
					editor.putString(storeId, GsonUtils.toJson(goodsModel));
					try {
						// An empty end time stores 0, so the next open fetches again. A parse
						// failure skips the write, leaving the key absent, which also reads as 0.
						editor.putLong("endTime"+storeId,string2Millis(goodsModel.getEndTime()));
					} catch (ParseException e) {
						e.printStackTrace();
					}
					if(!TextUtils.isEmpty(QrCode)){
						editor.putString(QrCode, GsonUtils.toJson(goodsModel));
						try {
							editor.putLong("endTime"+QrCode,string2Millis(goodsModel.getEndTime()));
						} catch (ParseException e) {
							e.printStackTrace();
						}
					}

					editor.commit();
					// Menu objects replace goodsId-keyed cart entries and take the price, VIP
					// price, count and attribute type from them, so the list rows show what is in
					// the cart.
					for (GoodsModel.GoodslistBean.GoodsTypeListBean goodsTypeListBean : dataList) {
						if (selectedList.containsKey(goodsTypeListBean.getGoodsId())) {
							goodsTypeListBean.setUserPrice(selectedList.get(goodsTypeListBean.getGoodsId()).getUserPrice());
							goodsTypeListBean.setUserVipPrice(selectedList.get(goodsTypeListBean.getGoodsId()).getUserVipPrice());
							goodsTypeListBean.setUserCount(selectedList.get(goodsTypeListBean.getGoodsId()).getUserCount());
							goodsTypeListBean.setGoodsAttrType(selectedList.get(goodsTypeListBean.getGoodsId()).getGoodsAttrType());

							selectedList.put(goodsTypeListBean.getGoodsId(), goodsTypeListBean);

						}
					}
					// Adds to any existing category totals; on every load path shown, groupSelect
					// starts empty.
					List<GoodsModel.GoodslistBean.GoodsTypeListBean> listtemp = new ArrayList<>(selectedList.values());
					for (GoodsModel.GoodslistBean.GoodsTypeListBean goodsTypeListBean : listtemp) {
						int groupCount;
						if (groupSelect.get(goodsTypeListBean.getGoodsTypeId()) == null) {
							groupCount = 0;
						} else {
							groupCount = groupSelect.get(goodsTypeListBean.getGoodsTypeId());
						}
						if (groupCount == 0) {
							groupSelect.put(goodsTypeListBean.getGoodsTypeId(), goodsTypeListBean.getUserCount());
						} else {
							groupSelect.put(goodsTypeListBean.getGoodsTypeId(), (goodsTypeListBean.getUserCount() + groupCount));
						}
					}


					// Adapters are rebuilt on every load. The first goods row's category is
					// highlighted, and a category tap jumps the list to that category.
					typeAdapter = new TypeAdapter(this, typeList);
					rvType.setAdapter(typeAdapter);
					typeAdapter.setSelectTypeId(dataList.get(0).getGoodsTypeId());
					typeAdapter.setmListener((view, postion) -> onTypeClicked(typeList.get(postion).getGoodsTypeId()));

					myAdapter = new GoodsAdapter(dataList, this);
					listView.setAdapter(myAdapter);
                    // The red packet check runs after every load that has goods.
                    initPacket(storeId,goodsModel.getBrandUrl());//初始化红包
				} else {
					rl_empty.setVisibility(View.VISIBLE);

				}
			}
		} else {
			rl_empty.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * An empty or null time gives 0. Otherwise the string must match yyyy-MM-dd HH:mm:ss, which is
	 * parsed in the device's default time zone, or ParseException is thrown.
	 */
	private long string2Millis(String time) throws ParseException {
		if(TextUtils.isEmpty(time)){
			return 0;
		}else {
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			Date date = simpleDateFormat.parse(time);
			return date.getTime();
		}

	}

}
