/*
 * Screen with a title bar, two rotated day labels, four items with delete buttons, and a record
 * button that opens a full-width chooser popup. The fragment is the touch listener of up_layout
 * and feeds each touch to a GestureDetector whose callbacks it implements itself. A horizontal
 * fling longer than FLING_MIN_DISTANCE shows a toast naming the direction. ViewUtils.inject must
 * run before the rotations and listeners are set on the bound fields.
 */
package com.ralbedor.fuyou.fragment.luckyTime;

import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.ralbedor.fuyou.R;
import com.ralbedor.fuyou.activity.luckyTime.LuckyTimeTextActivity;
import com.ralbedor.fuyou.base.FragmentBase;
import com.ralbedor.fuyou.widget.RotateTextView;

public class LuckyTimeActivityFragment extends FragmentBase implements View.OnTouchListener,
		GestureDetector.OnGestureListener {

	@ViewInject(R.id.titleBar)
	View titleView;
	@ViewInject(R.id.rootview)
	View rootView;
	View fragView;

	@ViewInject(R.id.day_after)
	RotateTextView mDayAfterTV;
	@ViewInject(R.id.day_before)
	RotateTextView mDayBeforeTV;
	@ViewInject(R.id.up_layout)
	LinearLayout up_layout;
	/**
	 * Created with this fragment as its listener, so the gesture callbacks below receive what
	 * onTouch passes in.
	 */
	GestureDetector detector = new GestureDetector(this);
	/**
	 * Minimum horizontal travel in pixels between the fling's first and last events for onFling to
	 * count a swipe.
	 */
	int FLING_MIN_DISTANCE = 110;
	/**
	 * Built on the first call to popupShowChooseWindow and reused afterwards, so later calls only
	 * show it again.
	 */
	PopupWindow popW;


	@Override
	public View onCreateView(LayoutInflater inflater,
							 ViewGroup container, Bundle savedInstanceState) {
		fragView = inflater
				.inflate(R.layout.fragment_lucky_time, container, false);
		ViewUtils.inject(this, fragView);
		up_layout.setOnTouchListener(this);
		// 50 and 310 degrees tilt the two labels by the same angle in opposite directions (310 =
		// 360 - 50).
		mDayBeforeTV.setDegrees(50);
		mDayAfterTV.setDegrees(310);

		// Each of the four item views holds its own delete button, and all four share the
		// confirmation listener.
		fragView.findViewById(R.id.test_1).findViewById(R.id.delete)
				.setOnClickListener(onClickListener);
		fragView.findViewById(R.id.test_2).findViewById(R.id.delete)
				.setOnClickListener(onClickListener);
		fragView.findViewById(R.id.test_3).findViewById(R.id.delete)
				.setOnClickListener(onClickListener);
		fragView.findViewById(R.id.test_4).findViewById(R.id.delete)
				.setOnClickListener(onClickListener);

		return fragView;
	}

	@OnClick(R.id.actionbar_back)
	public void onBackClick(View view) {
		this.finish();
	}

	@OnClick(R.id.tvRecord)
	public void onRecordClick(View view) {
		popupShowChooseWindow();

	}

	/**
	 * Sizes come from rootView and titleView on the first call, so both must already be laid out.
	 * The popup covers the root below the title: a root of 1920 and a title of 150 give a height
	 * of 1770.
	 */
	public void popupShowChooseWindow() {

		if (popW == null) {
			View localView = getActivity().getLayoutInflater().inflate(
					R.layout.popup_luckytime_record_items, null);
			TextView text = (TextView) localView
					.findViewById(R.id.type_text);
			TextView pic = (TextView) localView
					.findViewById(R.id.type_pic);
			TextView audio = (TextView) localView
					.findViewById(R.id.type_audio);
			TextView video = (TextView) localView
					.findViewById(R.id.type_video);
			View shadowView = localView.findViewById(R.id.shadow_temp);

			shadowView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Each choice first dismisses the popup; the guard keeps this harmless if it
					// is already closed.
					if (popW != null && popW.isShowing()) {
						popW.dismiss();
					}
				}
			});
			text.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (popW != null && popW.isShowing()) {
						popW.dismiss();
					}
					startActivity(LuckyTimeTextActivity.class);
				}
			});
			pic.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (popW != null && popW.isShowing()) {
						popW.dismiss();
					}
					showShortToast("图片点击");
				}
			});
			audio.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (popW != null && popW.isShowing()) {
						popW.dismiss();
					}
					showShortToast("音频点击");
				}
			});
			video.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (popW != null && popW.isShowing()) {
						popW.dismiss();
					}
					showShortToast("视频点击");
				}
			});

			popW = new PopupWindow(
					getActivity());
			popW.setContentView(localView);
			popW.setWidth(rootView.getWidth());
			// The background drawable, together with setOutsideTouchable, lets a touch outside the
			// content dismiss the popup.
			popW.setBackgroundDrawable(new ColorDrawable(0x70000000));
			int height = rootView.getHeight() - titleView.getHeight();
			popW.setHeight(height);
			popW.setFocusable(true);
			popW.setTouchable(true);
			popW.setOutsideTouchable(true);
			// 设置进入退出动画效果
			popW.setAnimationStyle(R.style.PopupWindowAnimation);

		}
		// showAtLocation uses titleView only for its window; BOTTOM gravity with offsets 0, 0
		// places the popup at the window's bottom edge.
		popW.showAtLocation(titleView, Gravity.BOTTOM, 0, 0);
	}

	View.OnClickListener onClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Both dialog buttons only dismiss the dialog.
			new AlertDialog.Builder(getActivity()).setTitle("提示")
					.setMessage("确认删除么?")
					.setPositiveButton("确定", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();

						}
					})
					.setNegativeButton("取消", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					}).create().show();
		}
	};

	@Override
	public void onLongPress(MotionEvent e) {
		LogUtils.i("触发长按回调");
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		return false;
	}

	@Override
	public boolean onDown(MotionEvent e) {
		LogUtils.i("按下回调");

		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {
		LogUtils.i("按住不松回调");

	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		LogUtils.i("触发抬起回调");
		return false;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
						   float velocityY) {
		// Uses start X minus end X. Down at 400 and up at 250 gives 150, which exceeds 110 and
		// counts as a left swipe; vertical travel is ignored.
		if (e1.getX() - e2.getX() > FLING_MIN_DISTANCE) {

			showShortToast("向左滑动");

			return false;
		} else if (e2.getX() - e1.getX() > FLING_MIN_DISTANCE) {

			showShortToast("向右滑动");
			return false;
		}

		// The return value has no effect, because onTouch ignores what the detector returns.
		return false;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Returning true for the down event keeps the rest of the gesture coming to this listener,
		// which the detector needs in order to see a fling.
		detector.onTouchEvent(event);
		return true;
	}
}
