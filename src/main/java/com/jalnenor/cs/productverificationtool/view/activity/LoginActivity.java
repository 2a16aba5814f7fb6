/*
 * Login screen with two requests. btnGet sends the phone number to URL_CHECK, and btnLogin sends
 * the user name and password to URL_LOGIN. Both reuse one BaseRunnable on a new thread, and it
 * reports back through mHandler. The field type records which request went out last, so a success
 * message opens MainActivity only after a login. A Timer counts down 60 seconds after btnGet,
 * posting each tick to the handler to relabel the button. Credentials saved on success are written
 * back into the fields in onResume.
 */
package com.jalnenor.cs.productverificationtool.view.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import cn.lorritra.application.AppExit;
import cn.lorritra.application.SystemPrompt;

import com.jalnenor.cs.productverificationtool.AppBaseActivity;
import com.jalnenor.cs.productverificationtool.MyApp;
import com.jalnenor.cs.productverificationtool.R;
import com.jalnenor.cs.productverificationtool.support.common.Const;
import com.jalnenor.cs.productverificationtool.support.runnable.BaseRunnable;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 登录界面
 *
 */
public class LoginActivity extends AppBaseActivity implements android.widget.CompoundButton.OnCheckedChangeListener {

	private EditText etPhone;
	private EditText etPassword;

	private Button btnGet;
	private Button btnLogin;

	private CheckBox chkProtocol;
	private TextView tvProtocol;

	/**
	 * Created once in initWidget and reused; each click replaces its target URL and params before
	 * a new thread runs it.
	 */
	private BaseRunnable mBaseRunnable;

	private long mExitTime;
	/**
	 * "0" after a btnGet request and "1" after a login request; only "1" leads to MainActivity on
	 * RIGHT_STATUS.
	 */
	private String type = "0";

	Timer timer;// 计时器
	TimerTask timerTask;// 计时器线程
	/**
	 * Decremented on the Timer thread and read on the main thread in mHandler.
	 */
	int count = 60;// 计时器时间
	static final int CHANGE_BUTTON_TEXT = 100;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_login);

		initWidget();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// These are the values saved in the RIGHT_STATUS branch, so returning to this screen shows
		// the last successfully submitted credentials.
		etPhone.setText(MyApp.shared.getValueByKey("userName"));
		etPassword.setText(MyApp.shared.getValueByKey("password"));
	}

	@Override
	public void onClick(View v) {
		Map<String, String> params = new HashMap<String, String>();
		switch (v.getId()) {
			// 获取验证码
			case R.id.btnGet:

				// Trimming makes a phone field holding only spaces count as empty.
				if (etPhone.getText().toString().trim().equalsIgnoreCase("")) {
					SystemPrompt.showToast(LoginActivity.this, "手机号不能为空");
					return;
				}
				// The countdown starts and btnGet is disabled before the request is sent, whatever
				// the server later replies.
				startTimer();
				type = "0";
				params.put("Mobile", etPhone.getText().toString().trim());
				mBaseRunnable.setmTargetUrl(Const.URL_CHECK);
				mBaseRunnable.setmParams(params);
				SystemPrompt.showToast(LoginActivity.this, "密码已经发送到您的手机，请注意查收");
				new Thread(mBaseRunnable).start();
				break;
			// 服务协议
			case R.id.tvProtocol:
				openActivity(LoginActivity.this, ProtocolActivity.class, false);
				break;
			// 登录
			case R.id.btnLogin:

				// The checks run in order, so an unticked protocol box is reported before any
				// empty field.
				if (!chkProtocol.isChecked()) {
					SystemPrompt.showToast(LoginActivity.this, "请先阅读服务协议");
					return;
				}
				else if (etPhone.getText().toString().trim().equalsIgnoreCase("")) {
					SystemPrompt.showToast(LoginActivity.this, "手机号不能为空");
					return;
				}
				else if (etPassword.getText().toString().trim().equalsIgnoreCase("")) {
					SystemPrompt.showToast(LoginActivity.this, "密码不能为空");
					return;
				}
				type = "1";
				params.put("Username", etPhone.getText().toString().trim());
				params.put("Password", etPassword.getText().toString().trim());
				mBaseRunnable.setmTargetUrl(Const.URL_LOGIN);
				mBaseRunnable.setmParams(params);
				SystemPrompt.showProgressDialog(LoginActivity.this, "", "正在登录……");
				new Thread(mBaseRunnable).start();
				break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		// mExitTime starts at 0, so the first back press always shows the toast. For example, a
		// press at 0 ms records the time, a press at 1500 ms exits, and a press at 2500 ms would
		// only show the toast again. Returning true consumes the key, so the activity is never
		// simply finished by back.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			// 如果两次按键时间间隔大于2秒，则不退出
			if (System.currentTimeMillis() - mExitTime > 2000) {
				SystemPrompt.showToast(LoginActivity.this, "再按一次退出登录");
				// 更新时间
				mExitTime = System.currentTimeMillis();
			}
			else {
				AppExit.getInstance().exit();
			}
			result = true;
		}
		else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	@Override
	protected void initWidget() {
		// Registering lets AppExit.exit() close this screen along with the others.
		AppExit.getInstance().addActivity(this);

		etPhone = editTextInit(R.id.etPhone);
		etPassword = editTextInit(R.id.etPassword);
		btnGet = buttonInit(R.id.btnGet);
		btnLogin = buttonInit(R.id.btnLogin);
		chkProtocol = checkBoxInit(R.id.chkProtocol);
		tvProtocol = textViewInit(R.id.tvProtocol);

		btnGet.setOnClickListener(this);
		btnLogin.setOnClickListener(this);
		chkProtocol.setOnCheckedChangeListener(this);
		tvProtocol.setOnClickListener(this);

		// btnGet stays disabled until the protocol box is ticked (see onCheckedChanged).
		btnGet.setEnabled(false);
		// mHandler is a field initializer, so it already exists when onCreate calls this method.
		mBaseRunnable = new BaseRunnable(LoginActivity.this, mHandler);

	}

	private Handler mHandler = new Handler(new Handler.Callback() {

		@Override
		public boolean handleMessage(Message msg) {

			// Every message dismisses the dialog, including the countdown ticks that arrive once a
			// second.
			SystemPrompt.dismissProgressDialog();
			switch (msg.what) {
				// 倒计时刷新按钮文字
					case CHANGE_BUTTON_TEXT:
						// msg.obj is the count after decrement, running from 59 down to 0.
						btnGet.setText(String.valueOf(msg.obj) + "秒");
						// Reads the count field rather than msg.obj; at zero the label returns to
						// the string resource and the button is re-enabled only if the box is
						// ticked.
						if (count == 0) {
							btnGet.setText(getResOfStringXML(R.string.button_get));
							if (chkProtocol.isChecked()) {
								btnGet.setEnabled(true);
							}
							else {
								btnGet.setEnabled(false);
							}
						}
						break;
					case Const.ERROR_STATUS9: {
						SystemPrompt.showToast(LoginActivity.this, (String) msg.obj);
						break;
					}
					case Const.RIGHT_STATUS: {
						MyApp.shared.saveValueByKey("userName", etPhone.getText().toString().trim());
						MyApp.shared.saveValueByKey("password", etPassword.getText().toString().trim());
						// A successful btnGet request only saves the fields; a login passes true
						// to openActivity for MainActivity.
						if (!type.equalsIgnoreCase("0")) {
							openActivity(LoginActivity.this, MainActivity.class, true);
						}
						break;
					}
					case Const.ERROR_STATUS1: {
						// ERROR_STATUS1 and ERROR_STATUS2 carry a String array whose first entry
						// is the message, while ERROR_STATUS9 carries a plain String.
						String[] str = (String[]) msg.obj;
						SystemPrompt.showToast(LoginActivity.this, str[0]);
						break;
					}
					case Const.ERROR_STATUS2: {
						String[] str = (String[]) msg.obj;
						SystemPrompt.showToast(LoginActivity.this, str[0]);
						break;
					}
			}
			return false;
		}
	});

	/**
	 * 开始计时
	 */
	private void startTimer() {
		// Reset on every start so each run shows 59 down to 0.
		count = 60;
		btnGet.setEnabled(false);
		// The Timer and task are created lazily and nulled by stopTimer, because a cancelled Timer
		// or TimerTask cannot be scheduled again.
		if (timer == null) {
			timer = new Timer();
		}

		if (timerTask == null) {
			timerTask = new TimerTask() {
				@Override
				public void run() {
					count--;
					// run executes on the Timer thread, so the button is changed only through this
					// message to the main-thread handler.
					mHandler.sendMessage(Message.obtain(mHandler, CHANGE_BUTTON_TEXT, count));
					if (count == 0) {
						// With no initial delay and a period of 1000 ms, the first tick gives 59
						// at 0 s and the sixtieth gives 0 at about 59 s, which then stops the
						// timer.
						stopTimer();
					}
				}
			};
		}

		if (timer != null && timerTask != null) {
			// Each tick posts the decremented count to mHandler, and the last tick runs stopTimer.
			timer.schedule(timerTask, 0, 1000); // 立即启动任务，每1s执行一次
		}
	}

	/**
	 * 停止计时
	 */
	private void stopTimer() {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}

		if (timerTask != null) {
			timerTask.cancel();
			timerTask = null;
		}
	}

	/**
	 * timer is non-null only during a countdown, so ticking the box then leaves btnGet disabled;
	 * unticking always disables it.
	 */
	@Override
	public void onCheckedChanged(CompoundButton checkBox, boolean isCheck) {
		// 倒计时进行中不启用获取按钮
		if (isCheck && timer == null) {
			btnGet.setEnabled(true);
		}
		else {
			btnGet.setEnabled(false);
		}
	}
}
