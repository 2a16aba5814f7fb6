/*
 * "More" screen with three collapsible sections, a suggestion form and a quit button. Each header
 * click flips its boolean and sets the matching detail layout to VISIBLE or GONE. Submit sends the
 * suggestion text to URL_SUGGESTION through a new BaseRunnable on a worker thread. mHandler then
 * closes the progress dialog and shows the server's outcome. Quit opens LoginActivity.
 */
package com.jalnenor.cs.productverificationtool.view.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.lorritra.application.AppExit;
import cn.lorritra.application.SystemPrompt;

import com.jalnenor.cs.productverificationtool.AppBaseActivity;
import com.jalnenor.cs.productverificationtool.R;
import com.jalnenor.cs.productverificationtool.support.common.Const;
import com.jalnenor.cs.productverificationtool.support.runnable.BaseRunnable;

import java.util.HashMap;

public class MoreActivity extends AppBaseActivity {

	LinearLayout llAbout;
	LinearLayout llAbout1;
	LinearLayout llService;
	LinearLayout llService1;
	LinearLayout llContact;
	LinearLayout llContact1;
	EditText etSuggetion;
	Button btnSubmit;
	Button btnQuit;

	TextView tvAbout;

	/**
	 * Each flag matches its section's visibility only because every change goes through onClick;
	 * all three start false.
	 */
	boolean isAboutVisiable = false;
	boolean isServiceVisiable = false;
	boolean isContactVisiable = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_more);
		AppExit.getInstance().addActivity(MoreActivity.this);
		initWidget();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.llAbout:
				if (!isAboutVisiable) {
					isAboutVisiable = true;
					llAbout1.setVisibility(LinearLayout.VISIBLE);
				}
				else {
					isAboutVisiable = false;
					llAbout1.setVisibility(LinearLayout.GONE);
				}
				break;
			case R.id.llService:
				if (!isServiceVisiable) {
					isServiceVisiable = true;
					llService1.setVisibility(LinearLayout.VISIBLE);
				}
				else {
					isServiceVisiable = false;
					llService1.setVisibility(LinearLayout.GONE);
				}
				break;
			case R.id.llContact:
				if (!isContactVisiable) {
					isContactVisiable = true;
					llContact1.setVisibility(LinearLayout.VISIBLE);
				}
				else {
					isContactVisiable = false;
					llContact1.setVisibility(LinearLayout.GONE);
				}
				break;
			case R.id.btnSubmit:
				// Text made only of whitespace is rejected, but the text sent at params.put is not
				// trimmed.
				if (etSuggetion.getText().toString().trim().equalsIgnoreCase("")) {
					SystemPrompt.showToast(MoreActivity.this, getResOfStringXML(R.string.toast_enterSuggestion));
					return;
				}

				HashMap<String, String> params = new HashMap<String, String>();
				params.put("SuggestionMsg", etSuggetion.getText().toString());
				// A new runnable is built for each submission, so no state is shared between
				// requests.
				BaseRunnable baseRunnable = new BaseRunnable(MoreActivity.this, mHandler);
				baseRunnable.setmTargetUrl(Const.URL_SUGGESTION);
				baseRunnable.setmParams(params);
				SystemPrompt.showProgressDialog(MoreActivity.this, "", getResOfStringXML(R.string.progress_savingData));
				new Thread(baseRunnable).start();
				break;
			// Quit passes true to openActivity for LoginActivity, whose onResume refills the
			// stored credentials.
			case R.id.btnQuit:
				// 退出
				openActivity(MoreActivity.this, LoginActivity.class, true);
				break;
			default:
				break;
		}

	}

	private Handler mHandler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			SystemPrompt.dismissProgressDialog();
			switch (msg.what) {
				// ERROR_STATUS9 carries a plain String, while statuses 1 and 2 carry a String
				// array with the message first.
				case Const.ERROR_STATUS9: {
					SystemPrompt.showToast(MoreActivity.this, (String) msg.obj);
					break;
				}
				case Const.ERROR_STATUS2:
				case Const.ERROR_STATUS1: {
					SystemPrompt.showToast(MoreActivity.this, ((String[]) msg.obj)[0]);
					break;
				}
				case Const.RIGHT_STATUS: {
					// The input is cleared only on success, so after a failure the text stays for
					// another try.
					etSuggetion.setText("");
					String[] result = (String[]) msg.obj;
					// An empty second entry shows the generic success string; otherwise the
					// server's own text is shown.
					if (result[1].equalsIgnoreCase("")) {
						SystemPrompt.showToast(MoreActivity.this, getResOfStringXML(R.string.toast_submitSuccess));
					}
					else {
						SystemPrompt.showToast(MoreActivity.this, result[1]);
					}
					break;
				}
			}
			return false;
		}
	});

	@Override
	protected void initWidget() {
		// Same top-bar setup as the other secondary screens.
		setTop(true, false, 0, null);

		llAbout = linearLayoutInit(R.id.llAbout);
		llAbout1 = linearLayoutInit(R.id.llAbout1);
		llService = linearLayoutInit(R.id.llService);
		llService1 = linearLayoutInit(R.id.llService1);
		llContact = linearLayoutInit(R.id.llContact);
		llContact1 = linearLayoutInit(R.id.llContact1);

		etSuggetion = editTextInit(R.id.etSuggestion);

		btnSubmit = buttonInit(R.id.btnSubmit);
		btnQuit = buttonInit(R.id.btnQuit);

		llAbout.setOnClickListener(this);
		llService.setOnClickListener(this);
		llContact.setOnClickListener(this);
		btnSubmit.setOnClickListener(this);
		btnQuit.setOnClickListener(this);

		tvAbout = textViewInit(R.id.tvAbout);
	}
}
