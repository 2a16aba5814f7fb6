/*
 * Base for the app's activities that also handle clicks; subclasses supply initWidget, and setTop
 * adds a 60dp banner to the rlTop container, optionally showing a back arrow that closes the
 * activity and a right-side labelled button with a caller-given listener.
 */
package com.jalnenor.cs.productverificationtool;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.lorritra.activity.BaseActivity;
import cn.lorritra.common.CommonHelper;

public abstract class AppBaseActivity extends BaseActivity implements
		View.OnClickListener {
	protected abstract void initWidget();

	/**
	 * 
	 * @param resId
	 *            右侧按钮（如果显示）的资源文件ID
	 * @param clickListenr
	 *            右侧按钮（如果显示）的监听器
	 */
	protected void setTop(boolean isBackVisiable, boolean isOtherVisiable,
			int resId, View.OnClickListener clickListenr) {
		RelativeLayout rlTop = relativeLayoutInit(R.id.rlTop);
		View vBar = this.getLayoutInflater()
				.inflate(R.layout.activity_banner, null);
		RelativeLayout.LayoutParams lpBar = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, CommonHelper.dp2px(this, 60));
		rlTop.addView(vBar, lpBar);
		TextView tvBack = textViewInit(R.id.tvBack);
		TextView tvOther = textViewInit(R.id.tvOther);
		if (isBackVisiable) {
			tvBack.setVisibility(View.VISIBLE);

			Drawable drawable = getResources().getDrawable(
					R.drawable.ic_left_arrow);
			// Bounds must be set first, because setCompoundDrawables draws the drawable at its
			// existing bounds; here it is a 30dp square in pixels.
			drawable.setBounds(0, 0, CommonHelper.dp2px(this, 30),
					CommonHelper.dp2px(this, 30));
			tvBack.setCompoundDrawables(drawable, null, null, null);
			tvBack.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					AppBaseActivity.this.finish();
				}
			});
		}
		if (isOtherVisiable) {
			tvOther.setVisibility(View.VISIBLE);
			// resId is only read in this branch, so it is ignored when isOtherVisiable is false.
			tvOther.setText(this.getResOfStringXML(resId));

			Drawable drawable = getResources().getDrawable(
					R.drawable.ic_right_arrow);
			drawable.setBounds(0, 0, CommonHelper.dp2px(this, 30),
					CommonHelper.dp2px(this, 30));
			tvOther.setCompoundDrawables(null, null, drawable, null);
			// With a null listener the button is still shown but gets no click handler from here.
			if (clickListenr != null)
				tvOther.setOnClickListener(clickListenr);
		}
	}
}
