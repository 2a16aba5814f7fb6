/*
 * Activity that puts a SlidingMenu at the root of its window. It routes all setContentView calls
 * into the menu's content frame and the behind-view calls into its menu frame, and passes the open
 * and close calls through. Subclasses must call super.onCreate before setting either view, because
 * mSlidingMenu is created there.
 */
package cn.lorritra.view.slidingmenu.app;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;

import cn.lorritra.view.slidingmenu.SlidingMenu;

/**
 * A FragmentActivity whose content view lies above a SlidingMenu and whose behind view is the menu.
 */
public class SlidingFragmentActivity extends FragmentActivity implements SlidingActivityBase {

	private SlidingMenu mSlidingMenu;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mSlidingMenu = new SlidingMenu(this);
		// Calls super here, because this class's own setContentView would put the menu into its
		// own content frame.
		super.setContentView(mSlidingMenu);
	}

	@Override
	public void setContentView(int layoutResID) {
		// Inflating with a null root drops the layout's own root layout params, so the next
		// overload gives the view MATCH_PARENT on both sides.
		setContentView(getLayoutInflater().inflate(layoutResID, null));
	}

	@Override
	public void setContentView(View view) {
		setContentView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	/**
	 * Replaces any earlier content, because setContent removes the frame's old children first.
	 */
	@Override
	public void setContentView(View view, LayoutParams params) {
		mSlidingMenu.setContent(view, params);
	}

	@Override
	public void setBehindContentView(View view, ViewGroup.LayoutParams layoutParams) {
		// Like the content, each call replaces the previous menu view.
		mSlidingMenu.setMenu(view, layoutParams);
	}

	@Override
	public void setBehindContentView(View view) {
		setBehindContentView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	@Override
	public void setBehindContentView(int layoutResId) {
		setBehindContentView(getLayoutInflater().inflate(layoutResId, null));
	}

	@Override
	public SlidingMenu getSlidingMenu() {
		return mSlidingMenu;
	}

	@Override
	public void toggle() {
		mSlidingMenu.toggle();
	}

	@Override
	public void showContent() {
		mSlidingMenu.showContent();
	}

	@Override
	public void showMenu() {
		mSlidingMenu.showMenu();
	}

	/**
	 * The menu lies on the left only; there is no secondary (right) menu to show.
	 */
	@Override
	public void showSecondaryMenu() {
	}

	/**
	 * Screens here have no action bar to slide with the content.
	 */
	@Override
	public void setSlidingActionBarEnabled(boolean slidingActionBarEnabled) {
	}
}
