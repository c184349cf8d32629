/*
 * Runs the MessageUpload invoker end to end and reads back the HTML pages it uploads. Before each
 * test it builds a web application folder holding a copy of config.properties, points the
 * serverPath system property at it and starts an FTP server over a temporary folder. The tables
 * are emptied first because the named in-memory database outlives each test, and the FTP server is
 * stopped after each test. The checks cover links to each record's view page, escaping of HTML
 * special characters, shortened titles, month-day times, keeping only the newest five rows, and
 * empty lists for empty tables.
 */
package com.vellelia.webservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.vellelia.myerp.mid.BillMidLib.MBillContext;

import host.Host;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.apache.ftpserver.FtpServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MessageUploadTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private FtpServer ftp;

	private MBillContext context;

	@Before
	public void start() throws Exception {
		File classes = folder.newFolder("webservice", "WEB-INF", "classes");
		try (InputStream in = getClass().getResourceAsStream("/config.properties")) {
			Files.copy(in, new File(classes, "config.properties").toPath());
		}
		// Set before the invoker runs, because the folder is passed through the process-wide
		// system properties.
		System.setProperty("serverPath", new File(folder.getRoot(), "webservice").getPath());
		ftp = Host.startFtp(new File(folder.getRoot(), "ftp"));
		context = new MBillContext(Host.openDatabase("jdbc:h2:mem:upload;MODE=Oracle;DB_CLOSE_DELAY=-1"));
		for (String table : new String[] {"SCM_HAIYUNYUNLIHEAD", "SCM_HAIYUNHUOYUANHEAD", "SCM_ZIXUNFUWUHEAD", "CP_CHENGSHI", "CP_GANGKOU", "CP_CHUANGONGSI", "CP_HUIYUANXINXI"}) {
			context.executeSQL("delete from " + table);
		}
	}

	@After
	public void stop() {
		ftp.stop();
	}

	/**
	 * Reads an uploaded file by its path under the FTP root, decoded as UTF-8 since the pages hold
	 * non-ASCII text.
	 */
	private String uploaded(String path) throws Exception {
		return new String(Files.readAllBytes(new File(folder.getRoot(), "ftp/" + path).toPath()), StandardCharsets.UTF_8);
	}

	@Test
	public void uploadsTheLatestRecordsToTheConfiguredFolders() throws Throwable {
		context.executeSQL("insert into CP_CHENGSHI (ID, NAME) values (1, '大连')");
		context.executeSQL("insert into CP_GANGKOU (ID, NAME) values (1, '大连港')");
		context.executeSQL("insert into CP_HUIYUANXINXI (ID, NAME) values (1, 'ACME')");
		// The ship record's subject holds &, < and >, so the page must escape them as well as
		// shorten the value. The code columns are expected to render as the fixed labels asserted
		// below.
		context.executeSQL("insert into SCM_HAIYUNYUNLIHEAD (BILLID, BILLDATE, EDITDATE, YUNLIZHUTI, QIYUNDI, MUDEDI, HANGCHENG, HANGCHENGDANWEI, YOUWUZHONGZHUAN, JIAGE, HUOWUYAOQIU, GONGSIMINGCHENG)"
				+ " values (21, DATE '2026-03-05', DATE '2026-03-05', 'A&B <to> Shanghai', 1, 1, '3', 20, 10, '1200', 10, 1)");
		context.executeSQL("insert into SCM_HAIYUNHUOYUANHEAD (BILLID, BILLDATE, EDITDATE, XINXIZHUTI, QIYUNGANG, MUDEGANG, HUOWULEIXING, PINMING, GONGSIMINGCHENG)"
				+ " values (31, DATE '2026-04-06', DATE '2026-04-06', 'Cargo \"steel\"', 1, 1, 10, 'O''Neil coils', 1)");
		context.executeSQL("insert into SCM_ZIXUNFUWUHEAD (BILLID, BILLDATE, EDITDATE, NO, BIAOTI) values (41, DATE '2026-05-07', DATE '2026-05-07', 'N41', '港口新闻 port news of the week')");

		assertEquals(null, new MessageUpload().doInvoker(context, new Object[0]));

		String dzlg = uploaded("dynamic/dtinfo/dzlg.html");
		// Shortening happens before escaping: the 12 characters Cargo "steel become Cargo
		// &quot;steel followed by two dots. The item name is cut at 10 characters, and each column
		// has its own length.
		assertTrue(dzlg, dzlg.contains("<a href=\"http://127.0.0.1:8080/zswl/haiyunyunli/view.html?id=21\" class=\"li_type\">[直达]</a>"
				+ "<a href=\"http://127.0.0.1:8080/zswl/haiyunyunli/view.html?id=21\" class=\"li_region\">A&amp;B &lt;to&gt;..</a>"));
		assertTrue(dzlg, dzlg.contains("class=\"li_length\">普通货物</a>"));
		assertTrue(dzlg, dzlg.contains("class=\"li_weight\">3天</a>"));
		assertTrue(dzlg, dzlg.contains("class=\"li_time\">03-05</a>"));
		// The double space before class marks the cargo records' anchors, while ship records have
		// a single space. A change to that whitespace in the page template breaks these checks.
		assertTrue(dzlg, dzlg.contains("<a href=\"http://127.0.0.1:8080/zswl/haiyunhuoyuan/view.html?id=31\"  class=\"li_region\">Cargo &quot;steel..</a>"
				+ "<a href=\"http://127.0.0.1:8080/zswl/haiyunhuoyuan/view.html?id=31\"  class=\"li_unit\">O&#39;Neil coi..</a>"
				+ "<a href=\"http://127.0.0.1:8080/zswl/haiyunhuoyuan/view.html?id=31\" class=\"li_time\">04-06</a>"));
		String dzlginfo = uploaded("information/zxinfo/dzlginfo.html");
		assertTrue(dzlginfo, dzlginfo.contains("<li><a href=\"http://127.0.0.1:8080/zswl/zixunfuwu/view.html?id=41\" class=\"news_contitle\">港口新闻 port news of the ..</a>"
				+ "<a href=\"http://127.0.0.1:8080/zswl/zixunfuwu/view.html?id=41\" class=\"news_time\">05-07</a></li>"));
		// The pages must land in the dtinfo and zxinfo subfolders, not directly under dynamic.
		assertFalse(new File(folder.getRoot(), "ftp/dynamic/dzlg.html").exists());
	}

	@Test
	public void showsTheNewestFiveAndEmptyTextForNullColumns() throws Throwable {
		for (int i = 1; i <= 6; i++) {
			// The day of month is i, so a higher id is newer. For example, i = 3 gives values (3,
			// day 03, day 03, 'r3'. Row 6 gets null text, and the ship table alone appends one
			// more code value.
			String values = " values (" + i + ", DATE '2026-06-0" + i + "', DATE '2026-06-0" + i + "', " + (i == 6 ? "null" : "'r" + i + "'");
			context.executeSQL("insert into SCM_HAIYUNYUNLIHEAD (BILLID, BILLDATE, EDITDATE, YUNLIZHUTI, HUOWUYAOQIU)" + values + ", 99)");
			context.executeSQL("insert into SCM_HAIYUNHUOYUANHEAD (BILLID, BILLDATE, EDITDATE, XINXIZHUTI)" + values + ")");
			context.executeSQL("insert into SCM_ZIXUNFUWUHEAD (BILLID, BILLDATE, EDITDATE, BIAOTI)" + values + ")");
		}

		new MessageUpload().doInvoker(context, new Object[0]);

		String dzlg = uploaded("dynamic/dtinfo/dzlg.html");
		// For row 6 each checked anchor must be empty between its tags, so a null column gives
		// empty text and not the word null. Row 1, the oldest of six, must be absent.
		assertTrue(dzlg, dzlg.contains("id=6\" class=\"li_region\"></a>") && dzlg.contains("id=6\"  class=\"li_length\"></a>"));
		assertTrue(dzlg, dzlg.contains("id=6\"  class=\"li_region\"></a>") && !dzlg.contains("id=1\""));
		String dzlginfo = uploaded("information/zxinfo/dzlginfo.html");
		assertTrue(dzlginfo, dzlginfo.contains("id=6\" class=\"news_contitle\"></a>") && !dzlginfo.contains("id=1\""));
	}

	@Test
	public void emptyTablesGiveEmptyLists() throws Throwable {
		new MessageUpload().doInvoker(context, new Object[0]);

		// With no rows each list is still written as an empty ul inside its container, and the tab
		// is part of the expected markup.
		assertTrue(uploaded("dynamic/dtinfo/dzlg.html").contains("<div class=\"goodinfo_content\">\t\t\t<ul></ul>"));
		assertTrue(uploaded("information/zxinfo/dzlginfo.html").contains("<div class=\"news_content\"><ul></ul>"));
	}
}
