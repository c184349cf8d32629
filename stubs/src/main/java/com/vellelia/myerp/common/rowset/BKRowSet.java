package com.vellelia.myerp.common.rowset;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the platform's row set: the rows of a result held in memory, columns looked up by
 * label whatever their case, the cursor on the first row at the start.
 */
public class BKRowSet {

	private final List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();

	private final List<Map<String, Object>> insertedRows = new ArrayList<Map<String, Object>>();

	private int cursor = 0;

	public BKRowSet(ResultSet rs) throws SQLException {
		ResultSetMetaData md = rs.getMetaData();
		while (rs.next()) {
			Map<String, Object> row = new LinkedHashMap<String, Object>();
			for (int i = 1; i <= md.getColumnCount(); i++) {
				row.put(md.getColumnLabel(i).toUpperCase(), rs.getObject(i));
			}
			rows.add(row);
		}
	}

	public int bkSize() {
		return rows.size();
	}

	/** Moves to the next row; false past the last one. */
	public boolean bkNext() {
		if (cursor + 1 >= rows.size()) {
			return false;
		}
		cursor++;
		return true;
	}

	public String bkGetString(String column) {
		Object value = rows.get(cursor).get(column.toUpperCase());
		return value == null ? null : value.toString();
	}

	public Date bkGetDate(String column) {
		return (Date) rows.get(cursor).get(column.toUpperCase());
	}

	/** Adds an empty row and puts the cursor on it. */
	public void bkInsertRow() {
		Map<String, Object> row = new LinkedHashMap<String, Object>();
		rows.add(row);
		insertedRows.add(row);
		cursor = rows.size() - 1;
	}

	public void bkUpdateString(String column, String value) {
		rows.get(cursor).put(column.toUpperCase(), value);
	}

	public List<Map<String, Object>> getRows() {
		return rows;
	}

	public List<Map<String, Object>> getInsertedRows() {
		return insertedRows;
	}
}
