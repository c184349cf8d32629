package host;

import com.neusoft.zsbsetc.webservice.ContentVO;
import com.neusoft.zsbsetc.webservice.GroupHeader;
import com.neusoft.zsbsetc.webservice.ReturnResult;
import com.neusoft.zsbsetc.webservice.impl.ISnapshotOperService;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.jws.WebService;

/**
 * Stand-in for the snapshot service of the publishing system (platform setting PT_002): it keeps
 * the snapshots it receives, ADD stores one under its content id and DEL removes it.
 */
@WebService(serviceName = "SnapshotOperServiceImplService", portName = "SnapshotOperServiceImplPort",
		targetNamespace = "http://impl.webservice.zsbsetc.neusoft.com/",
		endpointInterface = "com.neusoft.zsbsetc.webservice.impl.ISnapshotOperService")
public class SnapshotService implements ISnapshotOperService {

	/** Title, content and address by content id. */
	public final Map<String, String[]> snapshots = new ConcurrentHashMap<String, String[]>();

	public ReturnResult snapshotOper(GroupHeader arg0, String arg1, String arg2, String arg3, ContentVO arg4) {
		ReturnResult result = new ReturnResult();
		result.setReSeq(arg0.getSeq());
		String id = arg4.getContentId();
		System.out.println("snapshot " + arg3 + " " + id + " " + arg2);
		if ("ADD".equals(arg3)) {
			snapshots.put(id, new String[] {arg4.getTitle(), new String(arg4.getContentByte(), StandardCharsets.UTF_8), arg2});
			result.setDealresult("0");
		} else if ("DEL".equals(arg3) && snapshots.remove(id) != null) {
			result.setDealresult("0");
		} else {
			result.setDealresult("1");
			result.setFailReason("no snapshot " + id + " for " + arg3);
		}
		return result;
	}
}
