package com.vellelia.webservice;

import com.vellelia.myerp.common.rowset.BKRowSet;
import com.vellelia.myerp.mid.BillMidLib.IMapContext;
import com.vellelia.myerp.mid.webservice.IWSInvoker;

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
						"where a.STF_DEP ='" + oldAccount + "' ";
		
		BKRowSet rst = context.executeSQL(sql0);
		System.out.println("rst   " + rst.bkSize());
		
		String sql1 = " update ";
		String sql2 = "";
		
		if(rst.bkSize()>1){
			
			System.out.println("rst.bkSize()   " + rst.bkSize());
			sql2 = "  set MAKER ='" + newOperatorID + "' where MAKER in ("; 
			do{
				sql2 += "'" + rst.bkGetString("ID") + "',";
			}while(rst.bkNext());
			sql2 = sql2 + "'')";
		}else{
			
			sql2 = " set MAKER ='" + newOperatorID + "' where MAKER ='" + oldOperatorID + "'";
		}
		
		
		//针对人员，循环修改每个单据中分录的创建人信息
		for(int i = 0 ;i < table.length ;i++){
			
			if(table[i] != null && !"".equals(table[i])){
				
				String sql = sql1 + table[i]+ sql2;
				System.out.println("sql " + i + "  " + sql);
				context.executeSQL(sql);
			}
		}
		
		String sql3 = " update GP_OPERATOR set STATUS= -1 where STF_DEP = '" + oldAccount + "' ";
		context.executeSQL(sql3);
		
		return null;
	}

}
