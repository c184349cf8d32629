/*
 * Publishes both master-data sync endpoints once for the class and posts a hand-written SOAP 1.1
 * request to each over plain HTTP. Each endpoint must forward the operation, entity code, record
 * fields and key fields to a receiver started for the test, and the receiver exposes what it got
 * as a map. The request repeats arg2 for each record field and arg3 for each key field, as
 * code/value pairs. A last test calls with no receiver running and checks the fault and the
 * failure line written to the day's sync log.
 */
package com.vellelia.webservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import host.Host;
import host.LocalSyncService;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.TreeMap;

import javax.xml.ws.Endpoint;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The two master-data endpoints, published as the start publishes them and called over SOAP.
 */
public class SyncServiceTest {

	private static Endpoint[] endpoints;

	@BeforeClass
	public static void publish() throws Exception {
		endpoints = Host.publishSync();
	}

	@AfterClass
	public static void stop() {
		for (Endpoint endpoint : endpoints) {
			endpoint.stop();
		}
	}

	private String call(String path) throws Exception {
		String request = "<S:Envelope xmlns:S=\"http://schemas.xmlsoap.org/soap/envelope/\"><S:Body>"
				+ "<ns:MDM_DATAINFO xmlns:ns=\"http://webservice.vellelia.com/\"><arg0>UPDATE</arg0><arg1>CORP</arg1>"
				+ "<arg2><code>NAME</code><value>大连港</value></arg2><arg2><code>TEL</code><value>0411</value></arg2>"
				+ "<arg3><code>ID</code><value>9</value></arg3><arg4>MDM</arg4></ns:MDM_DATAINFO></S:Body></S:Envelope>";
		HttpURLConnection http = (HttpURLConnection) new URL("http://127.0.0.1:8890" + path).openConnection();
		http.setDoOutput(true);
		http.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
		try (OutputStream out = http.getOutputStream()) {
			out.write(request.getBytes(StandardCharsets.UTF_8));
		}
		// A SOAP fault comes back with a non-200 status, and its body is readable only from the
		// error stream; the down-service test needs that body for the faultstring.
		try (InputStream in = http.getResponseCode() == 200 ? http.getInputStream() : http.getErrorStream()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	/**
	 * The receiver is started before the call so the endpoint has somewhere to forward to. It is
	 * stopped in finally so its port is free again, which the down-service test relies on.
	 */
	private void assertForwarded(String path, int port, String localPath) throws Exception {
		LocalSyncService local = new LocalSyncService(port, localPath);
		try {
			assertTrue(call(path).contains("<return>0</return>"));
			Map<?, ?> received = local.received;
			assertEquals("UPDATE", received.get("OPERTYPE"));
			assertEquals("CORP", received.get("ENTITYCODE"));
			// The record is copied into a TreeMap so the comparison does not depend on the order
			// of the received map.
			assertEquals("{NAME=大连港, TEL=0411}", new TreeMap<Object, Object>((Map<?, ?>) received.get("RECORD")).toString());
			assertEquals("{ID=9}", received.get("KEYDATA").toString());
		} finally {
			local.stop();
		}
	}

	@Test
	public void companySyncForwardsToTheLocalCompanyService() throws Exception {
		// Company sync is expected to forward to port 8895 at /companySyn, and member sync to port
		// 8886 at /memberSyn.
		assertForwarded("/mapCorpationSyn", 8895, "/companySyn");
	}

	@Test
	public void memberSyncForwardsToTheLocalMemberService() throws Exception {
		assertForwarded("/mapMemberSyn", 8886, "/memberSyn");
	}

	@Test
	public void aLocalServiceThatIsDownEndsInAFaultAndALoggedFailure() throws Exception {
		// No receiver listens on the member port, so forwarding is refused. The last
		// CRLF-separated line of the day's mapMemberSyn log must end with result 1 and its
		// message.
		String answer = call("/mapMemberSyn");

		assertTrue(answer, answer.contains("<faultstring>Connection refused"));
		File log = new File("target/logs/synLog/" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + "mapMemberSyn.log");
		String[] lines = new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8).split("\r\n");
		assertTrue(lines[lines.length - 1].endsWith("result  1更新数据失败"));
	}
}
