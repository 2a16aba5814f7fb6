/*
 * Shows usage help: two collapsible sections and three instruction texts. The first two texts have
 * an illustration drawn below them, and the third has a tappable SMS number. onClick toggles each
 * section's detail layout with a boolean flag that tracks its visibility. initWidget binds the
 * views, attaches the pictures and builds the clickable span.
 */
package com.jalnenor.cs.productverificationtool.view.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.lorritra.application.AppExit;
import cn.lorritra.common.CommonHelper;

import com.jalnenor.cs.productverificationtool.AppBaseActivity;
import com.jalnenor.cs.productverificationtool.R;

public class UsageHelperActivity extends AppBaseActivity {
	
	LinearLayout llUsageRange, llUsageRange1, llUsageWay, llUsageWay1;
	
	private TextView tvOne, tvTwo, tvThree;
	
	/**
	 * Both flags start false, so the first tap on a section sets its detail layout VISIBLE and the
	 * second sets it GONE, whatever visibility the layout starts with.
	 */
	boolean isUsageRangeVisiable = false;
	boolean isUsageWayVisiable = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_usagehelper);
		
		AppExit.getInstance().addActivity(this);
		
		initWidget();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.llUsageRange:
			if(!isUsageRangeVisiable){
				isUsageRangeVisiable = true;
				llUsageRange1.setVisibility(View.VISIBLE);
			}else{
				isUsageRangeVisiable = false;
				llUsageRange1.setVisibility(View.GONE);
			}
			break;
		case R.id.llUsageWay:
			llUsageWay1.setVisibility(View.VISIBLE);
			if(!isUsageWayVisiable){
				isUsageWayVisiable = true;
				llUsageWay1.setVisibility(View.VISIBLE);
			}else{
				isUsageWayVisiable = false;
				llUsageWay1.setVisibility(View.GONE);
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void initWidget() {
		setTop(true, false, 0, null);
		
		llUsageRange = linearLayoutInit(R.id.llUsageRange);
		llUsageRange1 = linearLayoutInit(R.id.llUsageRange1);
		llUsageWay = linearLayoutInit(R.id.llUsageWay);
		llUsageWay1 = linearLayoutInit(R.id.llUsageWay1);
		
		llUsageRange.setOnClickListener(this);
		llUsageWay.setOnClickListener(this);
		
		tvOne = textViewInit(R.id.tvOne);
		tvTwo = textViewInit(R.id.tvTwo);
		tvThree = textViewInit(R.id.tvThree);
		
		Drawable drawable1 = getResources().getDrawable(R.drawable.img_using1);
		// setCompoundDrawables draws the drawable at its own bounds, so the size is fixed here as
		// 204 by 77 dp converted to pixels.
		drawable1.setBounds(0, 0, CommonHelper.dp2px(this, 204), CommonHelper.dp2px(this, 77));
		tvOne.setCompoundDrawables(null, null, null, drawable1);
		tvOne.setText("方法一：扫描包装上的二维码（如下图所示），直接获取验证信息。");
		
		Drawable drawable2 = getResources().getDrawable(R.drawable.img_using2);
		drawable2.setBounds(0, 0, CommonHelper.dp2px(this, 204), CommonHelper.dp2px(this, 77));
		tvTwo.setCompoundDrawables(null, null, null, drawable2);
		tvTwo.setText("方法二：手动输入包装上的验证码（如下图所示），获取验证信息。");
		
		tvThree.setText("方法三：通过短信方式，发送包装上的验证码（如上图所示）至验证中心1069001818082，获取验证结果。");
		
		// make the SMS number in the text clickable
		String helperText = tvThree.getText().toString();
		// Offsets 32 to 45 cover exactly the 13 digits of the number in the text above: counting
		// from the first character, the digits start at index 32, and the end index is exclusive.
		// If the wording changes without moving these offsets, the link lands on the wrong
		// characters.
		SpannableString ss = new SpannableString(helperText);
		ClickableSpan clickableSpan = new ClickableSpan() {
			
			@Override
			public void onClick(View widget) {
				Log.e("dasdaf", "asdfasdf");
				// The number passed here has to match the one written in the text, or the tap
				// sends to a different number from the one shown.
				CommonHelper.sendSMS(UsageHelperActivity.this, "1069001818082", "");
			}
		};
		ss.setSpan(clickableSpan, 32, 45, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		tvThree.setText(ss);
		// Without LinkMovementMethod the TextView would not pass taps on to the ClickableSpan.
		tvThree.setMovementMethod(LinkMovementMethod.getInstance());
	}

}
