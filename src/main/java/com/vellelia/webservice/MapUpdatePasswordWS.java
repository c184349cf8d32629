package com.vellelia.webservice;

import com.vellelia.myerp.mid.BillMidLib.IMapContext;
import com.vellelia.myerp.mid.webservice.IWSInvoker;

public class MapUpdatePasswordWS implements IWSInvoker {

	private static final long serialVersionUID = 1L;

	@Override
	public Object doInvoker(IMapContext context, Object[] paras) throws Throwable{
		
		try {
			String password = (String)paras[0];
			
			String id = (String)paras[1];
			
			String evaluate = "DBSQL({Update GP_Operator Set PassWord='}&EncryptPWD({"+ password +"})&{' where ID=}&" + id + ")";
			//输出时隐藏密码
			System.out.println("evaluate   " + evaluate.replace("{" + password + "}", "{******}"));
			context.evaluate("DBSQL({Update GP_Operator Set PassWord='}&EncryptPWD({"+ password +"})&{' where ID=}&"+ id + ")","");
			
		} catch (Exception e) {

			e.printStackTrace();
			throw e;
		}
		return true;
	}
}
