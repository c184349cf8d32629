/*
 * Runs a caller-supplied query and returns its rows as JSON text from WebServiceUtil, accepting
 * only text that starts with select after trimming, in any letter case.
 */
package com.vellelia.webservice;

import com.vellelia.myerp.common.rowset.BKRowSet;
import com.vellelia.myerp.mid.BillMidLib.IMapContext;
import com.vellelia.myerp.mid.webservice.IWSInvoker;
import com.vellelia.myerp.mid.webservice.WebServiceUtil;

/**
 * MAP查询数据信息webService接口
 */
public class MapQueryDataWS implements IWSInvoker {

	/**
	 * 版本号
	 */
	private static final long serialVersionUID = 1L;

	public Object doInvoker(IMapContext context, Object[] paras) throws Throwable {
		// Concatenating with an empty string turns a null parameter into the text null, which
		// fails the select check below and throws.
		String sSQL = paras[0] + "";
		if (sSQL.trim().toLowerCase().startsWith("select")) {
			BKRowSet rst = context.executeSQL(sSQL);
			// A null row set is reported with the query text in the message instead of being
			// passed to the JSON converter.
			if (rst == null) {
				throw new RuntimeException("查询语句[" + sSQL + "]查询结果为null.");
			}
			return WebServiceUtil.queryData2Json(rst) + "";
		} else {
			throw new RuntimeException("请传入查询语句.");
		}
	}
}
