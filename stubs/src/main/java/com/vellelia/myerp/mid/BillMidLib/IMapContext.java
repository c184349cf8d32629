package com.vellelia.myerp.mid.BillMidLib;

import com.vellelia.myerp.billmeta.BillDocument;
import com.vellelia.myerp.common.rowset.BKRowSet;

/**
 * Stand-in for the platform's call context: the database and the formula engine that the
 * platform hands to invokers and formula functions.
 */
public interface IMapContext {

	/** Runs sql: a query answers its rows, any other statement is run as an update and answers null. */
	public BKRowSet executeSQL(String sql) throws Exception;

	/** Runs sql with its values bound as parameters. */
	public BKRowSet executeSQL(String sql, Object... params) throws Exception;

	/** Evaluates a platform formula. */
	public Object evaluate(String formula, String param) throws Exception;

	public void setBillDoc(BillDocument doc);
}
