package host;

import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the platform's web service MapWebService, served by Axis (MapWebService.wsdd): it
 * calls the invoker registered under a service name. Axis reads this class's parameter names from
 * its bytecode, so it holds no lambdas.
 */
public class MapWebServiceImpl {

	private static final Set<String> sessions = ConcurrentHashMap.newKeySet();

	/** Opens a session; the stand-in checks no credentials. */
	public Object login(String arg0, String arg1, String arg2, String arg3) {
		String session = UUID.randomUUID().toString();
		sessions.add(session);
		return session;
	}

	public Object unsafeInvokeService(String arg0, Object[] arg1) throws Exception {
		return Host.invoke(arg0, arg1);
	}

	public Object logout(String arg0) {
		return sessions.remove(arg0);
	}

	public Object invokeService(String arg0, String arg1, Object[] arg2) throws Exception {
		if (!sessions.contains(arg0)) {
			throw new IllegalStateException("no session " + arg0);
		}
		return Host.invoke(arg1, arg2);
	}
}
