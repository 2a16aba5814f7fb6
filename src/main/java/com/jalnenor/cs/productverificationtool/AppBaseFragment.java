/*
 * Base for the app's fragments, requiring them to handle view clicks.
 */
package com.jalnenor.cs.productverificationtool;

import android.view.View;

import cn.lorritra.activity.BaseFragment;

public abstract class AppBaseFragment extends BaseFragment implements View.OnClickListener {

}
