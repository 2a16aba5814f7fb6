/*
 * Every getter returns a value in place of a JSONException, so callers can chain lookups on bad
 * input without try blocks. -1 and "" serve as markers for a missing value, so a real -1 or an
 * empty string in the data cannot be told apart from a missing key.
 */
package cn.lorritra.common;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @ClassName: JSONHelper.java
 * org.json with JSONException caught: text that can't be read gives an empty object or array, a
 * missing string "" and a missing int -1.
 */
public class JSONHelper {

	public static JSONObject getJSONObject(String str) {
		try {
			return new JSONObject(str);
		} catch (JSONException e) {
			return new JSONObject();
		}
	}

	/**
	 * An index out of range, or an element that is not an object, also gives an empty object.
	 */
	public static JSONObject getJSONObject(JSONArray array, int index) {
		try {
			return array.getJSONObject(index);
		} catch (JSONException e) {
			return new JSONObject();
		}
	}

	public static JSONArray getJSONArray(String str) {
		try {
			return new JSONArray(str);
		} catch (JSONException e) {
			return new JSONArray();
		}
	}

	public static int getInt(JSONObject obj, String key) {
		try {
			return obj.getInt(key);
		} catch (JSONException e) {
			return -1;
		}
	}

	public static String getString(JSONObject obj, String key) {
		try {
			return obj.getString(key);
		} catch (JSONException e) {
			return "";
		}
	}
}
