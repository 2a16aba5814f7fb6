/*
 * Loads announcements once when the screen is created and lists them. initWidget sends AfficheType
 * "1" to URL_AFFICHE on a worker thread behind a progress dialog. On RIGHT_STATUS the handler
 * parses the second entry of the result as a JSON array. It turns each object into a title,
 * publishDate and content triple, and binds the triples through AffchieAdapter.
 */
package com.jalnenor.cs.productverificationtool.view.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;

import cn.lorritra.application.AppExit;
import cn.lorritra.application.SystemPrompt;
import cn.lorritra.common.JSONHelper;

import com.jalnenor.cs.productverificationtool.AppBaseActivity;
import com.jalnenor.cs.productverificationtool.R;
import com.jalnenor.cs.productverificationtool.support.adapter.AffchieAdapter;
import com.jalnenor.cs.productverificationtool.support.common.Const;
import com.jalnenor.cs.productverificationtool.support.runnable.BaseRunnable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MsgCenterActivity extends AppBaseActivity {
	ListView lvAffchie;

	AffchieAdapter myAdapter;

	/**
	 * Each entry is {title, publishDate, content}, in the same order as the view ids passed to the
	 * adapter, so index 0 fills tvTitle.
	 */
	List<String[]> mAffchieList = new ArrayList<String[]>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_msgcenter);

		AppExit.getInstance().addActivity(MsgCenterActivity.this);

		initWidget();

	}

	@Override
	public void onClick(View view) {

	}

	private Handler mHandler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			// Every reply closes the dialog opened in initWidget, whether it reports success or
			// failure.
			SystemPrompt.dismissProgressDialog();
			switch (msg.what) {
				case Const.ERROR_STATUS9: {
					SystemPrompt.showToast(MsgCenterActivity.this, (String) msg.obj);
					break;
				}
				case Const.ERROR_STATUS2:
				case Const.ERROR_STATUS1: {
					SystemPrompt.showToast(MsgCenterActivity.this, ((String[]) msg.obj)[0]);
					break;
				}
				case Const.RIGHT_STATUS: {

					String[] str = (String[]) msg.obj;

					// The second entry of the result array holds the JSON text; the first is the
					// message slot used by the error cases.
					JSONArray array = JSONHelper.getJSONArray(str[1]);
					for (int i = 0; i < array.length(); i++) {
						JSONObject json = JSONHelper.getJSONObject(array, i);

						String[] affchie = new String[] { 
								JSONHelper.getString(json, "title"),
								JSONHelper.getString(json, "publishDate"), 
								JSONHelper.getString(json, "content") };

						// Entries are appended to the field list, which this class never clears.
						mAffchieList.add(affchie);
					}
					// A new adapter is built on each success and set on the list view.
					myAdapter = new AffchieAdapter(MsgCenterActivity.this, R.layout.activity_msgcenter_item,
							new int[] { R.id.tvTitle,R.id.tvDate, R.id.tvContent }, mAffchieList);
					lvAffchie.setAdapter(myAdapter);

					break;
				}
			}
			return false;
		}
	});

	@Override
	protected void initWidget() {
		setTop(true, false, 0, null);
		// The request is started from initWidget, so it runs once per onCreate.
		lvAffchie = listViewInit(R.id.lvAffiche);

		HashMap<String, String> params = new HashMap<String, String>();
		params.put("AfficheType", "1");
		BaseRunnable baseRunnable = new BaseRunnable(MsgCenterActivity.this, mHandler);
		baseRunnable.setmTargetUrl(Const.URL_AFFICHE);
		baseRunnable.setmParams(params);
		SystemPrompt.showProgressDialog(MsgCenterActivity.this, "", getResOfStringXML(R.string.progress_loadingData));
		new Thread(baseRunnable).start();
	}
}
