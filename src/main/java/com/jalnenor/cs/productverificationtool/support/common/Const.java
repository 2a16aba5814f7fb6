package com.jalnenor.cs.productverificationtool.support.common;

/**
 * Every path below is relative and is appended to URL_BASE, for example URL_BASE + URL_LOGIN.
 * RIGHT_STATUS matches a returnCode of 0 from the server, and ERROR_STATUS9 is raised locally when
 * no body comes back.
 */
public class Const {

	// 是否开启日志记录
	public static final boolean isSaveLog = true;

	// Web Service返回所封装的数据,若方法成功执行
	public static final int RIGHT_STATUS = 0;

	// 异常返回所封装的数据
	public static final int ERROR_STATUS1 = -1;
	/**
	 * 异常返回所封装的数据
	 */
	public static final int ERROR_STATUS2 = -2;

	// 服务器无响应
	public static final int ERROR_STATUS9 = -9;

	/**
	 * apk下载名
	 */
	public static final String APK_NAME = "RTCIMPCNEW";
	
	/**
	 * 保存SharedPreferences文件名称
	 */
	public static final String SHARED_NAME = "BayerMPCUsers";
	
	/**
	 * 官网地址
	 */
	public static final String URL_LOW = "https://wx.verify.example/WeChat-App-Declaration/1391.html";

	// 消息推送  URL
	public static final String URL_CHECK = "phone/checkMessageAction.do";
	
	// 查询验证码  URL
	public static final String URL_QUERY = "phone/queryFWIdcodeAction.do";
	
	// 查询公告  URL
	public static final String URL_AFFICHE = "phone/queryAfficheAction.do";
	
	// 会员登录 URL
	public static final String URL_LOGIN = "phone/memberLoginAction.do";

	// 检查版本  URL
	public static final String URL_CHECK_VERSION = "scanner/checkVersionAction.do";
	
	// 服务器基础 URL; the system property verification.server.url points it at another server
	public static final String URL_BASE = System.getProperty("verification.server.url", "https://verify.example/RTCI/");
	
	// 更多信息 URL
	public static final String URL_PRODUCT = "common/productPicture.jsp";

	// 提交建议  URL
	public static final String URL_SUGGESTION = "phone/addSuggestionAction.do";
}
