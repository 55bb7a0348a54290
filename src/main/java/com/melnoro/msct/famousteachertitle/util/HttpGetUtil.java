/*
 * Performs a blocking HTTP GET with Apache Commons HttpClient and returns the response body as one
 * string, read in the given charset. The connect and read time-outs are 5 seconds each. A non-200
 * status gives an empty string. The connection is released in finally, whether the request
 * succeeds or throws.
 */
package com.melnoro.msct.famousteachertitle.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpMethod;
import org.apache.commons.httpclient.HttpStatus;
import org.apache.commons.httpclient.URIException;
import org.apache.commons.httpclient.methods.GetMethod;
import org.apache.commons.httpclient.util.URIUtil;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * http get 请求类，请求后台返回docnodestring拼成字符串
 */
public final class HttpGetUtil
{
	private static Log LOG =LogFactory.getLog(HttpGetUtil.class);
	
	 /**
     * 执行http get请求，获取指定url的内容
     * 
     * @param url url地址
     * @param query 查询条件
     * @param charset 读取响应所用的字符集
     * @param isMultilineResult 是否为多行输出
     * @return 到指定url的内容
     */
	public static String fetchUrl(String url, String query,String charset,boolean isMultilineResult)
	{
		// This collects the lines of a 200 response and stays empty for any other status.
		StringBuffer doncnodesString = new StringBuffer();
		
		// A new client is made per call, so no connections are shared across calls.
		HttpClient client = new HttpClient();
		HttpMethod method = new GetMethod(url);
		// Both limits are in milliseconds: 5000 ms to connect, and 5000 ms of silence while
		// reading before the read fails.
		client.getHttpConnectionManager().getParams()  
        .setConnectionTimeout(5000);  
		client.getHttpConnectionManager().getParams().setSoTimeout(5000); 
		try
		{
			// A null or empty query leaves the URL as given; otherwise the query is
			// percent-encoded and set as the request's query string.
			if (!"".equals(query) && query != null)
	        {
	            method.setQueryString(URIUtil.encodeQuery(query));
	        }
	        
	        // This call blocks until the response arrives or a time-out throws an IOException,
	        // which the catch below turns into "TimeOut".
	        client.executeMethod(method);
	        
	        final int statusCode = method.getStatusCode();
			
			if(statusCode == HttpStatus.SC_OK)
	        {
	        	BufferedReader reader = new BufferedReader(
	        			//表示以什么格式来读取后台字节流，防止乱码
	                    new InputStreamReader(method.getResponseBodyAsStream(), charset));
	        	
	        	String line = null;
	            // readLine strips line terminators. With isMultilineResult the platform separator
	            // is added after each line, including the last; otherwise lines are joined with
	            // nothing between, so "a\nb" becomes "ab".
	            while ((line = reader.readLine()) != null)
	            {
	            	if (isMultilineResult)
	                {
	                	doncnodesString.append(line).append(System.getProperty("line.separator"));
	                }
	                else
	                {
	                	doncnodesString.append(line);
	                }
	            }
	            
	            reader.close();
	        }
		}  
		catch (URIException e)
		{
			LOG.error("执行HTTP Get请求时，编码查询字符串“" + query + "”发生异常！", e);
            // A failure to encode the query, or an I/O failure such as a timeout, returns "TimeOut".
            // Other exceptions fall through and return whatever was read before the failure.
            return "TimeOut";
		}
		catch (IOException e)
		{
			LOG.error("执行HTTP Get请求" + url + "时，发生异常！", e);
			return "TimeOut";
		}
		catch(Exception e)
		{
			LOG.error("执行HTTP Get请求" + url + "时，发生异常！", e);
		}
		finally
		{
			// finally runs before every return, including those in the catch blocks, so the
			// connection goes back on each exit.
			method.releaseConnection();
		}
		
		return doncnodesString.toString();
	}
	
}
