/*
 * Imports vessel bill records from portinfo.xml into the VESSELBILL_INFO table through the map web
 * service, then moves the file into a backup directory. doInvoker hands both directories to
 * doBillParse. doBillParse asks getIfExist whether each record's FileCreateTime is already stored
 * and sends an insert only when it is not. Any failure is logged and stops the run before the
 * move, so the file stays in place for the next call.
 */
package com.vellelia.webservice;

import com.vellelia.map.log.Log;
import com.vellelia.myerp.mid.BillMidLib.IMapContext;
import com.vellelia.myerp.mid.webservice.IWSInvoker;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import javax.xml.rpc.ServiceException;

import map3.services.MapWebService.MapWebServiceServiceLocator;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.dom4j.Document;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;

public class VesselBillParse implements IWSInvoker {
	private static final long serialVersionUID = 1L;
	public static String ftpfile = "config.properties";

	public VesselBillParse() {
	}

	/**
	 * paras[0] is the directory holding portinfo.xml and paras[1] is the backup directory.
	 * doBillParse logs its own errors without rethrowing, so this returns null whether or not the
	 * import worked.
	 */
	public Object doInvoker(IMapContext context, Object[] paras)
			throws Throwable {
		String sourcePath = paras[0].toString();
		String targetPath = paras[1].toString();

		System.out.print("开始解析...");
		System.out.println(new Date());
		Log.writeParseLog("开始解析...");
		this.doBillParse(sourcePath, targetPath);
		System.out.println("解析结束");
		Log.writeParseLog("解析结束...");
		
		 return null;
	}

	private void doBillParse(String sourcePath, String targetPath) {
		File file = new File(sourcePath + File.separator + "portinfo.xml");
		if (!file.exists()) {
			Log.writeParseLog("没有找到文件 " + sourcePath + File.separator + "portinfo.xml");
			return;
		}
		
		// sdf parses the raw FileCreateTime, laid out as yyyyMMddHHmmssSSS, and format2 rewrites
		// it as yyyy-MM-dd HH:mm:ss for to_date, dropping the milliseconds.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmssSSS");

		SimpleDateFormat format2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		
		SAXReader reader = new SAXReader();
		try {
			// 不读取外部 DTD 和外部实体
			reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			Document doc = reader.read(file);
			Element root = doc.getRootElement();
			Iterator iterator = root.elementIterator("list");
			// 本次解析中已入库的文件生成时间，同一时间的后续记录仍需入库
			Set<String> stored = new HashSet<String>();
			while (iterator.hasNext()) {
				Element listElement = (Element) iterator.next();

				String FileCreateTime = listElement.elementText("FileCreateTime");// 文件生成时间
				
				// An unparseable FileCreateTime throws ParseException here; the outer catch logs
				// it, so later records are not read and the file is not moved.
				Date t=sdf.parse(FileCreateTime);
				String FileCreateTime2=format2.format(t);
				
				String ImoNo = listElement.elementText("ImoNo");// IMO
				String Vessel = listElement.elementText("Vessel");
				String NationalityCode = listElement.elementText("NationalityCode");
				String Voyage = listElement.elementText("Voyage");// 航次
				String Trade = listElement.elementText("Trade");
				String ShippingLine = listElement.elementText("ShippingLine");
				String AgentCode = listElement.elementText("AgentCode");// 代理编码
				String BlNo = listElement.elementText("BlNo");
				String PlaceOfReceipt = listElement.elementText("PlaceOfReceipt");// 启运港
				String StreetAndNumber = listElement
						.elementText("StreetAndNumber");// 发货人名称
				String Consignee = listElement.elementText("Consignee");
				String StreetAndNumberC = listElement
						.elementText("StreetAndNumberC");// 买方名称
				String CargoCode = listElement.elementText("CargoCode");// 货类代码
				String NumbersOfPackages = listElement.elementText("NumbersOfPackages");// 件数包装
				String TariffCodeNumber = listElement.elementText("TariffCodeNumber");// 税则号
				String CustomsProcedure = listElement
						.elementText("CustomsProcedure");// 贸易方式
				String CountryOfOrigin = listElement.elementText("CountryOfOrigin");// 生产国别
				String QuarantineCoding = listElement.elementText("QuarantineCoding");
				
				String DateOfIssue = listElement.elementText("DateOfIssue");//签发日期  
				
				//	判断是否存在
				String result=stored.contains(FileCreateTime) ? null : this.getIfExist(FileCreateTime);
				System.out.println("result   "+result);
				if(result!=null&&!"".equals(result)){
					continue;
				}
				
				// 入库			
			
				String  insertsql=" insert into VESSELBILL_INFO (FileCreateTime,CreateTimeStr,ImoNo,Vessel,NationalityCode,Voyage,Trade,ShippingLine,AgentCode,BlNo,PlaceOfReceipt,QuarantineCoding,DateOfIssue,StreetAndNumber,Consignee,StreetAndNumberC,CargoCode,NumbersOfPackages,TariffCodeNumber,CustomsProcedure,CountryOfOrigin) ";
				// The first column gets the reformatted date, while CreateTimeStr keeps the raw
				// string that getIfExist compares against.
				insertsql+=" values ( to_date('"+FileCreateTime2+"','YYYY-MM-DD HH24:mi:ss'),'"+escapeSql(FileCreateTime)+"','"+escapeSql(ImoNo)+"','"+escapeSql(Vessel)+"','"+escapeSql(NationalityCode)+"','"+escapeSql(Voyage)+"','"+escapeSql(Trade)+"','"+escapeSql(ShippingLine)+"','"+escapeSql(AgentCode)+"'";
				insertsql+=",'"+escapeSql(BlNo)+"','"+escapeSql(PlaceOfReceipt)+"','"+escapeSql(QuarantineCoding)+"','"+escapeSql(DateOfIssue)+"','"+escapeSql(StreetAndNumber)+"','"+escapeSql(Consignee)+"','"+escapeSql(StreetAndNumberC)+"','"+escapeSql(CargoCode)+"','"+escapeSql(NumbersOfPackages)+"','"+escapeSql(TariffCodeNumber)+"','"+escapeSql(CustomsProcedure)+"','"+escapeSql(CountryOfOrigin)+"'";
				insertsql+=" )  ";
				MapWebServiceServiceLocator mwl=new MapWebServiceServiceLocator();
				Object []ret={insertsql};
				System.out.println(ret);
				try {
					mwl.getMapWebService().unsafeInvokeService("updateService", ret);
					// The time is recorded only after the insert returns, so a failed insert never
					// marks its time as stored.
					stored.add(FileCreateTime);
				} catch (ServiceException e) {
					e.printStackTrace();
					Log.writeParseLog("插入数据失败 "+e.toString());
					// Rows inserted before the failure stay in the table; the rerun skips them
					// through getIfExist.
					throw e;
				}
			} 
			 
			// 备份解析过的文件
			this.doFileMove(file, targetPath);

		} catch (Exception e) {
			// This catch also receives the rethrown ServiceException, a RuntimeException from
			// getIfExist and an IOException from the move, and none of them reaches the caller.
			e.printStackTrace();
			Log.writeParseLog("解析错误  " + e.toString());
		}
	}
	
	//判断 CREATETIMESTR 是不是存在
	private String getIfExist(String CREATETIMESTR){
		
		// Returns the first row's CREATETIMESTR when the query finds one, or null when rows is
		// empty; any failure in the call or in reading the JSON is wrapped in a RuntimeException.
		String sql=" select CREATETIMESTR  from VESSELBILL_INFO where CREATETIMESTR='"+escapeSql(CREATETIMESTR)+"' ";
	 
		MapWebServiceServiceLocator mwl=new MapWebServiceServiceLocator();
		try {
			Object []ret={sql};			
			System.out.println(ret);

			String result=(String)mwl.getMapWebService().unsafeInvokeService("queryService", ret);
			/**
			 * {"rstType":"sql","rstStatus":"SUCCESS","rstDatas":[{
			 * "rows":[{"goodsAlternative":"WWW","amt":15999.75}]}] ,"rstMsg":""}
			 */
			System.out.println("result  "+result);
			JSONObject json = JSONObject.fromObject(result);
			JSONArray datas=json.getJSONArray("rstDatas");
			JSONObject data=datas.getJSONObject(0);
			JSONArray rows = data.getJSONArray("rows");
			
			for (int index=0;index<rows.size();index++) {
				JSONObject row = rows.getJSONObject(index);
			     // The method returns on the first row, so the loop body runs at most once.
			     return  row.getString("CREATETIMESTR");				 
			}
			
		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		}
		
		return null;
	}

	// 单引号转义,防止拼接 SQL 时被截断或注入
	private static String escapeSql(String value) {
		// Doubling quotes turns it's into it''s; null is returned unchanged.
		return value == null ? null : value.replace("'", "''");
	}
 
	/**
	 * The backup name is the current time to the second, then the file name, then .bak, for
	 * example a 14-digit stamp followed by portinfo.xml.bak. Two moves within the same second
	 * overwrite each other because of REPLACE_EXISTING.
	 */
	private void doFileMove(File file, String targetPath) throws IOException {
		Date now = new Date();
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
		String timeString = format.format(now);
		File newPath = new File(targetPath);
		if (!newPath.exists()) {
			newPath.mkdirs();
		}
		if (file.exists()) {
			String newName = newPath + File.separator + timeString
					+ file.getName() + ".bak";
			Files.move(file.toPath(), new File(newName).toPath(), StandardCopyOption.REPLACE_EXISTING);
		}
	}

}
