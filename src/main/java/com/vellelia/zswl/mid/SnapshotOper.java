/*
 * Exposes one device function, snapshotoper, by name, and hands each eval call to the
 * SnapshotOperImpl registered under that name.
 */
package com.vellelia.zswl.mid;

import com.vellelia.myerp.mid.BillMidLib.IMapContext;
import com.vellelia.myerp.mid.dev.IMidDevFunction;
import com.vellelia.myerp.mid.dev.IMidDevFunctionImpl;

import java.util.TreeMap;

public class SnapshotOper implements IMidDevFunction {
	private static final long serialVersionUID = 1L;

	public SnapshotOper() {
		// The field initializer has already run, so map exists here; the key is lowercase because
		// eval lowercases the requested name before the lookup.
		map.put("snapshotoper", new SnapshotOperImpl());
	}

	private  TreeMap<String,IMidDevFunctionImpl> map = new TreeMap<String,IMidDevFunctionImpl>();

	@Override
	public Object eval(IMapContext mid, String f, Object[] paras)
			throws Throwable {
		f= f.toLowerCase();
		IMidDevFunctionImpl impl = map.get(f);
		if (impl != null) {
			return impl.eval(mid, f, paras);
		}
		throw new RuntimeException("unkown function:"+f);
	}

	@Override
	public String[] getNames() {
		return map.keySet().toArray(new String[0]);
	}
}
