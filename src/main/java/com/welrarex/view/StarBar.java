/*
 * Draws a row of starCount stars, each starSize square with starDistance between them, and fills
 * them up to starMark. The sizes, count and images come from the RatingBar styleable attributes.
 * onDraw paints every empty drawable, then covers the filled part with rectangles painted through
 * a shader of the fill bitmap. Touches turn the finger's x into a mark through setStarMark, which
 * rounds it, notifies the listener and redraws.
 */
package com.welrarex.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.welrarex.R;

/**
 * 评分控件，显示的一排五星评分组件
 *
 */
public class StarBar extends View {

	private Drawable starEmptyDrawable;// 空的五角星
	private Bitmap starFillBitmap;// 实心五角星
	private int starSize;// 五角星边长
	private int starDistance = 0;// 五角星之间的间距
	private int starCount = 5;// 五角星个数
	private float starMark = 0;// 标识五角星实心多少, 默认为0
	private boolean integerMark = false;// 是否支持只是整数显示
	private boolean canTouch = false;//是否支持点击
	private OnStarChangeListener onStarChangeListener;// 星星变化的监听事件

	private Paint paint;

	/**
	 * xml方式创建的时候,使用的构造方法
	 * @param context
	 * @param attrs
	 */
	public StarBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	public StarBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context, attrs);
	}

	private void init(Context context, AttributeSet attrs) {
		// Clickable so that the default onTouchEvent returns true and the view keeps getting moves
		// after ACTION_DOWN.
		setClickable(true);
		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.RatingBar);
		starDistance = a.getDimensionPixelSize(
				R.styleable.RatingBar_starDistance, 10);
		starSize = a.getDimensionPixelSize(R.styleable.RatingBar_starSize, 80);
		starCount = a.getInt(R.styleable.RatingBar_starCount, 5);
		starEmptyDrawable = getResources().getDrawable(
				a.getResourceId(R.styleable.RatingBar_starEmpty,
						R.drawable.acnv_star_empty));
		starFillBitmap = BitmapFactory.decodeResource(getResources(), a
				.getResourceId(R.styleable.RatingBar_starFill,
						R.drawable.acnv_star_full_small));

		a.recycle();

		paint = new Paint();
		paint.setAntiAlias(true);// 防止边缘锯齿
		// 用实心星图填充画笔
		BitmapShader bitmapbitmapShader = new BitmapShader(starFillBitmap,
				Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
		// The bitmap sits at the canvas origin at its own size and is not scaled to starSize;
		// CLAMP repeats its edge pixels past that size. Each canvas.translate in onDraw moves the
		// shader together with the rectangle.
		paint.setShader(bitmapbitmapShader);
	}

	public void setMax(int count) {
		this.starCount = count;
	}

	public void setIntegerMark(boolean isInteger) {
		this.integerMark = isInteger;
	}

	/**
	 * 设置多少颗星星是实心的,最多保留一位小数，并且四舍五入, 如果integerMark=true,那么将显示整数
	 */
	public void setStarMark(float mark) {
			float tmp = starMark;
			if (integerMark) {
				// Integer mode rounds up, so 2.1 becomes 3; otherwise one decimal is kept, so 2.46
				// becomes round(24.6) / 10 = 2.5. The mark is not limited to starCount, and the
				// listener fires on every call.
				tmp = (int) Math.ceil(mark);
			} else {
				tmp = Math.round(mark * 10) * 1.0f / 10;
			}
			starMark = tmp;
			if (onStarChangeListener != null) {
				onStarChangeListener.onStarChange(starMark);
			}
			invalidate();
	}
	public void setStarMarkOwn(float mark) {
		float tmp = starMark;
		if (integerMark) {
			tmp = (int) Math.ceil(mark);
		} else {
			tmp = Math.round(mark * 10) * 1.0f / 10;
		}
		starMark = tmp;
		if (onStarChangeListener != null) {
			onStarChangeListener.onStarChange(starMark);
		}
		invalidate();
	}

	public float getStarMark() {
		return starMark;
	}

	/**
	 * 星星变化的事件监听
	 */
	public void setOnStarChangeListener(OnStarChangeListener listener) {
		this.onStarChangeListener = listener;
	}

	/**
	 * 重新确定视图的大小
	 * @param widthMeasureSpec      广度
	 * @param heightMeasureSpec     高度
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Ignores the parent's constraints: 5 stars of 80 with a gap of 10 measure 440 by 80.
		setMeasuredDimension(starSize * starCount + starDistance
				* (starCount - 1), starSize);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// 确保两个图片都已经存在
		if (starFillBitmap == null || starEmptyDrawable == null) return;

		// 绘制空的五角星
		for (int i = 0; i < starCount; i++) {
			starEmptyDrawable.setBounds((starDistance + starSize) * i, 0,
					(starDistance + starSize) * i + starSize, starSize);
			starEmptyDrawable.draw(canvas);
		}

		// 形成裁剪区域，绘制实心的五角星
		// 以画布为坐标系
		if (starMark > 1) {
			// 第一颗实心星
			canvas.drawRect(0f, 0f, starSize, starSize, paint);
			// Whole marks: with 3, the loop adds stars 2 and 3.
			if (starMark - (int) starMark == 0) {
				for (int i = 1; i < starMark; i++) {// 其余的实心星
					canvas.translate(starDistance + starSize, 0);// 移动到第i个星星的区域
					canvas.drawRect(0f, 0f, starSize, starSize, paint);
				}
			} else {
				// Fractional marks: with 3.4, the loop runs for i = 1 and 2, which gives three
				// full stars, and then the fourth is filled to 0.4 of its width.
				for (int i = 1; i < starMark - 1; i++) {// 其余的实心星
					canvas.translate(starDistance + starSize, 0);// 移动到第i个星星的区域
					canvas.drawRect(0f, 0f, starSize, starSize, paint);
				}
				// 处理最后一个小数点情况
				canvas.translate(starDistance + starSize, 0);// 移动到第i个星星的区域
				canvas.drawRect(
						0f,
						0f,
						Math.round((starMark - (int) starMark) * 10) * 1.0f / 10
								* starSize, starSize, paint);
			}
		} else {
			// A mark of 1 or less fills only part of the first star: 0.6 of 80 px gives a 48 px
			// rectangle, and 0 draws nothing visible.
			canvas.drawRect(0f, 0f, starMark * starSize, starSize, paint);
		}
	}

	public void setCannotTouch() {
		// Setting canTouch to true makes onTouchEvent skip the rating logic, so touches stop
		// changing the mark.
		this.canTouch = true;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (canTouch) {
			return super.onTouchEvent(event);
		}

		float fillPart;
		int x = (int) event.getX();
		if (x < 0) {
			x = 0;
		}
		if (x > getMeasuredWidth()) {
			x = getMeasuredWidth();
		}
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// Each star's share of the width includes its part of the gaps: width 440 over 5
				// stars is 88 px, so x = 200 gives 2.27, stored as 2.3, or as 3 in integer mode.
				// ACTION_UP is not handled, so the mark from the last move stays.
				fillPart = x * 1.0f / (getMeasuredWidth() * 1.0f / starCount);
				setStarMark(fillPart);
				break;
			case MotionEvent.ACTION_MOVE:
				fillPart = x * 1.0f / (getMeasuredWidth() * 1.0f / starCount);
				setStarMark(fillPart);
				break;
		}
		invalidate();
		return super.onTouchEvent(event);
	}

	/**
	 * 5角星变化监听类
	 */
	public interface OnStarChangeListener {
		/**
		 * 星星变化的回调
		 * param starMark curent num of star
		 */
		void onStarChange(float starMark);
	}

	private Bitmap drawableToBitmap(Drawable drawable){
		if (drawable == null) {
			return null;
		}

		Bitmap bitmap = Bitmap.createBitmap(starSize, starSize, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		drawable.setBounds(0, 0, starSize, starSize);
		drawable.draw(canvas);

		return bitmap;
	}
}
