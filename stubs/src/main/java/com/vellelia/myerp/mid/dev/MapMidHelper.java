package com.vellelia.myerp.mid.dev;

import com.vellelia.myerp.billmeta.BillDocument;
import com.vellelia.myerp.common.rowset.BKRowSet;
import com.vellelia.myerp.mid.BillMidLib.IMapContext;
import com.vellelia.myerp.mid.BillMidLib.MBillContext;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the platform's bill helper, for the one bill that the project loads: "Role", its
 * head row of GP_ROLE (row set 1) and its GP_ROLEOPERATOR rows (row set 2).
 */
public class MapMidHelper {

	public static BillDocument loadObjectByID(IMapContext context, String billName, int id) throws Exception {
		if (!"Role".equals(billName)) {
			throw new IllegalArgumentException("unknown bill " + billName);
		}
		MBillContext mid = (MBillContext) context;
		BKRowSet head = mid.executeSQL("select * from GP_ROLE where ID = ?", id);
		if (head.bkSize() == 0) {
			throw new IllegalArgumentException("no Role with ID " + id);
		}
		BillDocument doc = new BillDocument();
		doc.setRst(1, head);
		doc.setRst(2, mid.executeSQL("select * from GP_ROLEOPERATOR where ROLEID = ?", id));
		return doc;
	}

	/** Inserts the detail rows added with bkInsertRow. */
	public static void saveObject(IMapContext context, BillDocument doc) throws Exception {
		MBillContext mid = (MBillContext) context;
		for (Map<String, Object> row : doc.getRst(2).getInsertedRows()) {
			List<String> marks = new ArrayList<String>();
			for (int i = 0; i < row.size(); i++) {
				marks.add("?");
			}
			mid.executeSQL("insert into GP_ROLEOPERATOR (" + String.join(",", row.keySet()) + ") values ("
					+ String.join(",", marks) + ")", row.values().toArray());
		}
	}
}
