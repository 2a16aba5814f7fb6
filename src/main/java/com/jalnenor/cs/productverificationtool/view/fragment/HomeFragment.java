/*
 * Home screen fragment with a menu icon and three entries: usage help, scanning and the message
 * center. onAttach requires the host activity to implement OnMenuClickListenter and keeps a
 * reference to it. onCreateView inflates the layout, and findView binds the views with this
 * fragment as their click listener. onClick then either asks the host to show the left menu or
 * opens the matching activity.
 */
package com.jalnenor.cs.productverificationtool.view.fragment;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.lorritra.common.CommonHelper;

import com.jalnenor.cs.productverificationtool.AppBaseFragment;
import com.jalnenor.cs.productverificationtool.R;
import com.jalnenor.cs.productverificationtool.view.activity.CaptureActivity;
import com.jalnenor.cs.productverificationtool.view.activity.MsgCenterActivity;
import com.jalnenor.cs.productverificationtool.view.activity.UsageHelperActivity;

public class HomeFragment extends AppBaseFragment {

	ImageView ivMenu;
	
	OnMenuClickListenter menuClick;
	
	TextView tvHelper, tvScan, tvMessage;
	
	@Override
	public void onAttach(Activity activity) {
		
		// The cast fails at attach time with a message naming the host, rather than later on the
		// first menu tap.
		try {
			menuClick = (OnMenuClickListenter) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString() + " must implement OnMenuClickListenter");
		}
		
		super.onAttach(activity);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.activity_home, container, false);
		
		findView(v);
		
		return v;
	}
	
	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		// The fragment only signals the tap; showing the menu is left to the host activity.
		case R.id.ivMenu:
			menuClick.showLeftMenu();
			break;
		case R.id.tvHelper:
			openActivity(getActivity(), UsageHelperActivity.class);
			break;
		case R.id.tvScan:
			openActivity(getActivity(), CaptureActivity.class);
			break;
		case R.id.tvMsg:
			openActivity(getActivity(), MsgCenterActivity.class);
			break;
		default:
			break;
		}
	}
	
	private void findView(View v){
		ivMenu = imageViewInit(v, R.id.ivMenu);
		
		tvHelper = textViewInit(v, R.id.tvHelper);
		tvScan = textViewInit(v, R.id.tvScan);
		tvMessage = textViewInit(v, R.id.tvMsg);
		
		ivMenu.setOnClickListener(this);
		tvHelper.setOnClickListener(this);
		tvScan.setOnClickListener(this);
		tvMessage.setOnClickListener(this);
		
		// Each icon is drawn above its label at 30 by 30 dp; setCompoundDrawables uses these
		// bounds as given.
		Drawable drawableUse = getResources().getDrawable(R.drawable.ic_menu_using);
		drawableUse.setBounds(0, 0, CommonHelper.dp2px(getActivity(), 30), CommonHelper.dp2px(getActivity(), 30));
		tvHelper.setCompoundDrawables(null, drawableUse, null, null);
		
		Drawable drawableScan = getResources().getDrawable(R.drawable.ic_menu_scan);
		drawableScan.setBounds(0, 0, CommonHelper.dp2px(getActivity(), 30), CommonHelper.dp2px(getActivity(), 30));
		tvScan.setCompoundDrawables(null, drawableScan, null, null);
		
		Drawable drawableMsg = getResources().getDrawable(R.drawable.ic_menu_msg);
		drawableMsg.setBounds(0, 0, CommonHelper.dp2px(getActivity(), 30), CommonHelper.dp2px(getActivity(), 30));
		tvMessage.setCompoundDrawables(null, drawableMsg, null, null);
	}
	
	/**
	 * Implemented by the host activity; showLeftMenu is called when the menu icon is tapped.
	 */
	public interface OnMenuClickListenter {
		void showLeftMenu();
	}

}
