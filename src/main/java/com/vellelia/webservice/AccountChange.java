/*
 * Moves bill authorship from an old account to a new operator, then disables the old account. It
 * looks up all gp_operator IDs whose STF_DEP equals the old account, rewrites the MAKER column in
 * each comma-separated table from those IDs to the new operator ID, and finally sets STATUS to -1
 * on the old account's operator rows. Parameter order is old account, old operator ID, new
 * account, new operator ID, table list.
 */
package com.vellelia.webservice;

import com.vellelia.myerp.common.rowset.BKRowSet;
import com.vellelia.myerp.mid.BillMidLib.IMapContext;
import com.vellelia.myerp.mid.webservice.IWSInvoker;

import java.util.ArrayList;
import java.util.List;

public class AccountChange implements IWSInvoker {

	private static final long serialVersionUID = 1L;
	
	@Override
	public Object doInvoker(IMapContext context, Object[] paras) throws Throwable {
		
		String oldAccount = paras[0].toString();
		String oldOperatorID = paras[1].toString();
		String newAccount = paras[2].toString();
		String newOperatorID = paras[3].toString();
		String tables = paras[4].toString();
		
		String []table = tables.split(",");
		
		//根据旧帐号，查询该帐号对应的GP_OPERATOR表内所有ID
		String sql0 = " select a.id as ID  " +
						"from gp_operator a  "+
						"where a.STF_DEP = ? ";
		
		BKRowSet rst = context.executeSQL(sql0, oldAccount);
		System.out.println("rst   " + rst.bkSize());
		
		String sql1 = " update ";
		String sql2 = "";
		List<Object> params = new ArrayList<Object>();
		params.add(newOperatorID);
		
		// With two or more matching rows the IDs come from the query; with one or none, the old
		// operator ID passed in is used instead. The do-while reads the current row first, so it
		// relies on the cursor starting on the first row.
		if(rst.bkSize()>1){
			
			System.out.println("rst.bkSize()   " + rst.bkSize());
			sql2 = "  set MAKER = ? where MAKER in ("; 
			do{
				sql2 += "?,";
				params.add(rst.bkGetString("ID"));
			}while(rst.bkNext());
			// The trailing empty literal closes the list left open by the last "?,"; for example,
			// three IDs give "set MAKER = ? where MAKER in (?,?,?,'')" with four bound values.
			sql2 = sql2 + "'')";
		}else{
			
			sql2 = " set MAKER = ? where MAKER = ?";
			params.add(oldOperatorID);
		}
		
		
		//针对人员，循环修改每个单据中分录的创建人信息
		for(int i = 0 ;i < table.length ;i++){
			
			// Empty entries, for example from "A,,B", are skipped.
			if(table[i] != null && !"".equals(table[i])){
				
				//表名不能作为参数传入，只接受标识符
				if(!table[i].trim().matches("[\\w$#.]+")){
					throw new IllegalArgumentException("表名不合法: " + table[i]);
				}
				String sql = sql1 + table[i]+ sql2;
				System.out.println("sql " + i + "  " + sql);
				context.executeSQL(sql, params.toArray());
			}
		}
		
		// Runs only after every listed table has been updated without an exception.
		String sql3 = " update GP_OPERATOR set STATUS= -1 where STF_DEP = ? ";
		context.executeSQL(sql3, oldAccount);
		
		return null;
	}

}
