/*
 * Sets an operator's password: the plain password is wrapped in braces inside an EncryptPWD
 * formula, the context evaluates it, and the result is written to GP_Operator.PassWord for the row
 * whose ID is paras[1]. It returns true on success and rethrows after printing otherwise.
 */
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
			
			//密码以 {} 文本传入公式，不能含 }
			if (password.indexOf('}') >= 0) {
				throw new IllegalArgumentException("密码不能包含 }");
			}
			String evaluate = "EncryptPWD({"+ password +"})";
			//输出时隐藏密码
			System.out.println("evaluate   " + evaluate.replace("{" + password + "}", "{******}"));
			context.executeSQL("Update GP_Operator Set PassWord=? where ID=?", context.evaluate(evaluate,""), id);
			
		} catch (Exception e) {

			e.printStackTrace();
			throw e;
		}
		return true;
	}
}
