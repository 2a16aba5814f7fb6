/*
 * Base for activities built on BaseFragmentActivity; subclasses handle clicks and must supply
 * initWidget.
 */
package com.jalnenor.cs.productverificationtool;

import android.view.View;

import cn.lorritra.activity.BaseFragmentActivity;

public abstract class AppBaseFragmentActivity extends BaseFragmentActivity implements View.OnClickListener {

	protected abstract void initWidget();

}
