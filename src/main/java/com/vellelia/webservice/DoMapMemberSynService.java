/*
 * Receives a master-data member record over a SOAP web service and forwards it to a member sync
 * service on the local machine. It follows the same path as the company service: it converts the
 * fields with Util.getField, logs receipt to the daily mapMemberSyn sync log, posts the
 * URL-encoded XStream text, and logs and returns a one-character reply.
 */
package com.vellelia.webservice;

import com.vellelia.himalaya.util.ObjectEncodingHelper;
import com.vellelia.map.log.Log;
import com.neusoft.MDM.DBModifiers.ICommonWSModifier;

import java.io.IOException;
import java.io.Serializable;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.jws.WebService;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.methods.PostMethod;

/**
 * 会员同步
 * 接收接口传过来的基础信息
 * 转发给本地同步服务处理
 *
 */
@WebService
public class DoMapMemberSynService{
	
	public String MDM_DATAINFO(String OPERTYPE,String ENTITYCODE,List<ICommonWSModifier.Field> RECORD,List<ICommonWSModifier.Field> KEYDATA,
			String SYSTEMCODE) throws IOException {
		
		// The request map holds OPERTYPE, ENTITYCODE, RECORD and KEYDATA; SYSTEMCODE is recorded
		// only in the log.
		Map map = new HashMap<String, Object>();
		map.put("OPERTYPE", OPERTYPE);
		map.put("ENTITYCODE", ENTITYCODE);
		map.put("RECORD", Util.getField(RECORD));
		map.put("KEYDATA", Util.getField(KEYDATA));

		Log.writeSynLogReceive("mapMemberSyn", OPERTYPE, ENTITYCODE, Util.getField(RECORD), Util.getField(KEYDATA), SYSTEMCODE);
		PostMethod postMethod = null;
		
		try {
			HttpClient client = new HttpClient();
			postMethod = new PostMethod("http://127.0.0.1:8886/memberSyn");
			postMethod.setRequestBody(URLEncoder.encode(ObjectEncodingHelper.toXStream((Serializable) map),"UTF-8"));
			client.executeMethod(postMethod);
			String result = postMethod.getResponseBodyAsString();
			// A one-character reply is returned unchanged; any other length is logged and answered
			// with the failure text.
			if(result.length() == 1){
				
				Log.writeSynLogResult("mapMemberSyn", result);
				return result;
				
			}else{
				
				Log.writeSynLogResult("mapMemberSyn", "1更新数据失败");
			}
			
		} catch (IOException e) {
			
			// The failure is logged before the exception propagates, so the log shows the outcome
			// even when the caller gets an error.
			Log.writeSynLogResult("mapMemberSyn", "1更新数据失败");
			throw e;
			
		}finally{
			
			if(postMethod != null){
				postMethod.releaseConnection();
				postMethod.recycle();
			}
		}
		
		return "1更新数据失败";
	}
	
}
