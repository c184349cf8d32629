/*
 * Appends timestamped text records to log files under a configured root, with one subdirectory per
 * log kind. Each write method formats the current time, builds a file name, resolves the directory
 * through getLogPath, creates it, opens the file in append mode, prints and closes. Every write
 * method is static synchronized, so all of them lock on the class and only one at a time uses the
 * two shared writer fields. Exceptions are printed to standard error and not rethrown to the
 * caller.
 */
package com.vellelia.map.log;

import com.vellelia.webservice.Util;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

public class Log {

	/**
	 * Shared by every write method and reassigned on each call; the finally blocks close whatever
	 * these fields hold at that moment.
	 */
	public static FileWriter fWriter = null;
	public static PrintWriter pWriter = null;
	
	/**
	 * 记录WebService调用的参数及错误信息
	 * @param paras
	 * @param error
	 */
	public static synchronized void writeErrorLog(Object[] paras, Throwable error){
		
		// Writes one record per call: the parameters on one line, then the error's toString, to a
		// file named per second and per first parameter.
		try {
			Date date = new Date();
		
			// The first parameter becomes part of the file name, so an empty array or a null first
			// element throws here and is caught below without writing anything.
			String sGRP_HDR		= paras[0].toString();
			
			StringBuffer paraData= new StringBuffer();
			
			//拼接接收的参数
			paraData.append("paras: ");
			// Each parameter is printed through string concatenation, so a null element appears as
			// the text null, followed by one space.
			for(int i=0;i<paras.length;i++){
				paraData.append(paras[i] + " ");
			}
			paraData.append("\r\n");
			paraData.append("error: " + error.toString());
			
			
			//日志目录
			SimpleDateFormat sd = new SimpleDateFormat("yyyyMMddHHmmss");
			String ts = sd.format(date);
			// The name is the 14-digit second timestamp, then the first parameter, then error.log;
			// two calls in the same second with the same first parameter append to one file.
			String fileName = ts + sGRP_HDR + "error.log";
			
			String path = getLogPath("webServiceLog");

			File f = new File(path);
			// The mkdirs result is ignored; if the directory already exists the open below still
			// succeeds.
			f.mkdirs();
			
			//日志文件
			File logfile = new File(path + fileName);
		
			fWriter = new FileWriter(logfile, true);//构造函数true（追加）
			pWriter = new PrintWriter(fWriter);
			pWriter.print(paraData);
		} catch (Exception ee) {
			ee.printStackTrace();
		} finally {
			// Closing pWriter also closes fWriter beneath it; the second close below then has no
			// further effect.
			if (pWriter != null) {
				pWriter.close();
			}			
			if(fWriter != null){
				try {
					fWriter.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}				
		}
	}
	
	public static synchronized void writeUploadLog(String message){
		
		// Writes to one file per day in uploadLog, so every call on the same day appends a line of
		// the form full timestamp, two spaces, message, CRLF.
		try {
			Date date = new Date();
		
			//日志目录
			SimpleDateFormat sd = new SimpleDateFormat("yyyyMMdd");
			String ts = sd.format(date);
			SimpleDateFormat sd2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			String ts2 = sd2.format(date);
			String fileName = ts + "upload.log";
			
			String path = getLogPath("uploadLog");
			
			File f = new File(path);
			f.mkdirs();
			
			//日志文件
			File logfile = new File(path + fileName);
		
			fWriter = new FileWriter(logfile, true);//构造函数true（追加）
			pWriter = new PrintWriter(fWriter);
			pWriter.print(ts2 + "  " + message + "\r\n");//行健盘(回车）
		} catch (Exception ee) {
			ee.printStackTrace();
		} finally {
			if (pWriter != null) {
				pWriter.close();
			}			
			if(fWriter != null){
				try {
					fWriter.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}				
		}
	}
	
	/**
	 * Writes five lines that share one timestamp: operation type, entity code, record map, key map
	 * and system code, with the maps printed through their toString. The fileName argument is only
	 * a middle part: for example, mapMemberSyn becomes the eight-digit day followed by
	 * mapMemberSyn.log in the synLog directory.
	 */
	public static synchronized void writeSynLogReceive(String fileName, String opertype,String entitycode,Map record ,Map keydata,String systemcode){
		
		try {
			Date date = new Date();
		
			//日志目录
			SimpleDateFormat sd = new SimpleDateFormat("yyyyMMdd");
			String ts = sd.format(date);
			SimpleDateFormat sd2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			String ts2 = sd2.format(date);
			
			fileName = ts + fileName + ".log";
			
			String path = getLogPath("synLog");
			
			File f = new File(path);
			f.mkdirs();
			
			//日志文件
			File logfile = new File(path + fileName);
		
			fWriter = new FileWriter(logfile, true);//构造函数true（追加）
			pWriter = new PrintWriter(fWriter);
			
			StringBuffer message = new StringBuffer();
			
			message.append(ts2 + "  " + "opertype  " + opertype + "\r\n");
			message.append(ts2 + "  " + "entitycode  " + entitycode + "\r\n");
			message.append(ts2 + "  " + "record  " + record + "\r\n");
			message.append(ts2 + "  " + "keydata  " + keydata + "\r\n");
			message.append(ts2 + "  " + "systemcode  " + systemcode + "\r\n");
			pWriter.print(message);//行健盘(回车）
		} catch (Exception ee) {
			ee.printStackTrace();
		} finally {
			if (pWriter != null) {
				pWriter.close();
			}			
			if(fWriter != null){
				try {
					fWriter.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}				
		}
	}
	
	/**
	 * Uses the same directory and dated name rule as writeSynLogReceive, so for the same fileName
	 * and day the result line lands in the same file, directly after the receive lines.
	 */
	public static synchronized void writeSynLogResult(String fileName, String result){
		
		try {
			Date date = new Date();
		
			//日志目录
			SimpleDateFormat sd = new SimpleDateFormat("yyyyMMdd");
			String ts = sd.format(date);
			SimpleDateFormat sd2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			String ts2 = sd2.format(date);
			
			fileName = ts + fileName + ".log";
			
			String path = getLogPath("synLog");
			
			File f = new File(path);
			f.mkdirs();
			//日志文件
			File logfile = new File(path + fileName);
		
			fWriter = new FileWriter(logfile, true);//构造函数true（追加）
			pWriter = new PrintWriter(fWriter);
			
			StringBuffer message = new StringBuffer();
			
			message.append(ts2 + "  " + "result  " + result + "\r\n");
			pWriter.print(message);//行健盘(回车）
		} catch (Exception ee) {
			ee.printStackTrace();
		} finally {
			if (pWriter != null) {
				pWriter.close();
			}			
			if(fWriter != null){
				try {
					fWriter.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}				
		}
	}
	
	
	/**
	 * Uses the same upload.log suffix as writeUploadLog but resolves the parseLog directory, so
	 * the two methods never write to the same file.
	 */
	public static synchronized void writeParseLog(String message){
		
		try {
			Date date = new Date();
		
			//日志目录
			SimpleDateFormat sd = new SimpleDateFormat("yyyyMMdd");
			String ts = sd.format(date);
			SimpleDateFormat sd2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			String ts2 = sd2.format(date);
			String fileName = ts + "upload.log";
			
			String path = getLogPath("parseLog");
			
			File f = new File(path);
			f.mkdirs();
			//日志文件
			File logfile = new File(path + fileName);
		
			fWriter = new FileWriter(logfile, true);//构造函数true（追加）
			pWriter = new PrintWriter(fWriter);
			pWriter.print(ts2 + "  " + message + "\r\n");//行健盘(回车）
		} catch (Exception ee) {
			ee.printStackTrace();
		} finally {
			if (pWriter != null) {
				pWriter.close();
			}			
			if(fWriter != null){
				try {
					fWriter.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}				
		}
	}
	
	
	/**
	 * Writes one line per call to a daily snapShot.log file in snapShotLog.
	 */
	public static synchronized void writeSnapLog(String message){
		
		try {
			Date date = new Date();
			
			//日志目录
			SimpleDateFormat sd = new SimpleDateFormat("yyyyMMdd");
			String ts = sd.format(date);
			SimpleDateFormat sd2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			String ts2 = sd2.format(date);
			String fileName = ts + "snapShot.log";
			
			String path = getLogPath("snapShotLog");
			
			File f = new File(path);
			f.mkdirs();
			//日志文件
			File logfile = new File(path + fileName);
		
			fWriter = new FileWriter(logfile, true);//构造函数true（追加）
			pWriter = new PrintWriter(fWriter);
			pWriter.print(ts2 + "  " + message + "\r\n");//行健盘(回车）
			// The writers are closed here and again in finally; the second close has no further
			// effect.
			pWriter.close();
			fWriter.close();
		} catch (Exception ee) {
			ee.printStackTrace();
		} finally {
			if (pWriter != null) {
				pWriter.close();
			}			
			if(fWriter != null){
				try {
					fWriter.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}				
		}
	}
	
	
	
	/**
	 * Builds root, separator, log type, separator from the logPath property; for example, root R
	 * and synLog give R/synLog/ on a slash-separated system.
	 */
	private static String getLogPath(String logType){
		
		String path = Util.getProperties("logPath");
		path = path + File.separator +logType +File.separator;

		return path;
	}
	
	
}
