/*
 * ListFragment that builds its rows from two parallel resource arrays, text and icons, paired by
 * index. It hands each tap to the host activity through SLMenuListOnItemClickListener.
 */
package com.jalnenor.cs.productverificationtool.view.fragment;

import android.app.Activity;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.jalnenor.cs.productverificationtool.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The left menu: the items of nav_drawer_items with the icons of nav_drawer_icons. A tap hands the
 * item's position and text to the host activity.
 */
public class LeftMenuFragment extends ListFragment {

	private SLMenuListOnItemClickListener mCallback;

	private String[] mItems;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The host activity must implement SLMenuListOnItemClickListener, otherwise attaching
		// throws ClassCastException.
		mCallback = (SLMenuListOnItemClickListener) activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.activity_left_menu, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The rows are built here rather than in onCreateView, so getActivity is set when the
		// adapter needs a context.
		mItems = getResources().getStringArray(R.array.nav_drawer_items);
		TypedArray icons = getResources().obtainTypedArray(R.array.nav_drawer_icons);
		List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
		for (int i = 0; i < mItems.length; i++) {
			Map<String, Object> row = new HashMap<String, Object>();
			// An icon index with no resource gives 0 as the resource id.
			row.put("icon", icons.getResourceId(i, 0));
			row.put("title", mItems[i]);
			rows.add(row);
		}
		// The TypedArray must be recycled once its ids have been read and must not be used
		// afterwards. The ids have already been copied into the rows.
		icons.recycle();
		// SimpleAdapter puts the Integer under "icon" into R.id.icon as an image resource and the
		// "title" string into R.id.title.
		setListAdapter(new SimpleAdapter(getActivity(), rows, R.layout.activity_left_menu_item,
				new String[] { "icon", "title" }, new int[] { R.id.icon, R.id.title }));
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		// Positions index mItems directly, because the rows were built in the same order.
		mCallback.selectItem(position, mItems[position]);
	}

	/**
	 * Implemented by the host: selectItem opens the item's screen, back shuts the menu.
	 */
	public interface SLMenuListOnItemClickListener {
		void selectItem(int position, String info);

		void back();
	}
}
