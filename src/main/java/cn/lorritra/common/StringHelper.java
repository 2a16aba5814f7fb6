/*
 * Null-or-empty test for strings that other helpers use before falling back to another value.
 */
package cn.lorritra.common;

/**
 * @ClassName: StringHelper.java
 */
public class StringHelper {

	/**
	 * 判断字符串是否为null或空
	 */
	public static boolean isNullOrEmpty(String str) {
		return str == null || str.length() == 0;
	}
}
