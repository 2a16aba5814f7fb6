/*
 * Posts URL-encoded form data over HttpURLConnection and returns the whole response body as one
 * string. Any I/O failure, an HTTP error status or an unknown encoding gives null instead of an
 * exception.
 */
package cn.lorritra.common;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

import org.apache.http.NameValuePair;

/**
 * @ClassName: CloudHelper.java
 */
public class CloudHelper {

	/**
	 * In milliseconds, applied to both connecting and each read. A silent server therefore gives
	 * null after about 15 seconds.
	 */
	private static final int TIMEOUT = 15000;

	/**
	 * 以POST方式提交表单并取得返回内容
	 * @param url 地址
	 * @param data 表单数据
	 * @param encoding 编码
	 * @return 返回内容，无法连接服务器时为null
	 */
	public static String getStringDataOfCloudByPost(String url, List<NameValuePair> data, String encoding) {
		HttpURLConnection conn = null;
		try {
			StringBuilder body = new StringBuilder();
			// For example, the pairs (a, "x y") and (b, null) give "a=x+y&b=". URLEncoder turns
			// spaces into +, and a null value is sent as empty.
			for (NameValuePair pair : data) {
				if (body.length() > 0) {
					body.append('&');
				}
				body.append(URLEncoder.encode(pair.getName(), encoding)).append('=')
						.append(URLEncoder.encode(pair.getValue() == null ? "" : pair.getValue(), encoding));
			}
			// An encoding name that Java does not know throws UnsupportedEncodingException here.
			// That is an IOException, so the method returns null before connecting.
			byte[] bytes = body.toString().getBytes(encoding);

			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(TIMEOUT);
			conn.setReadTimeout(TIMEOUT);
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=" + encoding);
			OutputStream os = conn.getOutputStream();
			os.write(bytes);
			os.close();

			// For 4xx and 5xx statuses HttpURLConnection throws here, so an error page is never
			// returned as a reply.
			InputStream is = conn.getInputStream();
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int len;
			while ((len = is.read(buffer)) != -1) {
				bos.write(buffer, 0, len);
			}
			is.close();
			return bos.toString(encoding);
		} catch (IOException e) {
			return null;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
