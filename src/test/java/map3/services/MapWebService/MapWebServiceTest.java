/*
 * Starts the Axis server once for the class and calls it through the locator and SOAP stub, so
 * each call returns a value or throws a RemoteException. The session test logs in, runs an update
 * and a query by service name, logs out, and expects the same session to be refused afterwards.
 * unsafeInvokeService takes no session argument. The tests use it for a refused query and for
 * VesselBillParse, which reads portinfo.xml from a source folder into VESSELBILL_INFO and moves
 * the file to a backup folder.
 */
package map3.services.MapWebService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.vellelia.myerp.mid.BillMidLib.MBillContext;

import host.Host;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.rmi.RemoteException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.axis.transport.http.SimpleAxisServer;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The platform's web service, served as the start serves it, called through the project's own
 * client: the invokers that are reached only over it, and the client's error paths.
 */
public class MapWebServiceTest {

	private static SimpleAxisServer server;

	private static MBillContext context;

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@BeforeClass
	public static void serve() throws Exception {
		// The tests read back through this context the rows the remote calls write, so it must
		// open the same named in-memory database the server's services use.
		context = new MBillContext(Host.openDatabase("jdbc:h2:mem:mapWebService;MODE=Oracle;DB_CLOSE_DELAY=-1"));
		server = Host.serveMapWebService(Host.MAP_WEB_SERVICE_PORT);
	}

	@AfterClass
	public static void stop() {
		server.stop();
	}

	@Test
	public void sessionCallsRunUntilLogout() throws Exception {
		MapWebService ws = new MapWebServiceServiceLocator().getMapWebService();
		// The two empty strings are sent as they are, and the answer is the session as a String.
		String session = (String) ws.login("admin", "pwd", "", "");
		ws.invokeService(session, "updateService", new Object[] {"insert into GP_ROLE (ID) values (41)"});
		assertEquals("{\"rstType\":\"sql\",\"rstStatus\":\"SUCCESS\",\"rstDatas\":[{\"rows\":[{\"ID\":41}]}],\"rstMsg\":\"\"}",
				ws.invokeService(session, "queryService", new Object[] {"select ID from GP_ROLE where ID = 41"}));
		ws.logout(session);
		try {
			ws.invokeService(session, "queryService", new Object[] {"select ID from GP_ROLE"});
			fail();
		} catch (RemoteException e) {
			// After logout the same session must be rejected with a fault whose message mentions
			// no session.
			assertTrue(e.getMessage(), e.getMessage().contains("no session"));
		}
	}

	@Test
	public void aRefusedCallIsAFault() throws Exception {
		try {
			// The drop is refused with the same message the direct invoker test expects, here
			// carried in the fault. The query on GP_ROLE afterwards would throw if the table were
			// gone.
			new MapWebServiceServiceLocator().getMapWebService().unsafeInvokeService("queryService", new Object[] {"drop table GP_ROLE"});
			fail();
		} catch (RemoteException e) {
			assertTrue(e.getMessage(), e.getMessage().contains("请传入查询语句."));
		}
		assertEquals(0, context.executeSQL("select * from GP_ROLE where ID = 0").bkSize());
	}

	private File writePortInfo(File source) throws Exception {
		File file = new File(source, "portinfo.xml");
		// Two entries share a time and vessel and differ only in BlNo, while the third has another
		// time. The DTD named in the DOCTYPE is not written to the folder, so the parser must do
		// without it.
		Files.write(file.toPath(), ("<!DOCTYPE root SYSTEM \"portinfo.dtd\"><root>"
				+ "<list><FileCreateTime>20261217101500123</FileCreateTime><ImoNo>9321483</ImoNo><Vessel>O'Hara</Vessel><BlNo>BL1</BlNo></list>"
				+ "<list><FileCreateTime>20261217101500123</FileCreateTime><ImoNo>9321483</ImoNo><Vessel>O'Hara</Vessel><BlNo>BL3</BlNo></list>"
				+ "<list><FileCreateTime>20261217101600456</FileCreateTime><ImoNo>9321484</ImoNo><Vessel>大洋</Vessel><BlNo>BL2</BlNo></list>"
				+ "</root>").getBytes(StandardCharsets.UTF_8));
		return file;
	}

	private Object parse(File source, File backup) throws Exception {
		return new MapWebServiceServiceLocator().getMapWebService().unsafeInvokeService("VesselBillParse",
				new Object[] {source.getPath(), backup.getPath()});
	}

	@Test
	public void vesselBillParseStoresEachListOnceAndBacksTheFileUp() throws Exception {
		context.executeSQL("delete from VESSELBILL_INFO");
		File source = folder.newFolder("source");
		File backup = new File(folder.getRoot(), "backup");
		File file = writePortInfo(source);

		parse(source, backup);

		// The 17-digit time is kept as text in CREATETIMESTR. Its first 14 digits become
		// FILECREATETIME, and the last three are dropped, which shows as .0.
		assertEquals("{\"rstType\":\"sql\",\"rstStatus\":\"SUCCESS\",\"rstDatas\":[{\"rows\":["
				+ "{\"CREATETIMESTR\":\"20261217101500123\",\"FILECREATETIME\":\"2026-12-17 10:15:00.0\",\"VESSEL\":\"O'Hara\",\"BLNO\":\"BL1\"},"
				+ "{\"CREATETIMESTR\":\"20261217101500123\",\"FILECREATETIME\":\"2026-12-17 10:15:00.0\",\"VESSEL\":\"O'Hara\",\"BLNO\":\"BL3\"},"
				+ "{\"CREATETIMESTR\":\"20261217101600456\",\"FILECREATETIME\":\"2026-12-17 10:16:00.0\",\"VESSEL\":\"大洋\",\"BLNO\":\"BL2\"}]}],\"rstMsg\":\"\"}",
				new MapWebServiceServiceLocator().getMapWebService().unsafeInvokeService("queryService",
						new Object[] {"select CREATETIMESTR, FILECREATETIME, VESSEL, BLNO from VESSELBILL_INFO order by CREATETIMESTR, BLNO"}));
		assertTrue(!file.exists());
		String[] backups = backup.list();
		assertEquals(1, backups.length);
		// The backup name is 14 digits followed by portinfo.xml.bak, and exactly one such file
		// must exist.
		assertTrue(backups[0], backups[0].matches("\\d{14}portinfo\\.xml\\.bak"));

		writePortInfo(source);
		parse(source, backup);

		// Parsing the same content again adds no rows, so each list is stored only once.
		assertEquals(3, context.executeSQL("select * from VESSELBILL_INFO").bkSize());
		assertTrue(!file.exists());
	}

	@Test
	public void vesselBillParseKeepsTheFileWhenItCannotBeBackedUp() throws Exception {
		File source = folder.newFolder("source");
		File file = writePortInfo(source);
		// A plain file stands where the backup folder should be, so the move fails and the source
		// file must stay in place.
		parse(source, folder.newFile("backup"));

		assertTrue(file.exists());
	}

	@Test
	public void vesselBillParseOfAMissingFileWritesTheParseLog() throws Exception {
		File source = new File(folder.getRoot(), "empty");
		// The source folder does not exist. The call must still return normally and log the
		// missing file's full path to the day's upload log.
		parse(source, folder.getRoot());

		File log = new File("target/logs/parseLog/" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + "upload.log");
		assertTrue(new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8)
				.contains("没有找到文件 " + source.getPath() + File.separator + "portinfo.xml"));
	}
}
