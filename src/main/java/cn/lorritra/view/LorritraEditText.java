/*
 * Compound input widget that inflates a title TextView and an EditText into this LinearLayout. It
 * forwards text, listeners, transformation, length limit and layout weights to those two views.
 * The red or blue style swaps the background drawables of both parts together.
 */
package cn.lorritra.view;

import android.content.Context;
import android.text.InputFilter;
import android.text.method.TransformationMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.lorritra.R;

/**
 * @ClassName: LorritraEditText.java
 */

public class LorritraEditText extends LinearLayout {

	/**
	 * 标题
	 */
	private TextView tvTitle;
	
	/**
	 * 正文
	 */
	private EditText etContent;
	
	/**
	 * 颜色风格枚举类型
	 */
	public enum StyleEnum{
		BLUE,RED
	}
	
	/**
	 * 构造方法
	 * @param context 上下文
	 */
	public LorritraEditText(Context context) {
		this(context, null);
	}

	/**
	 * 构造方法
	 * @param context 上下文
	 * @param attrs 属性
	 */
	public LorritraEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Passing this as root attaches the inflated views to this layout, so the findViewById
		// lookups below must come after it.
		mLayoutInflater.inflate(R.layout.lorritra_edittext, this);
		tvTitle = (TextView) findViewById(R.id.tvTitle);
		etContent = (EditText) findViewById(R.id.etContent);
	}

	/**
	 * 设置WinsafeEditText显示风格
	 * @param styleEnum 风格枚举类型
	 */
	public void setStyle(StyleEnum styleEnum) {
		// styleEnum must be non-null, since switching on a null enum throws NullPointerException;
		// BLUE and any unhandled value use the blue drawables.
		switch(styleEnum){
		case RED:
			tvTitle.setBackgroundResource(R.drawable.wsspinner_textview_red);
			etContent.setBackgroundResource(R.drawable.wsedittext_red);
			break;
		case BLUE:
		default:
			tvTitle.setBackgroundResource(R.drawable.wsspinner_textview_blue);
			etContent.setBackgroundResource(R.drawable.wsedittext_blue);
			break;
		}
	}
	
	/**
	 * 设置标题
	 * @param text 标题文本
	 */
	public void setTitle(String text){
		tvTitle.setText(text);
	}
	
	/**
	 * 设置正文
	 */
	public void setText(String prompt){
		etContent.setText(prompt);
	}
	
	/**
	 * 获取正文
	 * @return 正文
	 */
	public String getText(){
		// Returns a snapshot string of the current input, not a live reference to the editable
		// text.
		return etContent.getText().toString();
	}
	
	/**
	 * 设置正文点击事件
	 * @param l事件回调
	 */
	public void setOnClickEvent(View.OnClickListener l){
		etContent.setOnClickListener(l);
	}
	
	/**
	 * 设置正文触碰事件
	 * @param l事件回调
	 */
	public void setOnTouchEvent(OnTouchListener l){
		etContent.setOnTouchListener(l);
	}
	
	/**
	 * 设置正文转换方式
	 * @param t 转换方式实例
	 */
	public void setTransformationMethod(TransformationMethod t){
		etContent.setTransformationMethod(t);
	}
	
	/**
	 * 设置正文和标题比例
	 * @param pTitleWeight 标题比例
	 * @param pContentWeight 正文比例
	 */
	public void setWeight(float pTitleWeight,float pContentWeight){
		// Zero widths with weights split the row by ratio: weights 1 and 2 give the title one
		// third and the content two thirds of the width.
		LinearLayout.LayoutParams titleLayoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
		titleLayoutParams.weight = pTitleWeight;
		tvTitle.setLayoutParams(titleLayoutParams);
		LinearLayout.LayoutParams contentLayoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
		contentLayoutParams.weight = pContentWeight;
		etContent.setLayoutParams(contentLayoutParams);
	}
	
	/**
	 * 设置正文最大字数
	 * @param pMaxLength 最大字数
	 */
	public void setMaxLength(int pMaxLength){
		// Replaces any filters already set on the field with a single length cap; for example, 10
		// stops input beyond ten characters.
		etContent.setFilters(new InputFilter[] { new InputFilter.LengthFilter(pMaxLength) });
	}
}
