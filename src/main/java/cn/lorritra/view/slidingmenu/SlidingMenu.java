/*
 * Frame with two children. mBehind holds the menu and starts invisible, and mAbove holds the
 * content drawn over it. Opening and closing only change mAbove's translationX and mBehind's
 * visibility, with no animation. dispatchDraw then paints the shadow at the content's new left
 * edge. mMenuShowing is the single state that toggle, setBehindWidth and the shadow all read.
 */
package cn.lorritra.view.slidingmenu;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Keeps a menu behind the content. showMenu() slides the content aside by the menu's width to
 * uncover the menu, showContent() slides it back. The menu lies on the left, and there are no drag
 * gestures: the mode, the fade degree (used while dragging) and the touch mode change nothing.
 */
public class SlidingMenu extends FrameLayout {

	private final FrameLayout mBehind;

	private final FrameLayout mAbove;

	private Drawable mShadowDrawable;

	private int mShadowWidth;

	private int mBehindWidth;

	private boolean mMenuShowing;

	public SlidingMenu(Context context) {
		super(context);
		mBehind = new FrameLayout(context);
		mAbove = new FrameLayout(context);
		// Until setBehindWidth or setBehindOffsetRes is called, the menu is as wide as the screen,
		// so showMenu pushes the content fully off screen.
		mBehindWidth = getResources().getDisplayMetrics().widthPixels;
		addView(mBehind, new LayoutParams(mBehindWidth, ViewGroup.LayoutParams.MATCH_PARENT));
		addView(mAbove, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		// The menu stays invisible while closed, so it cannot be seen or touched through the
		// content's gaps.
		mBehind.setVisibility(View.INVISIBLE);
	}

	public void setContent(View view, ViewGroup.LayoutParams params) {
		mAbove.removeAllViews();
		mAbove.addView(view, params);
	}

	public void setMenu(View view, ViewGroup.LayoutParams params) {
		mBehind.removeAllViews();
		mBehind.addView(view, params);
	}

	public void setMode(int mode) {
	}

	public void setShadowDrawable(int resId) {
		mShadowDrawable = getResources().getDrawable(resId);
		invalidate();
	}

	public void setShadowWidthRes(int resId) {
		mShadowWidth = getResources().getDimensionPixelSize(resId);
		invalidate();
	}

	/**
	 * The menu is as wide as the screen less this offset, so that much of the content stays in view.
	 */
	public void setBehindOffsetRes(int resId) {
		// For example, on a 1080 px screen with a 60 dp offset at density 3 (180 px), the menu
		// gets 900 px and 180 px of content stay showing.
		setBehindWidth(getResources().getDisplayMetrics().widthPixels - getResources().getDimensionPixelSize(resId));
	}

	public void setBehindWidth(int width) {
		mBehindWidth = width;
		// The layout params are never null here, because the constructor added mBehind with
		// params. If the menu is open, the content moves at once to the new width.
		mBehind.getLayoutParams().width = width;
		mBehind.requestLayout();
		if (mMenuShowing) {
			mAbove.setTranslationX(width);
		}
	}

	public void setFadeDegree(float fadeDegree) {
	}

	public void setTouchModeAbove(int touchMode) {
	}

	public boolean isMenuShowing() {
		return mMenuShowing;
	}

	public void showMenu() {
		mMenuShowing = true;
		mBehind.setVisibility(View.VISIBLE);
		// The content slides by exactly the menu width, so its left edge lines up with the menu's
		// right edge.
		mAbove.setTranslationX(mBehindWidth);
		// Requests a redraw of this frame, so dispatchDraw paints the shadow at the new edge.
		// showContent below does the same to clear it.
		invalidate();
	}

	public void showContent() {
		mMenuShowing = false;
		mAbove.setTranslationX(0);
		mBehind.setVisibility(View.INVISIBLE);
		invalidate();
	}

	public void toggle() {
		if (mMenuShowing) {
			showContent();
		} else {
			showMenu();
		}
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		// the shadow falls on the menu, along the content's left edge
		if (mMenuShowing && mShadowDrawable != null && mShadowWidth > 0) {
			// mAbove's left is 0 in this frame, so this is the translation. For example, with 900
			// px and a 20 px shadow, the bounds run from x 880 to 900.
			int left = (int) (mAbove.getLeft() + mAbove.getTranslationX());
			mShadowDrawable.setBounds(left - mShadowWidth, 0, left, getHeight());
			mShadowDrawable.draw(canvas);
		}
	}
}
