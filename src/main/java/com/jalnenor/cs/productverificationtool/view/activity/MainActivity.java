/*
 * Home screen that hosts a sliding left menu and a home fragment. onCreate sets the front and
 * behind layouts and sizes the menu to two thirds of the screen width. It then installs
 * LeftMenuFragment and HomeFragment in one transaction and checks for an APK update only when
 * NetworkHelper returns 2. The fragments call back through the two implemented interfaces:
 * left-menu positions 0 to 4 open other activities, and both home-fragment callbacks toggle the
 * menu.
 */
package com.jalnenor.cs.productverificationtool.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import cn.lorritra.application.AppExit;
import cn.lorritra.common.CommonHelper;
import cn.lorritra.common.NetworkHelper;
import cn.lorritra.view.slidingmenu.SlidingMenu;
import cn.lorritra.view.slidingmenu.app.SlidingFragmentActivity;

import com.jalnenor.cs.productverificationtool.R;
import com.jalnenor.cs.productverificationtool.support.common.APKUpdate;
import com.jalnenor.cs.productverificationtool.view.fragment.HomeFragment;
import com.jalnenor.cs.productverificationtool.view.fragment.LeftMenuFragment;

/**
 * 首页
 * 
 */
public class MainActivity extends SlidingFragmentActivity implements LeftMenuFragment.SLMenuListOnItemClickListener, HomeFragment.OnMenuClickListenter {

	private SlidingMenu mSlidingMenu;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_main);
		setBehindContentView(R.layout.activity_left);
		mSlidingMenu = getSlidingMenu();
		mSlidingMenu.setMode(0);
		mSlidingMenu.setShadowDrawable(R.drawable.drawer_shadow);
		mSlidingMenu.setShadowWidthRes(R.dimen.shadow_width);
		mSlidingMenu.setBehindOffsetRes(R.dimen.slidingmenu_offset);
		int screenWidth = CommonHelper.getScreenWidth(MainActivity.this);
		// Integer arithmetic, so a 1080 px wide screen gives 720 px and a 1081 px screen still
		// gives 720.
		mSlidingMenu.setBehindWidth(screenWidth * 2 / 3);
		mSlidingMenu.setFadeDegree(0.35f);
		mSlidingMenu.setTouchModeAbove(0);

		// Both fragments go in one transaction, so they are attached together when it commits.
		FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
		fragmentTransaction.replace(R.id.left_menu, new LeftMenuFragment());
		fragmentTransaction.replace(R.id.content, new HomeFragment());
		fragmentTransaction.commit();
		// Registered so AppExit can close this screen with the rest.
		AppExit.getInstance().addActivity(this);
		// 仅在WIFI下检查更新
		if (NetworkHelper.isNetworkAvailable(MainActivity.this) == 2) {
			// The same value 2 also decides between the online and bundled product introduction in
			// selectItem.
			APKUpdate.checkAPKVersion(MainActivity.this, false);
		}
	}

	// left menu item click
	@Override
	public void selectItem(int position, String info) {
		// Positions follow the left menu's item order; info is not read here.
		switch (position) {
			// 消息中心
				case 0:
					Intent messageCenter = new Intent(this, MsgCenterActivity.class);
					startActivity(messageCenter);
					break;
				// 使用帮助
				case 1:
					Intent usageHelperActivity = new Intent(this, UsageHelperActivity.class);
					startActivity(usageHelperActivity);
					break;
				// 产品介绍
				case 2:
					// Any status other than 2, including no network, opens the bundled
					// introduction; 2 opens the web page.
					if (NetworkHelper.isNetworkAvailable(MainActivity.this) != 2) {
						Intent productIntroActivity = new Intent(this, ProductIntroActivity.class);
						startActivity(productIntroActivity);
					}
					else {
						Intent productIntroOnlineActivity = new Intent(this, ProductIntroOnlineActivity.class);
						startActivity(productIntroOnlineActivity);
					}
					break;
				// 法律声明
				case 3:
					Intent law = new Intent(this, AppProtoclActivity.class);
					startActivity(law);
					break;
				// 更多
				case 4:
					Intent moreActivity = new Intent(this, MoreActivity.class);
					startActivity(moreActivity);
					break;
				// Positions outside 0 to 4 do nothing.
				default:
					break;
		}
	}

	// home menu click
	@Override
	public void back() {
		// Both callbacks toggle, so back opens the menu when it is closed and closes it when it is
		// open.
		toggle();
	}

	// home menu click
	@Override
	public void showLeftMenu() {
		toggle();
	}
}
