package com.selnorex.pad.httputil;

import com.selnorex.pad.httputil.decoder.IStrategyDecoder;
import com.selnorex.pad.httputil.handler.AjaxHandler;

import java.io.InputStream;
import java.util.List;

import org.apache.http.cookie.Cookie;

/***
 * 获取数据
 * 
 */
public interface IHttpFriend {

	/**
	 * 设置入参  一般用于post请求
	 * @param key
	 * @param value
	 * @return
	 */
	public IHttpFriend addParam(String key, String value);

	/**
	 * 文件提交
	 * @param key
	 * @param value
	 * @param fieldName
	 * @param contentType
	 * @return
	 */
	public IHttpFriend addParam(String key, InputStream value, String fieldName, String contentType);
	
	/**
	 * 支持cookie会话访问
	 * 
	 * @param cookies
	 * @return
	 */
	public IHttpFriend setCookies(List<Cookie> cookies);
	
	/**
	 * 设置网络请求路径
	 * @param baseUrl
	 * @return
	 */
	public IHttpFriend toUrl(String baseUrl);

	/**
	 * 设置对应返回结果的解析器
	 * @param decoder
	 * @return
	 */
	public IHttpFriend decodeAs(IStrategyDecoder decoder);
	
	/**
	 * 发起请求
	 * @param handler
	 * @return
	 */
	public IHttpFriend execute(AjaxHandler handler);
	
	/**
	 * POST请求时提交的JSON
	 * @param bean
	 * @return
	 */
	public IHttpFriend postBean( Object bean);
}
