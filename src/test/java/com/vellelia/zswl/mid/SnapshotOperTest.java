/*
 * Calls the SnapshotOper formula function through eval with a mode, a body path and a bill number.
 * A SnapshotService is published anew for each test, and its snapshots map shows what was sent.
 * Setup stores bill 41 with number N41 and writes its HTML body under target/snapshot/news, so the
 * function can find the bill by number and read the body relative to that folder.
 */
package com.vellelia.zswl.mid;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.vellelia.myerp.mid.BillMidLib.MBillContext;

import host.Host;
import host.SnapshotService;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.xml.ws.Endpoint;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The snapshotoper formula function, called as the platform calls it, against a published
 * snapshot service.
 */
public class SnapshotOperTest {

	private SnapshotService service = new SnapshotService();

	private Endpoint endpoint;

	private MBillContext context;

	@Before
	public void publish() throws Exception {
		endpoint = Host.publishSnapshot(service);
		context = new MBillContext(Host.openDatabase("jdbc:h2:mem:snapshot;MODE=Oracle;DB_CLOSE_DELAY=-1"));
		context.executeSQL("delete from SCM_ZIXUNFUWUHEAD");
		context.executeSQL("insert into SCM_ZIXUNFUWUHEAD (BILLID, NO, BIAOTI) values (41, 'N41', '港口新闻')");
		File body = new File("target/snapshot/news/41.html");
		body.getParentFile().mkdirs();
		// The body holds tags, spaces, a newline, an apostrophe and quotes. The add test expects
		// all of them removed, leaving the words run together.
		Files.write(body.toPath(), "<html><body><p class=\"x\">大连港 news</p>\n<b>it's \"new\"</b></body></html>\n".getBytes(StandardCharsets.UTF_8));
	}

	@After
	public void stop() {
		endpoint.stop();
	}

	private Object snapshotoper(String mode, String bodyPath) throws Throwable {
		return new SnapshotOper().eval(context, "SnapshotOper", new Object[] {mode, bodyPath, "N41"});
	}

	@Test
	public void addSendsTheStrippedBodyAndDelRemovesIt() throws Throwable {
		// The backslash path must resolve like the forward-slash path used for DEL. The snapshot
		// is keyed by bill id 41, not by number N41, and holds the title, the stripped text and
		// the view link.
		assertEquals(true, snapshotoper("ADD", "news\\41.html"));
		assertArrayEquals(new String[] {"港口新闻", "大连港newsitsnew", "http://127.0.0.1:8080/zswl/zixunfuwu/view.html?id=41"},
				service.snapshots.get("41"));

		assertEquals(true, snapshotoper("DEL", "news/41.html"));
		assertTrue(service.snapshots.isEmpty());
	}

	@Test
	public void aBodyOutsideTheSnapshotFolderIsRefused() throws Throwable {
		try {
			// A path that leaves the snapshot folder through .. must be refused before anything is
			// sent, with the path echoed in the message.
			snapshotoper("ADD", "../classes/config.properties");
			fail();
		} catch (IllegalArgumentException e) {
			assertEquals("invalid path: ../classes/config.properties", e.getMessage());
		}
		assertTrue(service.snapshots.isEmpty());
	}
}
