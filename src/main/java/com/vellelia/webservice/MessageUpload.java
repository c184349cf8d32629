/*
 * Builds two HTML fragments from the newest database rows and publishes each one to an FTP server.
 * doInvoker hands off to doFtpUpload, which loads config.properties into the shared properties
 * field, then connects and logs in to the first server and runs the first create-and-upload. It
 * then does the same with a new client for the second server. The ftp, path1 and path2 fields
 * carry the current connection and target directories between these methods, so each upload must
 * run right after the connect and login that set them. Each upload closes its connection when it
 * finishes, and failures are logged and rethrown.
 */
package com.vellelia.webservice;

import WFP.WFProperties;

import com.vellelia.map.log.Log;
import com.vellelia.myerp.common.rowset.BKRowSet;
import com.vellelia.myerp.mid.BillMidLib.IMapContext;
import com.vellelia.myerp.mid.BillMidLib.MBillContext;
import com.vellelia.myerp.mid.cache.SPM;
import com.vellelia.myerp.mid.webservice.IWSInvoker;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Properties;

import org.apache.commons.net.ftp.FTPClient;

public class MessageUpload implements IWSInvoker {
	private static final long serialVersionUID = 1L;

	/**
	 * Name of the properties file, looked up under SPM.getServerPath() + "/WEB-INF/classes/"; it
	 * supplies the link prefixes used by the HTML builders.
	 */
	public static String cfgfile = "config.properties";

	/**
	 * Remote directory for the first fragment; doFtpUpload replaces this initial value before any
	 * upload reads it.
	 */
	private String path1 = "/home/html/dtinfo";

	/**
	 * Remote directory for the second fragment; replaced in doFtpUpload before
	 * createAndUPloadHtmlFile2 runs.
	 */
	private String path2 = "/home/html/zxinfo";

	/**
	 * Shared connection: doFtpUpload assigns a new client before each upload, and that upload's
	 * finally block logs it out and disconnects it.
	 */
	private FTPClient ftp;

	/**
	 * Filled at the start of doFtpUpload; both builders read link keys from it, so they must not
	 * run before that load.
	 */
	private Properties properties;

	/**
	 * paras is ignored and the result is always null; context must be an MBillContext or the cast
	 * below throws ClassCastException.
	 */
	public Object doInvoker(IMapContext context, Object[] paras) throws Throwable {
		System.out.print("开始上传...");
		System.out.println(new Date());
		// An exception from the upload propagates out of this method, so the end message below is
		// printed only on success.
		doFtpUpload((MBillContext) context);
		System.out.println("上传结束");
		return null;
	}

	private void doFtpUpload(MBillContext mid) throws Throwable {// 上传到ftp

		try {
			// The properties stream is closed only on the success path; a load failure goes
			// straight to the catch below.
			File f = new File(SPM.getServerPath() + "/WEB-INF/classes/" + cfgfile);
			InputStream in = new FileInputStream(f);
			properties = new Properties();
			properties.load(in);
			in.close();
			String ipAddress = WFProperties.getWFProperties("FTP_DynamicFile_IP");
			// A missing or non-numeric port setting throws NumberFormatException, which the catch
			// logs and rethrows.
			int port = Integer.parseInt(WFProperties.getWFProperties("FTP_DynamicFile_port"));
			String userName = WFProperties.getWFProperties("FTP_DynamicFile_name");
			String password = WFProperties.getWFProperties("FTP_DynamicFile_pwd");
			path1 = WFProperties.getWFProperties("FTP_DynamicFile_list");

			ftp = new FTPClient();
			ftp.connect(ipAddress, port);// 连接FTP服务器
			// 如果采用默认端口，可以使用ftp.connect(url)的方式直接连接FTP服务器 
			ftp.login(userName, password);// 登录
			// This call disconnects ftp in its finally block, which is why a fresh FTPClient is
			// created below for the second server.
			createAndUPloadHtmlFile1(mid);
			ipAddress = WFProperties.getWFProperties("FTP_informationFile_IP");
			port = Integer.parseInt(WFProperties.getWFProperties("FTP_informationFile_port"));
			userName = WFProperties.getWFProperties("FTP_informationFile_name");
			password = WFProperties.getWFProperties("FTP_informationFile_pwd");
			path1 = WFProperties.getWFProperties("FTP_informationFile_list");

			ftp = new FTPClient();
			ftp.connect(ipAddress, port);// 连接FTP服务器
			// 如果采用默认端口，可以使用ftp.connect(url)的方式直接连接FTP服务器 
			ftp.login(userName, password);// 登录
			// path2 reads the same key that path1 was just set to. The first fragment has already
			// gone to the directory configured for the first server.
			path2 = WFProperties.getWFProperties("FTP_informationFile_list");
			createAndUPloadHtmlFile2(mid);
		} catch (Exception e) {
			e.printStackTrace();
			Log.writeUploadLog(e.toString());// 错误日志
			// Rethrowing after logging lets doInvoker's caller see the failure; if the first
			// upload fails, the second server is never contacted.
			throw e;
		}
	}


	/**
	 * Writes the first fragment to a local file, uploads it to path1 under a temporary name and
	 * swaps it into place as dzlg.html.
	 */
	private void createAndUPloadHtmlFile1(MBillContext mid) throws Throwable {
		try {
			File file = createHtmlFile1(mid);
			FileInputStream is = new FileInputStream(file);

			// If the directory cannot be entered, it is created and then entered. A failed creation
			// is only logged, and the store below still runs.
			if (!ftp.changeWorkingDirectory(path1)) {

				if (!ftp.makeDirectory(path1)) {
					Log.writeUploadLog("创建文件目录【" + path1 + "】 失败！");
				}
				ftp.changeWorkingDirectory(path1);
			}
			// Storing under dzlg.bak keeps the live dzlg.html untouched while the transfer runs;
			// storeFile's true/false result is only printed.
			System.out.println("store1   " + ftp.storeFile("dzlg.bak", is));
			is.close();
			// The old page is removed and the .bak renamed onto its name, so the public file
			// changes only after the upload has completed.
			ftp.deleteFile("dzlg.html");
			ftp.rename("dzlg.bak", "dzlg.html");
		} catch (Exception e) {
			e.printStackTrace();
			Log.writeUploadLog(e.toString());
			throw e;
		} finally {
			// Runs on success and on failure; an IOException from logout or disconnect is only
			// logged, so it cannot replace an exception already thrown above.
			if (ftp.isConnected()) {
				try {
					ftp.logout();
					ftp.disconnect();
				} catch (IOException ioe) {
					Log.writeUploadLog(ioe.toString());
				}
			}
		}
	}
	/**
	 * Same temporary-name upload and swap as createAndUPloadHtmlFile1, but for the news fragment,
	 * dzlginfo.html, in path2.
	 */
	private void createAndUPloadHtmlFile2(MBillContext mid) throws Throwable {// 上传文件

		try {
			File file = createHtmlFile2(mid);
			FileInputStream is = new FileInputStream(file);

			if (!ftp.changeWorkingDirectory(path2)) {

				if (!ftp.makeDirectory(path2)) {
					Log.writeUploadLog("创建文件目录【" + path2 + "】 失败！");
				}
				ftp.changeWorkingDirectory(path2);
			}
			System.out.println("store2   " + ftp.storeFile("dzlginfo.bak", is));
			is.close();
			ftp.deleteFile("dzlginfo.html");
			ftp.rename("dzlginfo.bak", "dzlginfo.html");
			ftp.logout();
		} catch (Exception e) {
			e.printStackTrace();
			Log.writeUploadLog(e.toString());
			throw e;
		} finally {
			if (ftp.isConnected()) {
				try {
					ftp.logout();
					ftp.disconnect();
				} catch (IOException ioe) {
					Log.writeUploadLog(ioe.toString());
				}
			}
		}
	}
	/**
	 * Builds a two-part fragment from the five most recently edited rows of sea shipping capacity
	 * and of sea cargo offers, and writes it to a local file.
	 */
	private File createHtmlFile1(MBillContext mid) throws Throwable {

		try {

			String fileName = "dzlg.html";

			// Relative path, so the file lands in the JVM's working directory and is overwritten
			// on every run.
			File file = new File(fileName);
			// link11 is the "more" link for the whole block; link12 is a prefix that each row's
			// BILLID is appended to for its detail link.
			String link11 = properties.getProperty("link11");
			String link12 = properties.getProperty("link12");
			StringBuffer sb = new StringBuffer();
			sb.append("<div class=\"logisticsinfo\">");
			sb.append("<div class=\"logisticsinfo_title\"><span class=\"all_title_blue\">现代物流实时信息</span>");
			sb.append("<a href=\"" + link11 + "\" class=\"title_more_blue title_more\"><b>+ </b>更多信息</a>");
			sb.append("</div>" +
					"\t<div class=\"carinfo\">" +
					"\t\t <div class=\"carinfo_title title\">船源</div>" +
					"\t\t<div class=\"carinfo_content\"> <ul> ");
			//海运运力 最新5条   
			String sql = "select * from (select a.yunlizhuti,a.billdate,b.name as qiyundi,c.name as mudidi,a.qiyunshijian,"
					+ "concat(a.hangcheng,DECODE(hangchengdanwei,10,'小时',20,'天',30,'周')) as hangchen,"
					+ "DECODE(youwuzhongzhuan,10,'直达',20,'中转') as youwuzhongzhuan,a.jiage,"
					+ "DECODE(huowuyaoqiu,10,'普通货物',30,'鲜活易腐',40,'危险货物',60,'保温冷藏',70,'零担货物') as huowuyaoqiu,"
					+ "a.beizhu,d.name as gongsimingcheng,a.lianxiren,a.gongsidizhi,a.gongsidianhua,a.yidongdianhua,a.gongsichuanzhen,"
					+ "a.email,a.qq,a.msn ,a.billID as BILLID"
					+ " from scm_haiyunyunlihead a left join cp_chengshi b on a.qiyundi=b.id " +
					"left join cp_chengshi c on a.mudedi=c.id " +
					"left join cp_huiyuanxinxi d on a.gongsimingcheng=d.id order by a.editdate desc) where rownum <=5";
			// The query sorts first, then caps the result at 5 rows. DECODE turns codes into labels
			// and yields null for any code it does not list.
			BKRowSet rst = mid.executeSQL(sql);
			System.out.println("rst1   " + rst.bkSize());
			// The do-while reads the current row before calling bkNext, so this size check keeps
			// an empty result from being read at all.
			if (rst.bkSize() > 0) {
				// Dates are shown as month-day only; for example, 5 March becomes "03-05".
				SimpleDateFormat df = new SimpleDateFormat("MM-dd");
				do {
					Date t = rst.bkGetDate("billdate");
					sb.append("<li>");
					sb.append("<a href=\"" + link12 + escapeHtml(rst.bkGetString("BILLID")) + "\" class=\"li_type\">[" + escapeHtml(rst.bkGetString("youwuzhongzhuan")) + "]</a>");
					// Text is cut before it is escaped, so the limit counts raw characters and an
					// entity such as &amp; is never split.
					sb.append("<a href=\"" + link12 + escapeHtml(rst.bkGetString("BILLID")) + "\" class=\"li_region\">" + escapeHtml(StringFormat(rst.bkGetString("yunlizhuti"), 8)) + "</a>");
					// Each column has its own cut length: with a limit of 4, a price text of 6
					// characters shows its first 4 plus "..".
					sb.append("<a href=\"" + link12 + escapeHtml(rst.bkGetString("BILLID")) + "\"  class=\"li_unit\">" + escapeHtml(StringFormat(rst.bkGetString("jiage"), 4)) + "</a>");
					sb.append("<a href=\"" + link12 + escapeHtml(rst.bkGetString("BILLID")) + "\"  class=\"li_length\">" + escapeHtml(StringFormat(rst.bkGetString("huowuyaoqiu"), 6)) + "</a>");
					sb.append("<a href=\"" + link12 + escapeHtml(rst.bkGetString("BILLID")) + "\"  class=\"li_weight\">" + escapeHtml(StringFormat(rst.bkGetString("hangchen"), 6)) + "</a>");
					sb.append("<a href=\"" + link12 + escapeHtml(rst.bkGetString("BILLID")) + "\" class=\"li_time\">" + df.format(t) + "</a>");
					sb.append("</li>");
				} while (rst.bkNext());
			}
			sb.append("</ul>" +
					"</div>" +
					"</div>");
			sb.append("<div class=\"goodinfo\">" +
					"\t\t<div class=\"goodinfo_title title\">货源</div>" +
					"\t\t<div class=\"goodinfo_content\">" +
					"\t\t\t<ul>");
			//海运货源 最新5条
			String sql2 = "select * from (select a.xinxizhuti,a.billdate,b.name as qiyungang,c.name as\tmudegang,decode(a.huowuleixing,10,'普货',20,'重货',30,'轻货',40,'危险品',50,'超大型品',60,'易碎品',70,'液态品',80,'其他'),"
					+ "a.jieguanriqi,a.huoliang1,a.huoliang,a.pinming,d.name as chuangongsi,a.chuanqi,e.name as zhongzhuangang,a.jianshu,a.maozhong,a.tiji,"
					+ "a.baozhuangleixing,decode(a.yunshufangshi,1,'门到门',2,'门到场',3,'门到站',4,'场到门',5,'场到场',6,'场到站',7,'站到门',8,'站到场',9,'站到站') as yunshufangshi,"
					+ "decode(a.fukuanfangshi,1,'到付',2,'预付') as fukuanfangshi,a.shouhuoren,a.fahuoren,a.tongzhiren,f.name as gongsimingcheng,"
					+ "a.xingming,a.gongsidianhua,a.gongsidizhi,a.yidongdianhua,a.chuanzhen,a.qq,a.msn,a.email,a.beizhu " +
					" ,a.billID as BILLID" +
					" from scm_haiyunhuoyuanhead a " +
					"left join cp_gangkou b on a.qiyungang=b.id " +
					"left join cp_gangkou c on a.mudegang=c.id " +
					"left join cp_chuangongsi d on a.chuangongsi=d.id " +
					"left join cp_gangkou e on a.zhongzhuangang=e.id " +
					"left join cp_huiyuanxinxi f on a.gongsimingcheng=f.id order by a.editdate desc) where rownum <=5";
			BKRowSet rst2 = mid.executeSQL(sql2);
			System.out.println("rst2   " + rst2.bkSize());
			// Detail links for cargo rows use the link22 prefix plus BILLID; the block has no
			// separate "more" link.
			String link22 = properties.getProperty("link22");
			if (rst2.bkSize() > 0) {
				SimpleDateFormat df = new SimpleDateFormat("MM-dd");
				do {
					Date t = rst2.bkGetDate("billdate");
					sb.append("<li>");
					// Subject is cut at 12 characters and cargo name at 10, since this list shows
					// only three columns.
					sb.append("<a href=\"" + link22 + escapeHtml(rst2.bkGetString("BILLID")) + "\"  class=\"li_region\">" + escapeHtml(StringFormat(rst2.bkGetString("xinxizhuti"), 12)) + "</a>");

					sb.append("<a href=\"" + link22 + escapeHtml(rst2.bkGetString("BILLID")) + "\"  class=\"li_unit\">" + escapeHtml(StringFormat(rst2.bkGetString("pinming"), 10)) + "</a>");
					sb.append("<a href=\"" + link22 + escapeHtml(rst2.bkGetString("BILLID")) + "\" class=\"li_time\">" + df.format(t) + "</a>");
					sb.append("</li>");
				} while (rst2.bkNext());
			}
			sb.append("</ul>")
					.append("</div>")
					.append("</div>")
					.append("<div class=\"clear\"></div>")
					.append("</div>");
			//创建一个新文件
			file.createNewFile();
			//把文本内容交给I/O流处理
			OutputStreamWriter ow = new OutputStreamWriter(new FileOutputStream(file), "UTF-8");
			ow.write(sb.toString());
			ow.flush();
			//释放资源
			ow.close();
			// Prints the target directory with backslashes turned into forward slashes; it is used
			// only for logging.
			System.out.println(path1.replace("\\", "/"));
			return file;
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
	}
	/**
	 * Builds the industry-news fragment from the five most recently edited consulting rows, with
	 * titles cut at 22 characters, and writes it to dzlginfo.html.
	 */
	private File createHtmlFile2(MBillContext mid) throws Throwable {//获取文件内容返回
		try {

			String fileName = "dzlginfo.html";

			File file = new File(fileName);
			// link31 is the block's "more" link; link32 is the prefix each row's BILLID is
			// appended to.
			String link31 = properties.getProperty("link31");
			String link32 = properties.getProperty("link32");
			StringBuffer sb = new StringBuffer();
			sb.append("<div class=\"logistics\">");
			sb.append("<div class=\"logistics_title\"><span class=\"all_title_yellow\">物流行业资讯</span>");
			sb.append("<a href=\"" + link31 + "\" class=\"title_more_yellow title_more\"><b>+ </b>更多信息</a>");
			sb.append("</div><div class=\"news_content\"><ul>");

			//咨询服务 最新5条
			String sql = "select * from (select a.BIAOTI as BIAOTI,a.billdate,a.billID as BILLID from scm_zixunfuwuhead a order by a.editdate desc) where rownum <=5";
			BKRowSet rst = mid.executeSQL(sql);
			System.out.println("rst3   " + rst.bkSize());
			if (rst.bkSize() > 0) {
				SimpleDateFormat df = new SimpleDateFormat("MM-dd");
				do {
					Date t = rst.bkGetDate("billdate");
					sb.append("<li>");
					sb.append("<a href=\"" + link32 + escapeHtml(rst.bkGetString("BILLID")) + "\" class=\"news_contitle\">" + escapeHtml(StringFormat(rst.bkGetString("BIAOTI"), 22)) + "</a>");
					sb.append("<a href=\"" + link32 + escapeHtml(rst.bkGetString("BILLID")) + "\" class=\"news_time\">" + df.format(t) + "</a>");
					sb.append("</li>");
				} while (rst.bkNext());
			}
			sb.append("</ul>")
					.append("</div>")
					.append("</div>");

			//创建一个新文件
			file.createNewFile();
			//把文本内容交给I/O流处理
			OutputStreamWriter ow = new OutputStreamWriter(new FileOutputStream(file), "UTF-8");
			ow.write(sb.toString());
			ow.flush();
			//释放资源
			ow.close();
			System.out.println(path2.replace("\\", "/"));
			return file;
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
	}
	/**
	 * Escapes the five HTML-special characters so database text is safe in both element text and
	 * quoted href values; for example, a<b & "c" becomes a&lt;b &amp; &quot;c&quot;. A null input
	 * comes back as null.
	 */
	private String escapeHtml(String s) {
		if (s == null) {
			return s;
		}
		StringBuilder out = new StringBuilder(s.length());
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			switch (c) {
			case '&': out.append("&amp;"); break;
			case '<': out.append("&lt;"); break;
			case '>': out.append("&gt;"); break;
			case '"': out.append("&quot;"); break;
			case '\'': out.append("&#39;"); break;
			default: out.append(c);
			}
		}
		return out.toString();
	}

	/**
	 * Cuts str to length characters and appends "..", so output is at most length+2 long. For
	 * example, "ABCDEFGHIJ" with 8 gives "ABCDEFGH..". null gives "".
	 */
	private String StringFormat(String str, int length) {
		if (str == null) {
			return "";
		}
		// Text exactly at the limit is kept whole: "ABCDEFGH" with 8 stays "ABCDEFGH" with no
		// "..".
		int strlen = str.length();

		// 超出长度时截断并加 ".."
		if (strlen > length) {
			str = str.substring(0, length);
			str = str + "..";
		}

		return str;
	}
}
