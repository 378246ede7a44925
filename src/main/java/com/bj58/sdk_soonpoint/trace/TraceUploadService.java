/*
 * Background service that, on each handled intent, tries to compress and upload pending trace
 * logs, then re-arms the alarm. The main log path is tried first: if it uploads, the temp log is
 * uploaded too; if it fails, the main log is copied over an existing temp log so the data is
 * retried later. uploadFile sends the compressed bytes with a cookie and reads a JSON reply. A
 * positive "intertime" value in that reply sets TraceConfig.sleepInterval and counts as success.
 */
package com.bj58.sdk_soonpoint.trace;

import android.annotation.SuppressLint;
import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;

import org.json.JSONObject;

import com.bj58.sdk_soonpoint.alarm.AlarmTaskManager;
import com.bj58.sdk_soonpoint.config.ServerConfig;
import com.bj58.sdk_soonpoint.util.CompressUtils;
import com.bj58.sdk_soonpoint.util.CookieProvider;
import com.bj58.sdk_soonpoint.util.FileUtils;
import com.bj58.sdk_soonpoint.util.UploadPolicy;

/**
 * 日志压缩上传服务
 */
@SuppressLint("NewApi")
public class TraceUploadService extends IntentService 
{
	private final String tag = "TraceUploadService";
	
	public TraceUploadService(){
		super("TraceUploadService");
	}
	
	@Override
	protected void onHandleIntent(Intent intent) {
		Log.d("caicai", "in");
		uploadWhenAllowed();			
		// Called after the upload attempt whatever its outcome, so the next alarm is scheduled
		// even when uploading was skipped or failed.
		AlarmTaskManager.getInstance().arm();
	}
		
	/**
	 * 在允许的前提下,上传日志
	 */
	private void uploadWhenAllowed(){
		// When the policy refuses, no log file is read, copied or deleted on this run.
		if (isUploadAllowed()) {			
			uploadPendingLog();
		}
	}
	
	/**
	 * 上传日志
	 */
	private void uploadPendingLog(){	
		String logFilePath = TraceConfig.getLogPath();
		File file1 = new File(logFilePath);		//原始日志文件
		String tempLogPath = TraceConfig.getTempLogPath();
		File file2 = new File(tempLogPath);		//临时日志文件
		//检测上传日志文件是否存在
		//1.依次检测原始日志文件
		if(file1.exists()){
			// A directory found at the log path is removed rather than uploaded.
			if(file1.isDirectory()){
				FileUtils.deleteDirectory(file1);	//删除日志文件夹
			}else{
				//上传压缩日志文件
				boolean result = uploadFile(file1);				
				if(result){
					deleteLogFile(file1);		//删除已上传的压缩日志
					// The temp log is sent only after the main log succeeded; getTempLogFile also
					// deletes a directory at that path.
					file2 = getTempLogFile();	//依次检测临时日志文件
					if(file2 != null){
						boolean result2 = uploadFile(file2);
						if(result2){
							deleteLogFile(file2);	//删除已上传的压缩日志
						}
					}
				}else{
					//file1文件上传失败，那么用file1文件生成临时日志文件
					file2 = getTempLogFile();
					// getTempLogFile gives null when no temp file exists yet, so then nothing is
					// copied and the main log stays for the next run.
					if(file2 != null){	//临时日志文件存在且不是目录
						boolean result2 = FileUtils.copyFile(file1, file2);		//将原始日志写入临时日志
						if(result2){		
							// The main log is removed only after the copy succeeded, so a failed
							// copy keeps its data.
							deleteLogFile(file1);	//写完临时日志后删除原始日志
						}else{
							Log.d("caicai", "写入临时文件出错");
						}
					}
				}
			}
		}else{
			// Reached only when there is no main log; then just the temp log is tried.
			if(file2.exists()){
				if(file2.isDirectory()){
					FileUtils.deleteDirectory(file2);	//删除日志文件夹
				}else{
					boolean result = uploadFile(file2);
					if(result){
						deleteLogFile(file2);
					}
				}
			}else{
				Log.d("caicai", "没有待上传的日志 ,trace.log文件不存在" + logFilePath);
			}
			
		}
	}

	/**
	 * 条件检测,是否上传
	 */
	private boolean isUploadAllowed(){
		return UploadPolicy.isAllowed();
	}
	
	/**
	 * 获取临时日志对象
	 * @return 临时日志对象
	 */
	private File getTempLogFile(){
		// Stays null for a missing path or a directory, which is deleted as a side effect.
		File result = null;
		String tempLogPath = TraceConfig.getTempLogPath();		//临时日志文件
		File file = new File(tempLogPath);
		if(file.exists()){
			if(file.isDirectory()){
				FileUtils.deleteDirectory(file);
			}else{
				result = file;
			}
		}
		return result;
	}
	
	/**
	 * 压缩并上传日志文件
	 * @param logFile 需要上传的日志文件
	 * @return 上传成功、文件为空或文件过大被丢弃时返回true
	 */
	private boolean uploadFile(File logFile){
		//压缩日志文件长度不可以大于5M
		URL url;
		boolean result = false;
		HttpURLConnection connect = null;
		InputStreamReader isr = null;
        
        try {  
        	byte[] infoBody = FileUtils.readFileBytes(logFile);
        	// Null or empty content returns true, so the caller deletes the file as handled.
        	if(infoBody != null && infoBody.length > 0){	//文件不为空
        		byte[] compressBody = CompressUtils.compress(infoBody);
        		int contentLength = compressBody.length;
        		// The limit applies to the compressed size; returning true makes the caller delete
        		// the file, so oversized logs are dropped.
        		if(contentLength > 5000000){		//上传文件不能多于5M(直接丢掉)
        			return true;
        		}
        		//获取Cookie
        		CookieProvider.getCookie();
        		
        		String urlString = ServerConfig.baseUrl + TraceConfig.uploadPath;
        		url = new URL(urlString);
        		connect = (HttpURLConnection)url.openConnection();
        		connect.setConnectTimeout(6000);			//设置超时时间
        		connect.setDoInput(true);
        		connect.setDoOutput(true);
        		connect.setUseCaches(false);
        		connect.setRequestMethod("GET");
        		
        		//设置请求头属性
        		connect.setRequestProperty("connection", "keep-alive");
        		connect.setRequestProperty("Content-Type", "text/xml; charset=UTF-8");
        		connect.setRequestProperty("Charset", "UTF-8");
        		// Uses the compressed length, matching the bytes written below.
        		connect.setRequestProperty("Content-Length", String.valueOf(contentLength));
        		//增加cookie信息到header中
        		connect.setRequestProperty("Cookie", CookieProvider.getCookie());

        		/* 设置DataOutputStream */
        		DataOutputStream ds = new DataOutputStream(connect.getOutputStream());
        		ds.write(compressBody);			/*传送Body内容*/
        		ds.flush();
        		ds.close();
        		
        		/* 取得服务器返回的信息 */
        		isr = new InputStreamReader(connect.getInputStream());
        		BufferedReader bufReader = new BufferedReader(isr);
        		StringBuilder sb = new StringBuilder();
        		String str;
        		while ((str = bufReader.readLine()) != null) {
        			sb.append(str);
        		}
        		String returnString = sb.toString();
        		// Success needs a non-empty JSON reply with a positive "intertime"; any other
        		// reply leaves result false and the file is kept.
        		if(returnString != null && returnString.length() > 0){
        			JSONObject jsonObject = new JSONObject(returnString);
        			if(jsonObject.has("intertime")){
        				int interval = Integer.parseInt(jsonObject.getString("intertime"));
        				if(interval > 0){
        					// Seconds to milliseconds, e.g. "30" becomes 30000.
        					TraceConfig.sleepInterval = interval * 1000;		//单位为毫秒
        					Log.d("caicai", "重置日志上传线程休眠时间为：" + TraceConfig.sleepInterval);
        					result = true;
        				}
        			}
        		}
        	}else{
        		result = true;
        	}
        } catch (MalformedURLException e) {
        	return false;
        } catch (ProtocolException e) {
        	return false;
        } catch (IOException e) {
        	return false;
        }catch (NumberFormatException ne){
			return false;
        }catch(Exception ee){
        	return false;
        }catch(Throwable t){
        	throw t;
        }finally {
			// Runs on every exit, including the early returns above where connect and isr may
			// still be null.
			try {
				if (null != connect) {
					connect.disconnect();
				}
				if (null != isr) {
					isr.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	/**
	 * 删除某条日志文件
	 * @param deleteLog 删除对象
	 */
	private boolean deleteLogFile(File deleteLog){
		// Returns FileUtils' result, which the callers above ignore.
		return FileUtils.deleteFile(deleteLog);
	}
	
}
