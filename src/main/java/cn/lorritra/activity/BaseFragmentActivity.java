package cn.lorritra.activity;

import android.support.v4.app.FragmentActivity;

/**
 * @ClassName: BaseFragmentActivity.java
 */
public class BaseFragmentActivity extends FragmentActivity {
}
