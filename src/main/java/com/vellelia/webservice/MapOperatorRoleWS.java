/*
 * Adds an operator to a role by loading the Role bill with the given numeric ID, inserting a row
 * with OptID and ROLEID into its rowset 2, putting the rowset back, and saving the bill through
 * the context. paras[0] is the operator ID and paras[1] the role ID as a string; a non-numeric
 * role ID throws NumberFormatException. It returns true on success.
 */
package com.vellelia.webservice;

import com.vellelia.myerp.billmeta.BillDocument;
import com.vellelia.myerp.common.rowset.BKRowSet;
import com.vellelia.myerp.mid.BillMidLib.IMapContext;
import com.vellelia.myerp.mid.dev.MapMidHelper;
import com.vellelia.myerp.mid.webservice.IWSInvoker;

public class MapOperatorRoleWS implements IWSInvoker {

	private static final long serialVersionUID = 1L;
	
	@Override
	public Object doInvoker(IMapContext context, Object[] paras) throws Throwable{

		try {
			String operatorid = (String)paras[0];
			System.out.println("operatorid    " + operatorid);
			
			String roleid = (String)paras[1];
			System.out.println("roleid    " + roleid);
			
			//读取角色分配单据
			BillDocument oDoc = MapMidHelper.loadObjectByID(context, "Role", Integer.parseInt(roleid));

			//得到角色分配单据的分录
			BKRowSet dtlrst = oDoc.getRst(2);

			//在分录中新增一条数据
			dtlrst.bkInsertRow();
			//给分录的操作员字段赋值
			dtlrst.bkUpdateString("OptID", operatorid);
			dtlrst.bkUpdateString("ROLEID", roleid);
			//将分录放回到该单
			oDoc.setRst(2, dtlrst);
			
			// The bill is set on the context before saving, so the save runs with this document as
			// the context's current bill.
			context.setBillDoc(oDoc);
			MapMidHelper.saveObject(context, oDoc);
			

		} catch (Exception e) {
			
			e.printStackTrace();
			// The exception is printed and then rethrown, so the caller still sees the failure.
			throw e;
		}
		
		return true;
	}
}
