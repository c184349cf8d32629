/*
 * Runs SQL through prepared statements on one connection and evaluates formulas with a recursive
 * parser: join splits on &, and term reads {text}, a bare name, or an EncryptPWD or DBSQL call.
 * evaluate is synchronized because both methods share the formula and pos fields.
 */
package com.vellelia.myerp.mid.BillMidLib;

import com.vellelia.myerp.billmeta.BillDocument;
import com.vellelia.myerp.common.rowset.BKRowSet;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.HexFormat;

/**
 * Stand-in for the platform's call context over a JDBC connection. Its formula engine knows only
 * what the project sends: {text} literals, &amp; to join, bare values, EncryptPWD(x) and DBSQL(x).
 */
public class MBillContext implements IMapContext {

	private final Connection connection;

	private BillDocument billDoc;

	private String formula;

	private int pos;

	public MBillContext(Connection connection) {
		this.connection = connection;
	}

	public BKRowSet executeSQL(String sql) throws SQLException {
		return executeSQL(sql, new Object[0]);
	}

	/** Runs sql with its values bound as parameters. */
	public BKRowSet executeSQL(String sql, Object... params) throws SQLException {
		try (PreparedStatement ps = connection.prepareStatement(sql)) {
			for (int i = 0; i < params.length; i++) {
				ps.setObject(i + 1, params[i]);
			}
			return ps.execute() ? new BKRowSet(ps.getResultSet()) : null;
		}
	}

	public synchronized Object evaluate(String formula, String param) throws Exception {
		this.formula = formula;
		this.pos = 0;
		String value = join();
		if (pos != formula.length()) {
			throw new IllegalArgumentException("unexpected '" + formula.charAt(pos) + "' at " + pos + " in " + formula);
		}
		return value;
	}

	public void setBillDoc(BillDocument doc) {
		this.billDoc = doc;
	}

	private String join() throws Exception {
		StringBuilder value = new StringBuilder(term());
		while (pos < formula.length() && formula.charAt(pos) == '&') {
			pos++;
			value.append(term());
		}
		return value.toString();
	}

	private String term() throws Exception {
		if (pos < formula.length() && formula.charAt(pos) == '{') {
			int end = formula.indexOf('}', pos);
			if (end < 0) {
				throw new IllegalArgumentException("unclosed { in " + formula);
			}
			String text = formula.substring(pos + 1, end);
			pos = end + 1;
			return text;
		}
		int start = pos;
		while (pos < formula.length() && "&()".indexOf(formula.charAt(pos)) < 0) {
			pos++;
		}
		String name = formula.substring(start, pos).trim();
		if (pos == formula.length() || formula.charAt(pos) != '(') {
			return name;
		}
		pos++;
		String arg = join();
		if (pos == formula.length() || formula.charAt(pos) != ')') {
			throw new IllegalArgumentException("unclosed " + name + "( in " + formula);
		}
		pos++;
		if ("EncryptPWD".equalsIgnoreCase(name)) {
			MessageDigest digest = MessageDigest.getInstance("SHA-256");
			return HexFormat.of().formatHex(digest.digest(arg.getBytes(StandardCharsets.UTF_8)));
		}
		if ("DBSQL".equalsIgnoreCase(name)) {
			executeSQL(arg);
			return "";
		}
		throw new IllegalArgumentException("unknown function " + name);
	}
}
