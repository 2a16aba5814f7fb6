/*
 * Binds a list of three-string rows to a list view. Each row is inflated from a layout the caller
 * supplies. Its three TextViews are found by the given ids in order and receive elements 0, 1 and
 * 2 of the row's array. A ViewHolder stored as the row view's tag lets recycled rows skip the
 * lookups by id.
 */
package com.jalnenor.cs.productverificationtool.support.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class AffchieAdapter extends BaseAdapter {
	LayoutInflater layoutInflater;
	Context mContext;
	int mResId;
	/**
	 * View ids in the order title, date, content; this needs at least three entries, since getView
	 * reads indexes 0 to 2.
	 */
	int[] mIds;
	List<String[]> mAffchieList = new ArrayList<String[]>();

	public final class ViewHolder {
		public TextView tvTitle;
		public TextView tvDate;
		public TextView tvContent;
	}

	public AffchieAdapter(Context context, int resId, int[] ids,
			List<String[]> lstLcs) {
		this.layoutInflater = LayoutInflater.from(context);
		this.mContext = context;
		this.mResId = resId;
		this.mIds = ids;
		// The caller's list replaces the empty default, so a null list makes getCount throw.
		this.mAffchieList = lstLcs;
	}

	@Override
	public int getCount() {
		return mAffchieList.size();
	}

	@Override
	public Object getItem(int position) {
		return mAffchieList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewholder;
		// A null convertView means no recycled row is available, so a new one is inflated and its
		// holder is built; otherwise the holder cached in the tag is reused.
		if (convertView == null) {
			convertView = layoutInflater.inflate(mResId, null);
			viewholder = new ViewHolder();
			viewholder.tvTitle = (TextView) convertView.findViewById(mIds[0]);
			viewholder.tvDate = (TextView) convertView.findViewById(mIds[1]);
			viewholder.tvContent = (TextView) convertView.findViewById(mIds[2]);
			convertView.setTag(viewholder);
		} else {
			viewholder = (ViewHolder) convertView.getTag();
		}
		// Each row array needs at least three non-null elements, or this throws.
		viewholder.tvTitle.setText(mAffchieList.get(position)[0].toString());
		viewholder.tvDate.setText(mAffchieList.get(position)[1].toString());
		viewholder.tvContent.setText(mAffchieList.get(position)[2].toString());
		return convertView;
	}
}
