package com.vellelia.myerp.billmeta;

import com.vellelia.myerp.common.rowset.BKRowSet;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the platform's bill document: a bill's row sets by number, 1 its head, 2 its
 * details.
 */
public class BillDocument {

	private final Map<Integer, BKRowSet> rowSets = new HashMap<Integer, BKRowSet>();

	public BKRowSet getRst(int index) {
		return rowSets.get(index);
	}

	public void setRst(int index, BKRowSet rst) {
		rowSets.put(index, rst);
	}
}
