package com.jalnenor.cs.productverificationtool.view.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.hardware.Camera;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import cn.lorritra.application.AppExit;

import com.jalnenor.cs.productverificationtool.AppBaseActivity;
import com.jalnenor.cs.productverificationtool.R;
import com.jalnenor.cs.productverificationtool.support.dialog.EnterCodeDialog;
import com.jalnenor.cs.productverificationtool.support.dialog.ExceptionDialog;
import com.jalnenor.cs.productverificationtool.support.dialog.FindCodeDialog;
import com.jalnenor.cs.productverificationtool.view.Settings;

import de.norsalin.neoreadersdk.Code;
import de.norsalin.neoreadersdk.InsufficientLicenseException;
import de.norsalin.neoreadersdk.License;
import de.norsalin.neoreadersdk.LicenseServerResponse;
import de.norsalin.neoreadersdk.Resolution;
import de.norsalin.neoreadersdk.SDK;
import de.norsalin.neoreadersdk.ViewfinderListener;
import de.norsalin.neoreadersdk.ViewfinderView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.ConnectException;
import java.net.UnknownHostException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.TimeZone;
import java.util.UUID;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

/**
 * Camera capture screen that decodes codes with the NeoReader SDK viewfinder
 * and opens {@link ResultActivity} with the scanned content.
 */
public class CaptureActivity extends AppBaseActivity implements ViewfinderListener, DialogInterface.OnClickListener,
        Handler.Callback, Runnable, DialogInterface.OnCancelListener, EnterCodeDialog.OnEnterCodeDialogListener {
    /**
     * This is the debug tag
     */
    private static final String TAG = "SampleActivity";

    /**
     * Message for resume timer
     */
    private static final int MSG_RESUME = 2;

    /**
     * Preferences
     */
    private static final String PREFS_NAME = "SampleAppPrefs";

    /**
     * Activity States
     */
    private static final int ACTIVITY_STARTING = 1;

    /**
     * Each state is its own power of two, so several can be held in mState at once and tested with
     * issetState.
     */
    private static final int ACTIVITY_RUNNING = 2;

    private static final int ACTIVITY_FINISHING = 4;

    private static final int ACTIVITY_PAUSING = 8;

    private static final int ACTIVITY_DIALOG = 16;

    /**
     * Variables
     */
    int mState;

    Resolution mScreenRes;

    ViewfinderView mViewfinder;

    Dialog mDialog;

    Handler mHandler;

    Settings mSettings;

    SharedPreferences mSharedPrefs;

    String mDeviceId;

    InitializationTask mIT;

    License mLicense;

    private enum FocusMode {
        NA, AUTO, MACRO, CONTINUOUS
    }

    FocusMode mFocusMode;

    /**
     * Key for activity result
     */
    public static final String SCAN_RESULT = "scan_result";

    static {
        // Runs once when the class is loaded; a missing native library fails here before any
        // activity code runs.
        System.loadLibrary("lavalib");
    }

    /**
     * ======================================================== BEGIN - ADAPT
     * THIS CODE ========================================================
     */

    /**
     * App-ID of this app at the license server
     */
    String mAppID = "YOUR_APP_ID";

    /**
     * Customer key issued for the App-ID. Please change it!
     */
    byte[] mCustomerKey = new byte[32];

    /**
     * ========================================================= END - ADAPT
     * THIS CODE =========================================================
     */

    private TextView tvFind;

    private Button btnEnter;

    /*
     * (non-Javadoc)
     * 
     * @see android.app.Activity#onCreate(android.os.Bundle)
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // reset activity state dependant flags
        unsetState(-1);

        // set default values
        setState(ACTIVITY_STARTING);
        setDialog(null);

        // This will prevent the title bar from being displayed.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // remove status bar from the window
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // handler for delayed processes
        mHandler = new Handler(this);

        setContentView(R.layout.activity_captrue);

        // In order to show the camera preview the instance of
        // ViewfinderView
        // has to be recovered by its id.
        mViewfinder = (ViewfinderView) findViewById(R.id.viewfinderview);

        // We propagate all lifecycle methods to mViewfinder but others can be
        // called any time e.g. from UI events.
        mViewfinder.onCreate();

        // Initialize parallel task
        mIT = (InitializationTask) new InitializationTask().execute();

        AppExit.getInstance().addActivity(this);

        initWidget();
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.app.Activity#onPause()
     */
    @Override
    protected void onPause() {
        super.onPause();

        // cancel pending handler events
        mHandler.removeMessages(MSG_RESUME);

        // perform some housekeeping
        if (isFinishing()) {
            // cancel the initialization if it is still running
            if (mIT != null) {
                // cancel(true) interrupts the task thread, which ends the camera wait loop in
                // doInBackground early.
                mIT.cancel(true);
                mIT = null;
            }

            // unset start/resume flags
            unsetState(ACTIVITY_STARTING | ACTIVITY_RUNNING);
            // indicate activity is about to be finished
            setState(ACTIVITY_FINISHING);
        } else {
            if (issetState(ACTIVITY_RUNNING)) {
                // unset start/resume flag
                unsetState(ACTIVITY_RUNNING);
                // keep resume at mind
                setState(ACTIVITY_PAUSING);
            }
        }

        stopAutoFocussingTimer();

        // release the camera before mViewfinder.onPause() removes the preview
        mViewfinder.releaseCamera();

        mViewfinder.onPause();

    }

    /*
     * (non-Javadoc)
     * 
     * @see android.app.Activity#onResume()
     */
    @Override
    protected void onResume() {
        super.onResume();

        mViewfinder.onResume();

        if (issetState(ACTIVITY_STARTING)) {
            // give primary (e.g. internal) initialization some time to finish
            // before resuming livestream
            Message msg = Message.obtain();
            msg.what = MSG_RESUME;
            // While STARTING is set, handleMessage keeps reposting this message every 500 ms, so
            // livestream starts only after the initialization task clears STARTING in
            // onPostExecute.
            mHandler.sendMessageDelayed(msg, 500);
        } else
            resume(); // Continue execution

    }

    /**
     * Helper for onResume(). Resumes livestream decoding
     * <p>
     * Can be called by onResume() and MSG_RESUME event
     */
    private void resume() {
        // check last status
        if (issetState(ACTIVITY_PAUSING))
            unsetState(ACTIVITY_PAUSING);
        // set flag for resumed execution
        setState(ACTIVITY_RUNNING);
        // start livestream
        int result = mViewfinder.startLivestream();
        // Codes 4 and 7 retry every 500 ms until startLivestream returns something else; all other
        // codes, including 0, fall through to the decoding branch.
        if (result != 0 && (result == 4 || result == 7)) {
            // camera not ready yet, delay next call
            Message msg = Message.obtain();
            msg.what = MSG_RESUME;
            mHandler.sendMessageDelayed(msg, 500);
        } else if (!issetState(ACTIVITY_DIALOG)) {
            // check session state and start livestream decoding
            startAutoFocussingTimer();
            startLivestreamDecoding();
        }

    }

    /*
     * (non-Javadoc)
     * 
     * @see android.app.Activity#onStart()
     */
    @Override
    protected void onStart() {
        super.onStart();
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.app.Activity#onStop()
     */
    @Override
    protected void onStop() {
        super.onStop();
        // writes all settings collected since startup
        if (mSettings != null)
            mSettings.save(mSharedPrefs);
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.app.Activity#onDestroy()
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        // onDestroy can follow a failed onCreate, so the viewfinder may not exist.
        if (mViewfinder != null) {
            // remove myself from listeners
            mViewfinder.removeViewfinderListener(this);
            // propagate event
            mViewfinder.onDestroy();
            // release viewfinder
            mViewfinder.release();
        }

        // A dialog still open would leak its window after the activity is gone.
        if (issetState(ACTIVITY_DIALOG) && mDialog != null) {
            mDialog.dismiss();
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see de.norsalin.neoreadersdk.ViewfinderListener#onPermissionNotGranted(int)
     */
    @Override
    public void onPermissionNotGranted(int permission) {
    }

    /*
     * (non-Javadoc)
     * 
     * @see de.norsalin.neoreadersdk.ViewfinderListener#onViewfinderInitialized()
     */
    @Override
    public void onViewfinderInitialized() {
    }

    /*
     * (non-Javadoc)
     * 
     * @see de.norsalin.neoreadersdk.ViewfinderListener#onError(int,
     * java.lang.String)
     */
    @Override
    public void onError(int id, String description) {
        if (id == 6) {
            // Only error id 6 is shown to the user; other errors are ignored.
            ExceptionDialog ed = new ExceptionDialog(this, this, "Error", description);
            setDialog(ed);
            ed.show();
            setState(ACTIVITY_DIALOG);
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * de.norsalin.neoreadersdk.ViewfinderListener#onDecodingRectChanged(android.
     * graphics.Rect)
     */
    @Override
    public void onDecodingRectChanged(Rect rect) {
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * de.norsalin.neoreadersdk.ViewfinderListener#onLivestreamDecodingSucceeded(de.
     * neom.neoreadersdk.Code)
     */
    @Override
    public void onLivestreamDecodingSucceeded(Code code) {
        // Codes reported while the activity is finishing are ignored.
        if (!issetState(ACTIVITY_FINISHING)) {
            // pause livestream decoding
            mViewfinder.stopLivestreamDecoding();
            // efficiency optimization
            stopAutoFocussingTimer();

            // mSettings is set before the listener is registered, so it is not null when a decode
            // is reported.
            if (mSettings.isSound())
                new AudioTask().execute(R.raw.beep);

            // vibrate
            Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
            if (vibrator != null) {
                vibrator.vibrate(150);
            }

            // DIALOG is cleared again by unsetState(-1) below, which leaves the state exactly
            // RUNNING after ResultActivity is opened.
            setState(ACTIVITY_DIALOG);

            Bundle bundle = new Bundle();
            bundle.putString(SCAN_RESULT, code.toString());

            // Decoding is restarted right away, so returning from ResultActivity needs no extra
            // resume step.
            openActivity(CaptureActivity.this, ResultActivity.class, bundle, false);
            // reset activity state dependant flags
            unsetState(-1);
            setState(ACTIVITY_RUNNING);
            // resume auto-focus and decoding
            startAutoFocussingTimer();
            startLivestreamDecoding();

        }

    }

    /*
     * (non-Javadoc)
     * 
     * @see de.norsalin.neoreadersdk.ViewfinderListener#onLivestreamDecodingFailed()
     */
    @Override
    public void onLivestreamDecodingFailed() {
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * de.norsalin.neoreadersdk.ViewfinderListener#onSnapshotDecodingSucceeded(de.
     * neom.neoreadersdk.Code)
     */
    @Override
    public void onSnapshotDecodingSucceeded(Code result) {
    }

    /*
     * (non-Javadoc)
     * 
     * @see de.norsalin.neoreadersdk.ViewfinderListener#onSnapshotDecodingFailed()
     */
    @Override
    public void onSnapshotDecodingFailed() {
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * android.content.DialogInterface.OnClickListener#onClick(android.content
     * .DialogInterface, int)
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        setDialog(null);

        // Exact class match: a subclass of ExceptionDialog would not finish the activity.
        if (dialog != null && dialog.getClass() == ExceptionDialog.class) {
            unsetState(ACTIVITY_DIALOG);
            // Every exception dialog ends the activity once it is clicked.
            finish();
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.app.Activity#onKeyDown(int, android.view.KeyEvent)
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = true;

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        } else if (keyCode == KeyEvent.KEYCODE_FOCUS) {
            // Autofocus by key only works when RUNNING is the only flag set; a combined state such
            // as RUNNING|DIALOG (18) ignores the key.
            if (mState == ACTIVITY_RUNNING)
                mViewfinder.autofocus();
        } else if (keyCode == KeyEvent.KEYCODE_CAMERA) {
            // consume the camera key
        } else
            result = super.onKeyDown(keyCode, event);

        return result;
    }

    /**
     * Starts the Auto-Focus Timer
     * <p>
     * The timer is only started if auto-focus is supported and enabled in the
     * {@link Settings}.
     */
    private void startAutoFocussingTimer() {
        // mFocusMode stays null until the initialization task sets it after mSettings, so
        // mSettings is never read here while it is still null.
        if (mFocusMode == FocusMode.AUTO && mSettings.getAutofocusPeriod() > 0) {
            // Removing first keeps repeated starts from running two autofocus chains side by side.
            mHandler.removeCallbacks(this);
            mHandler.postDelayed(this, 500);
        }
    }

    /**
     * Stops the Auto-Focus Timer.
     */
    private void stopAutoFocussingTimer() {
        mHandler.removeCallbacks(this);
    }

    /**
     * Starts livestream decoding.
     * <p>
     * This method does not stop a previous process it just calls
     * {@link ViewfinderView#startLivestreamDecoding(de.norsalin.neoreadersdk.License)}
     * .
     */
    private void startLivestreamDecoding() {
        try {
            mViewfinder.startLivestreamDecoding(mLicense);
        } catch (InsufficientLicenseException e) {
            // no valid license present
            Log.e(TAG, e.getMessage(), e);
            ExceptionDialog ed = new ExceptionDialog(this, this, e);
            setDialog(ed);
            setState(ACTIVITY_DIALOG);
            ed.show();
        }
    }

    /**
     * Sets a certain state flag
     * 
     * @param state
     */
    private void setState(int state) {
        mState |= state;
    }

    /**
     * Unsets a certain state flag
     * 
     * @param state
     */
    private void unsetState(int state) {
        // Passing -1 clears every flag, because ~(-1) is 0.
        mState &= ~state;
    }

    /**
     * Checks if the state flag is set
     * 
     * @param state
     * @return <code>true</code> if the state flag is set, otherwise
     *         <code>false</code>
     */
    private boolean issetState(int state) {
        // True only when every bit of the mask is set, e.g. with mState 3 a check for 1|2 is true
        // but a check for 1|4 is false.
        return (mState & state) == state;
    }

    /**
     * @param dialog
     */
    private void setDialog(Dialog dialog) {
        mDialog = dialog;
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.os.Handler.Callback#handleMessage(android.os.Message)
     */
    @Override
    public boolean handleMessage(Message msg) {

        switch (msg.what) {
        case MSG_RESUME:
            if (issetState(ACTIVITY_STARTING)) {
                // reschedule event
                Message newMsg = Message.obtain(msg);
                mHandler.sendMessageDelayed(newMsg, 500);
                break;
            } else if (issetState(ACTIVITY_FINISHING) || issetState(ACTIVITY_PAUSING))
                break; // don't start livestream decoding if activity will not
                       // be resumed
            resume();
            break;
        }

        // Returning false leaves the message open to the Handler's own handleMessage as well.
        return false;
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Runnable#run()
     */
    @Override
    public void run() {
        mViewfinder.autofocus();
        // reschedule auto-focus timer
        mHandler.postDelayed(this, mSettings.getAutofocusPeriod() * 1000);
    }

    /**
     * Loads previously stored license information (valid for mAppId)
     * 
     * @return The license stored in files/temp, or <code>null</code> if none
     *         is stored
     * @throws IOException
     */
    private byte[] loadLicense() throws IOException {
        FileInputStream fis = null;
        try {
            File fDir = this.getFilesDir();
            File fLicense = new File(fDir, "temp");
            if (fLicense.exists()) {
                // read license info
                int len = (int) fLicense.length();
                byte[] license = new byte[len];
                fis = new FileInputStream(fLicense);
                int result = 0, pointer = 0;
                // A single read may return fewer bytes, so reading continues until the buffer is
                // full or end of file is hit.
                while (result != -1 && pointer != len) {
                    result = fis.read(license, pointer, license.length - pointer);
                    if (result != -1)
                        pointer += result;
                }
                // sanity check
                if (pointer == len)
                    return license;
                else
                    throw new IOException((len - pointer) + " of " + len + "byte(s) of license not loaded");
            }

            return null; // no license stored
        } finally {
            // ALWAYS close input if not closed yet
            if (fis != null) {
                try {
                    // A failure on close is swallowed so it cannot hide the result or exception
                    // from the try block.
                    fis.close();
                } catch (Exception e1) {
                } // ignore
            }
        }
    }

    /**
     * Saves input to files/temp
     * 
     * @param license
     * @throws IOException
     */
    private void saveLicense(byte[] license) throws IOException {
        FileOutputStream fos = null;
        try {
            // MODE_PRIVATE replaces any earlier license file rather than appending to it.
            fos = openFileOutput("temp", Context.MODE_PRIVATE);
            fos.write(license);
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                } // ignore
            }
        }
    }

    /**
     * Parallel task used to initialize Scan SDK ({@link ViewfinderView})
     */
    private class InitializationTask extends AsyncTask<Void, Integer, Exception> {

        LicenseServerResponse response = new LicenseServerResponse();

        @Override
        protected Exception doInBackground(Void... params) {
            try {
                // Names the worker thread after the task so log output shows where it came from.
                Thread.currentThread().setName(this.getClass().getSimpleName());

                // perform some basic (ordered) settings/initialization tasks

                if (isCancelled())
                    return null;
                // Hardware volume keys then adjust the music stream while this screen is shown.
                setVolumeControlStream(AudioManager.STREAM_MUSIC);

                mSharedPrefs = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
                // A missing "uuid" key marks the first run; the defaults then carry a freshly
                // generated UUID.
                if (mSharedPrefs.getString("uuid", null) == null)
                    mSettings = new Settings(5, true, true, true, true, true, true, UUID.randomUUID());
                else
                    mSettings = new Settings(mSharedPrefs);

                // initialize SDK
                if (isCancelled())
                    return null;
                mDeviceId = SDK.getDeviceIdentifier(CaptureActivity.this);

                // read stored license or download it
                byte[] license = null;
                if (isCancelled())
                    return null;
                // A stored license is used first; the server is contacted only when the file is
                // missing.
                license = loadLicense();
                if (isCancelled())
                    return null;
                if (license == null) {
                    // download and save license one time...
                    publishProgress(0);
                    license = License.download(CaptureActivity.this, mAppID, mCustomerKey, true, true, true, true,
                            true, true, true, true, response);
                    if (isCancelled())
                        return null;
                    saveLicense(license);
                    publishProgress(1);
                    if (isCancelled())
                        return null;
                }

                mLicense = new License(CaptureActivity.this, mAppID, license, mCustomerKey);
                // checks the License for validity
                if (isCancelled())
                    return null;
                long expireMs = mLicense.getExpirationMilis();
                long now = System.currentTimeMillis();
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ssZ");
                sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
                if (isCancelled())
                    return null;
                // An invalid license is downloaded again once; after the refresh only the expiry
                // is checked, and an expired one ends the task with InsufficientLicenseException.
                if (!mLicense.isValid()) {
                    // download and save again...
                    publishProgress(0);
                    license = License.download(CaptureActivity.this, mAppID, mCustomerKey, true, true, true, true,
                            true, true, true, true, response);
                    if (isCancelled())
                        return null;
                    saveLicense(license);
                    mLicense.refresh(license);
                    publishProgress(1);
                    // check again
                    if (isCancelled())
                        return null;
                    expireMs = mLicense.getExpirationMilis();
                    now = System.currentTimeMillis();
                    // Compares wall-clock time, so a device clock set past the expiry also fails
                    // here.
                    if (now > expireMs) {
                        String errorMsg = "- License expired. -";
                        throw new InsufficientLicenseException(errorMsg);
                    }
                }

                // some initialization of the viewfinder
                mViewfinder.setLicense(mLicense);
                int retries = 0;
                // wait for camera to be initialized (up to 3 times x 1000 msec)
                while (mViewfinder.getCamera() == null) {
                    try {
                        Thread.sleep(1000); // 1000 msec
                    } catch (InterruptedException ignore) {
                        break;
                    }
                    if (isCancelled())
                        return null;
                    if (++retries == 3)
                        break;
                }
                if (mViewfinder.getCamera() != null) {
                    // process available focus modes
                    if (mFocusMode == null) {
                        List<String> focusModes = mViewfinder.getFocusModes();
                        // Only devices listing FOCUS_MODE_AUTO get the periodic autofocus timer;
                        // all others are marked NA.
                        if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
                            mFocusMode = FocusMode.AUTO;
                            mViewfinder.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
                        } else
                            mFocusMode = FocusMode.NA;
                    }

                }

                if (isCancelled())
                    return null;
                // use engines that are unlocked by the license
                if (mLicense.is1DUnlocked())
                    mViewfinder.use1DEngine(mSettings.isOneD());
                if (mLicense.isDataMatrixUnlocked())
                    mViewfinder.useDMEngine(mSettings.isDm());
                if (mLicense.isQRUnlocked())
                    mViewfinder.useQREngine(mSettings.isQr());
                if (mLicense.isAztecUnlocked())
                    mViewfinder.useAztecEngine(mSettings.isAztec());
                if (mLicense.isPDF417Unlocked())
                    mViewfinder.usePDF417Engine(mSettings.isPdf417());

                if (isCancelled())
                    return null;
                // The listener is added last, so decode and error callbacks only arrive once
                // settings, license and engines are in place; a cancelled or failed run never adds
                // it.
                mViewfinder.addViewfinderListener(CaptureActivity.this);

                return null;

            } catch (UnknownHostException e) {
                return e;
            } catch (ConnectException e) {
                return e;
            } catch (InvalidKeyException e) {
                return e;
            } catch (NoSuchAlgorithmException e) {
                return e;
            } catch (NoSuchPaddingException e) {
                return e;
            } catch (IllegalBlockSizeException e) {
                return e;
            } catch (BadPaddingException e) {
                return e;
            } catch (IOException e) {
                return e;
            } catch (InsufficientLicenseException e) {
                return e;
            } finally {
                // Runs on every exit, including cancellation, so any nonzero license server
                // response is logged.
                if (response.getResponseCode() != 0) {
                    Log.d(TAG, "LicenseServer returned " + response.getResponseCode() + " "
                            + (response.getResponseMessage() != null ? response.getResponseMessage() : ""));
                }

            }
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
            super.onProgressUpdate(progress);
            // show/cancel download progress dialog
            if (progress[0] == 0) {
                setState(ACTIVITY_DIALOG);
                // The dialog is cancelable with this activity as cancel listener, so cancelling it
                // goes through onCancel and restarts decoding.
                setDialog(ProgressDialog.show(CaptureActivity.this, "",
                        "- Please wait while downloading license... -", true, true, CaptureActivity.this));
            } else if (progress[0] == 1) {
                if (mDialog != null) {
                    mDialog.dismiss();
                    setDialog(null);
                }
                unsetState(ACTIVITY_DIALOG);
            }

        }

        @Override
        protected void onPostExecute(Exception result) {
            Log.d(TAG, "InitializationTask.onPostExecute");
            // clean up
            if (mDialog != null && mDialog instanceof ProgressDialog) {
                mDialog.dismiss();
                setDialog(null);
                unsetState(ACTIVITY_DIALOG);
            }

            // evaluate result of execution
            if (result != null) {
                Log.e(TAG, result.getMessage(), result);
                ExceptionDialog ed;
                // Network failures get a connection hint; every other exception is shown with its
                // own details.
                if (result instanceof UnknownHostException || result instanceof ConnectException)
                    ed = new ExceptionDialog(CaptureActivity.this, CaptureActivity.this,
                            result.getClass().getSimpleName(),
                            "- Please check online connection and restart Sample app. -");
                else
                    ed = new ExceptionDialog(CaptureActivity.this, CaptureActivity.this, result);
                setDialog(ed);
                setState(ACTIVITY_DIALOG);
                ed.show();
            }

            // remove start flag
            unsetState(ACTIVITY_STARTING);
        }
    }

    /**
     * Helper class to play sounds asynchronously
     */
    private class AudioTask extends AsyncTask<Integer, Void, Void> {

        @Override
        protected Void doInBackground(Integer... resId) {
            // use a meaningful class name to have useful log output
            Thread.currentThread().setName(this.getClass().getSimpleName());
            // MediaPlayer.create returns null when the sound cannot be loaded; in that case
            // nothing is played.
            MediaPlayer mp = MediaPlayer.create(CaptureActivity.this, resId[0].intValue());
            if (mp != null) {
                mp.start();
                // Polls every 100 ms so the background thread lasts until the beep has finished.
                while (mp.isPlaying()) {
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException ignore) {
                    }
                }
                mp.release();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.content.DialogInterface.OnCancelListener#onCancel(android.
     * content.DialogInterface)
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        // Only a progress dialog clears DIALOG; decoding is restarted after any cancelled dialog.
        if (dialog instanceof ProgressDialog) {
            unsetState(ACTIVITY_DIALOG);
            setDialog(null);
        }

        startAutoFocussingTimer();
        startLivestreamDecoding();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.tvBack:

            finish();
            break;
        case R.id.tvOther:
            openActivity(CaptureActivity.this, UsageHelperActivity.class, false);
            break;
        case R.id.btnEnter:
            EnterCodeDialog enterCodeDialog = new EnterCodeDialog(this, this);
            setDialog(enterCodeDialog);
            enterCodeDialog.show();
            break;
        case R.id.tvFind:
            FindCodeDialog findCodeDialog = new FindCodeDialog(this);
            setDialog(findCodeDialog);
            findCodeDialog.show();
            break;

        default:
            break;
        }

    }

    @Override
    protected void initWidget() {
        setTop(true, true, R.string.textview_way, this);
        tvFind = textViewInit(R.id.tvFind);
        btnEnter = buttonInit(R.id.btnEnter);
        tvFind.setOnClickListener(this);
        btnEnter.setOnClickListener(this);
    }

    @Override
    public void onEnterCode(String code) {
        Bundle bundle = new Bundle();
        bundle.putString(SCAN_RESULT, code);
        // Follows the same path as a scanned code, with the typed text as result.
        openActivity(CaptureActivity.this, ResultActivity.class, bundle, false);
        // reset activity state dependant flags
        unsetState(-1);
        setState(ACTIVITY_RUNNING);
        // resume auto-focus and decoding
        startAutoFocussingTimer();
        startLivestreamDecoding();

    }
}
