package com.vellelia.myerp.mid.webservice;

import com.vellelia.myerp.common.rowset.BKRowSet;

import java.util.Map;

import net.sf.json.JSONArray;
import net.sf.json.JSONNull;
import net.sf.json.JSONObject;

/**
 * Stand-in for the platform's web-service helper: a query result as the platform's JSON answer,
 * {"rstType":"sql","rstStatus":"SUCCESS","rstDatas":[{"rows":[{"COLUMN":value}]}],"rstMsg":""}.
 */
public class WebServiceUtil {

	public static JSONObject queryData2Json(BKRowSet rst) {
		JSONArray rows = new JSONArray();
		for (Map<String, Object> row : rst.getRows()) {
			JSONObject json = new JSONObject();
			for (Map.Entry<String, Object> column : row.entrySet()) {
				Object value = column.getValue();
				json.put(column.getKey(), value == null ? JSONNull.getInstance() : value instanceof Number ? value : value.toString());
			}
			rows.add(json);
		}
		JSONObject data = new JSONObject();
		data.put("rows", rows);
		JSONObject result = new JSONObject();
		result.put("rstType", "sql");
		result.put("rstStatus", "SUCCESS");
		result.put("rstDatas", new JSONArray().element(data));
		result.put("rstMsg", "");
		return result;
	}
}
