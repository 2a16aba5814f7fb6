/*
 * Contract for a screen hosting a sliding menu: it takes the view shown behind the content in
 * three forms, exposes the SlidingMenu, and opens, closes or toggles it.
 */
package cn.lorritra.view.slidingmenu.app;

import android.view.View;
import android.view.ViewGroup;

import cn.lorritra.view.slidingmenu.SlidingMenu;

public interface SlidingActivityBase {
	void setBehindContentView(View view, ViewGroup.LayoutParams layoutParams);
	
	void setBehindContentView(View view);
	
	void setBehindContentView(int layoutResId);
	
	SlidingMenu getSlidingMenu();
	
	void toggle();
	
	void showContent();
	
	void showMenu();

	void showSecondaryMenu();
	
	void setSlidingActionBarEnabled(boolean slidingActionBarEnabled);
}
