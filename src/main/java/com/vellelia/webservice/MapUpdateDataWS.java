/*
 * Executes paras[0] as SQL through the context with no checks on its content and returns null; a
 * null parameter becomes the text null.
 */
package com.vellelia.webservice;

import com.vellelia.myerp.mid.BillMidLib.IMapContext;
import com.vellelia.myerp.mid.webservice.IWSInvoker;

/**
 * MAP更新数据webService接口
 */
public class MapUpdateDataWS implements IWSInvoker {

	/**
	 * 版本号
	 */
	private static final long serialVersionUID = 1L;

	public Object doInvoker(IMapContext context, Object[] paras) throws Throwable {
		String sSQL = paras[0] + "";
		System.out.println("sSQL   " + sSQL);
		context.executeSQL(sSQL);
		return null;
	}
}
