package cn.lorritra.widget;

/**
 * Spinner 指定显示项和隐藏值。此类作为Spinner的显示项和隐藏值的对应。
 */
public class SpinnerExt  {
	
	/// <summary>
	/// 存放键
	/// </summary>
	private String _value = "";
	/// <summary>
	/// 存放值
	/// </summary>
	private String _text = "";
	/// <summary>
	/// 无参构造函数
	/// </summary>
	public SpinnerExt() 
	{
		this._value = "";
		this._text = "";
	}
	/// <summary>
	/// 有参构造函数
	/// </summary>
	public SpinnerExt(String pValue, String pText) 
	{
		// Arguments are stored as given; a null text makes toString() return null.
		this._value = pValue;
		this._text = pText;
	}
	/// <summary>
	/// 重写基类方法，返回Spinner控件显示内容
	/// </summary>
	@Override
	public String toString() 
	{
		// Spinner adapters show an item's toString(), so this returns the label, not the key.
		return this._text;
	}
	
	/// <summary>
	/// 取得键值
	/// </summary>
	public String getValue() 
	{
		return this._value;
	}
	/// <summary>
	/// 取得显示文字
	/// </summary>
	public String getText() 
	{
		return this._text;
	}
}
