/*
 * Sends an add or delete of a content snapshot to the snapshot web service. eval loads
 * config.properties, reads an HTML file under snapShotFilePath and strips its tags and several
 * characters. It then looks up the ID and TITLE in scm_zixunfuwuhead for the given no and passes
 * them to doSnapSend, with a header from getGroupHead and a body from getContentVO. Errors are
 * logged and rethrown to the caller.
 */
package com.vellelia.zswl.mid;

import WFP.WFProperties;

import com.vellelia.map.log.Log;
import com.vellelia.myerp.common.rowset.BKRowSet;
import com.vellelia.myerp.mid.BillMidLib.IMapContext;
import com.vellelia.myerp.mid.dev.IMidDevFunctionImpl;
import com.neusoft.zsbsetc.webservice.ContentVO;
import com.neusoft.zsbsetc.webservice.GroupHeader;
import com.neusoft.zsbsetc.webservice.ReturnResult;
import com.neusoft.zsbsetc.webservice.impl.SnapshotOperServiceImplService;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Properties;

/**
 * snapshotoper(upMode,zhenwenpath,zixunNo )
 * 
 */
public class SnapshotOperImpl implements IMidDevFunctionImpl {
	private static final long serialVersionUID = 1L;

	@Override
	public Object eval(IMapContext context, String f, Object[] paras) throws Throwable {
		int size = paras.length;
		System.out.println("size   "+size+"  xxxxxxxxxxxxxxxxxx");
		for (int i = 0; i < size; i++) {
			Object param = paras[i];
			System.out.println("f"+i+"  "+param.toString()) ;
		}

		String mode = paras[0].toString();
		String zhenwenpath = paras[1].toString();
		String no = paras[2].toString();
		try {
			InputStream stream =SnapshotOperImpl.class.getResourceAsStream("/config.properties"); 
			Properties p = new Properties();  
            p.load(stream);
            stream.close();
            

            String zswlPath=p.getProperty("zswlPath");
            String link32=p.getProperty("link32");
            System.out.println("zswlPath "+zswlPath);
            
            
            String snapShotFilePath=p.getProperty("snapShotFilePath");
            System.out.println("snapShotFilePath "+snapShotFilePath);
            
            // 替换
            zhenwenpath=zhenwenpath.replace("\\", "/");
            String filePath=snapShotFilePath+zhenwenpath;
            System.out.println("url   "+filePath);
            File baseDir = new File(snapShotFilePath != null ? snapShotFilePath : "");
            // Any path that resolves outside the base directory is rejected, for example one that
            // climbs out with ../ segments.
            if (!isInsideDir(baseDir, new File(filePath))) {
                throw new IllegalArgumentException("invalid path: " + zhenwenpath);
            }
            
			//读取路径对应的文件内容
			DataInputStream dis =new DataInputStream(new FileInputStream( filePath ) );
			String rawString=new String();//存放读入行
			String s=null;//存放每行
			// readLine turns each byte into one char and drops line endings, so lines are joined
			// with nothing between them. The ISO8859_1 round trip below recovers the original
			// bytes and decodes them as UTF-8.
			while((s=dis.readLine())!=null){
				rawString+=s;
			}
            dis.close();
            
			String fString = new String(rawString.getBytes("ISO8859_1"),"UTF-8");
			
			//去除所有标记
			fString = fString.replaceAll("<[.[^<]]*>","");
			
			
			System.out.println("fString   "+fString);
			
			
			String sql0=" select a.billid as ID,a.biaoti as TITLE  from scm_zixunfuwuhead a ";
			sql0+=" where a.no ='"+escapeSql(no)+"' ";

			BKRowSet rst = context.executeSQL(sql0);
			System.out.println("rst   "+rst.bkSize());
			
			String id =rst.bkGetString("ID");//资讯id
			String title =rst.bkGetString("TITLE");//资讯标题
			
			// The record id is appended directly to the link32 prefix, and the result is sent as
			// urlPath.
			link32+=id;
			
			// 获取首部内容
			GroupHeader gh=this.getGroupHead();
			
			if(fString==null||"".equals(fString)){
				fString="";
			}
			
			// After tag removal, stray &, <, > and both quote characters are deleted, and all
			// spaces go too, so words run together.
			fString = fString.replaceAll("&", "");
			fString = fString.replaceAll("<", "");
			fString = fString.replaceAll(">", "");
			fString = fString.replaceAll(" ", "");
			fString = fString.replaceAll("'", "");
			fString = fString.replaceAll("\"", "");
			
	     
			
			// Modes are matched case-sensitively. MODIFY sends its content with operation ADD, and
			// any other mode sends nothing yet still returns true.
			if(mode.equals("ADD")){// 新增
				// 发布系统快照
	        	Log.writeSnapLog("资讯快照新增  "+fString);
	        	Log.writeSnapLog("资讯ID  "+id+"  资讯标题   "+ title);
	        	
	         	ContentVO cvo=this.getContentVO(id,title,fString);
	         	this.doSnapSend(gh,"HTML",link32,"ADD",cvo);
			}
			else if(mode.equals("MODIFY")){// 修改
	        	Log.writeSnapLog("资讯快照修改  "+fString);	
	        	Log.writeSnapLog("资讯ID  "+id+"  资讯标题   "+ title);
	        	
				ContentVO cvo=this.getContentVO(id,title,fString);//发送新增
	        	this.doSnapSend(gh,"HTML",link32,"ADD",cvo);
			}else if(mode.equals("DEL")){// 删除
	        	Log.writeSnapLog("资讯快照删除  "+fString);
	        	Log.writeSnapLog("资讯ID  "+id+"  资讯标题   "+ title);
	        	
	         	ContentVO cvo=this.getContentVO(id,title,fString);
	         	this.doSnapSend(gh,"HTML",link32,"DEL",cvo);
			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.writeSnapLog("快照更新错误  "+e.toString());
			throw e;
		}

		return true;
	}

	// 单引号转义,防止拼接 SQL 时被截断或注入
	private static String escapeSql(String value) {
		return value == null ? null : value.replace("'", "''");
	}

	/**
	 * Canonical paths resolve .. segments and links. The added trailing separator stops a sibling
	 * such as /snapX/a from passing for base /snap.
	 */
	private static boolean isInsideDir(File baseDir, File target) throws IOException {
		String basePath = baseDir.getCanonicalPath();
		String targetPath = target.getCanonicalPath();
		if (!basePath.endsWith(File.separator)) {
			basePath += File.separator;
		}
		return targetPath.startsWith(basePath);
	}

	/**
	 * TradeDate and TradeTime come from the same Date, so they describe one instant.
	 */
	private GroupHeader getGroupHead() {

		Date t=new Date();
		SimpleDateFormat format1=new SimpleDateFormat("yyyyMMdd");
		SimpleDateFormat format2=new SimpleDateFormat("HHmmss");

		GroupHeader gh=new GroupHeader();
		gh.setBusCode("PT_002");
		gh.setTradeSrc("LG");
		gh.setTradeObj("PT");
		gh.setTradeDate(format1.format(t));
		gh.setTradeTime(format2.format(t));
		gh.setSeq("");

		return gh;
	}

	private ContentVO getContentVO(String id, String title, String content) throws UnsupportedEncodingException {
		ContentVO cvo = new ContentVO();
		cvo.setContentId(id);
		cvo.setTitle(title);
		// The content is sent as UTF-8 bytes.
		cvo.setContentByte(content.getBytes("UTF-8"));
		return cvo;
	}

	/**
	 * The endpoint URL is read from WFProperties under PT_002 on each call, and a new service
	 * client is built from it. The result's status, failure reason and sequence are only logged.
	 */
	private void doSnapSend(GroupHeader gh, String fileType, String urlPath, String operType, ContentVO cvo)
			throws Exception {
		try {
        	Log.writeSnapLog("开始上传...  ");

			URL url =new URL( WFProperties.getWFProperties("PT_002")); 
			System.out.println("url   "+WFProperties.getWFProperties("PT_002")) ;

			SnapshotOperServiceImplService  service= new SnapshotOperServiceImplService(url);
			
			// 调用方法  发送快照
			ReturnResult  rr=service.getSnapshotOperServiceImplPort().snapshotOper(gh,fileType,urlPath,operType,cvo);
			
            Log.writeSnapLog("返回结果  "+rr.getDealresult()+"   "+rr.getFailReason()+"  "+rr.getReSeq());
        	Log.writeSnapLog("上传结束...");
						
		} catch (Exception e) {
			e.printStackTrace();
			Log.writeSnapLog("上传失败  "+e.toString());
			throw e;			
		}
 	
	}
}
