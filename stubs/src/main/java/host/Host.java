package host;

import WFP.WFProperties;

import com.vellelia.myerp.mid.BillMidLib.MBillContext;
import com.vellelia.myerp.mid.dev.IMidDevFunction;
import com.vellelia.myerp.mid.webservice.IWSInvoker;
import com.vellelia.webservice.DoMapCorpationSynService;
import com.vellelia.webservice.DoMapMemberSynService;

import java.io.File;
import java.io.InputStream;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;

import javax.xml.ws.Endpoint;

import org.apache.axis.configuration.FileProvider;
import org.apache.axis.transport.http.SimpleAxisServer;
import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.listener.Listener;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;

/**
 * Stand-in for the host platform that loads this project: its database, its web service
 * MapWebService with the registered invokers, the FTP servers, the master-data endpoints with the
 * local sync services they post to, the snapshot service, and its formula engine.
 *
 * Without arguments it starts them all; with "snapshotoper MODE bodyPath newsNo" it calls that
 * formula function against the running start's database and exits.
 */
public class Host {

	public static final String DATABASE = "jdbc:h2:file:./target/db/webservice;MODE=Oracle;AUTO_SERVER=TRUE";

	public static final int MAP_WEB_SERVICE_PORT = 58082;

	/** The platform's database, which every call context works on. */
	public static Connection connection;

	public static void main(String[] args) throws Exception {
		openDatabase(DATABASE);
		if (args.length > 0) {
			try {
				System.out.println(callFunction(args[0], Arrays.copyOfRange(args, 1, args.length)));
			} catch (Throwable t) {
				t.printStackTrace();
				System.exit(1);
			}
			System.exit(0);
		}
		serveMapWebService(MAP_WEB_SERVICE_PORT);
		startFtp(new File("target/ftp"));
		publishSync();
		new LocalSyncService(8895, "/companySyn");
		new LocalSyncService(8886, "/memberSyn");
		publishSnapshot(new SnapshotService());
		System.out.println("MapWebService at http://127.0.0.1:" + MAP_WEB_SERVICE_PORT + "/axis/services/MapWebService");
	}

	/** Opens the database and creates the tables of schema.sql that it lacks. */
	public static Connection openDatabase(String url) throws Exception {
		connection = DriverManager.getConnection(url, "sa", "");
		try (InputStream in = Host.class.getResourceAsStream("/schema.sql"); Statement st = connection.createStatement()) {
			for (String sql : new String(in.readAllBytes(), StandardCharsets.UTF_8).split(";")) {
				if (!sql.isBlank()) {
					st.execute(sql);
				}
			}
		}
		return connection;
	}

	private static Properties registry() throws Exception {
		Properties registry = new Properties();
		try (InputStream in = Host.class.getResourceAsStream("/registry.properties")) {
			registry.load(in);
		}
		return registry;
	}

	/** Calls doInvoker of the invoker registered under name. */
	public static Object invoke(String name, Object[] paras) throws Exception {
		String className = registry().getProperty(name);
		if (className == null) {
			throw new IllegalArgumentException("no service " + name);
		}
		IWSInvoker invoker = (IWSInvoker) Class.forName(className).getDeclaredConstructor().newInstance();
		try {
			return invoker.doInvoker(new MBillContext(connection), paras);
		} catch (Exception e) {
			throw e;
		} catch (Throwable t) {
			throw new Exception(t);
		}
	}

	/** Calls the formula function name of the registered plug-in that serves it. */
	public static Object callFunction(String name, Object[] paras) throws Throwable {
		for (String className : registry().getProperty("functions").split(",")) {
			IMidDevFunction function = (IMidDevFunction) Class.forName(className.trim()).getDeclaredConstructor().newInstance();
			if (Arrays.asList(function.getNames()).contains(name.toLowerCase())) {
				return function.eval(new MBillContext(connection), name, paras);
			}
		}
		throw new IllegalArgumentException("no function " + name);
	}

	public static SimpleAxisServer serveMapWebService(int port) throws Exception {
		SimpleAxisServer server = new SimpleAxisServer();
		server.setMyConfig(new FileProvider(Host.class.getResourceAsStream("/MapWebService.wsdd")));
		server.setServerSocket(new ServerSocket(port));
		server.start(false);
		return server;
	}

	/** Serves the two FTP accounts of the platform settings, each at home in its folder under root. */
	public static FtpServer startFtp(File root) throws Exception {
		FtpServerFactory factory = new FtpServerFactory();
		Map<String, Listener> listeners = new LinkedHashMap<String, Listener>();
		for (String account : new String[] {"FTP_DynamicFile", "FTP_informationFile"}) {
			ListenerFactory listener = new ListenerFactory();
			listener.setServerAddress(WFProperties.getWFProperties(account + "_IP"));
			listener.setPort(Integer.parseInt(WFProperties.getWFProperties(account + "_port")));
			listeners.put(account, listener.createListener());
			BaseUser user = new BaseUser();
			user.setName(WFProperties.getWFProperties(account + "_name"));
			user.setPassword(WFProperties.getWFProperties(account + "_pwd"));
			File home = new File(root, user.getName());
			home.mkdirs();
			user.setHomeDirectory(home.getAbsolutePath());
			user.setAuthorities(Collections.singletonList(new WritePermission()));
			factory.getUserManager().save(user);
		}
		factory.setListeners(listeners);
		FtpServer server = factory.createServer();
		server.start();
		return server;
	}

	/** Publishes the two master-data sync endpoints on the port of the platform setting MDM_port. */
	public static Endpoint[] publishSync() throws Exception {
		String address = "http://127.0.0.1:" + WFProperties.getWFProperties("MDM_port");
		return new Endpoint[] {
				Endpoint.publish(address + "/mapCorpationSyn", new DoMapCorpationSynService()),
				Endpoint.publish(address + "/mapMemberSyn", new DoMapMemberSynService()) };
	}

	/** Publishes the snapshot service at the address of the platform setting PT_002. */
	public static Endpoint publishSnapshot(SnapshotService service) throws Exception {
		String wsdl = WFProperties.getWFProperties("PT_002");
		return Endpoint.publish(wsdl.substring(0, wsdl.indexOf('?')), service);
	}
}
