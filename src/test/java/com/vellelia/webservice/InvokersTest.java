/*
 * Calls the web-service invokers directly, the way the platform does: doInvoker gets an
 * MBillContext over an in-memory H2 database in Oracle mode and an argument array. The named
 * database outlives each test because of DB_CLOSE_DELAY=-1. That is why the @Before empties the
 * five tables the tests touch; without it, rows would leak from one test into the next. Data is
 * mostly seeded through the update invoker and read back through the query invoker. The query
 * invoker answers a JSON string with rstType, rstStatus, rstDatas and rstMsg.
 */
package com.vellelia.webservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.vellelia.myerp.common.rowset.BKRowSet;
import com.vellelia.myerp.mid.BillMidLib.MBillContext;

import host.Host;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Before;
import org.junit.Test;

public class InvokersTest {

	private MBillContext context;

	@Before
	public void openDatabase() throws Exception {
		context = new MBillContext(Host.openDatabase("jdbc:h2:mem:invokers;MODE=Oracle;DB_CLOSE_DELAY=-1"));
		for (String table : new String[] {"GP_OPERATOR", "GP_ROLE", "GP_ROLEOPERATOR", "SCM_ZIXUNFUWUHEAD", "SCM_HAIYUNYUNLIHEAD"}) {
			context.executeSQL("delete from " + table);
		}
	}

	/**
	 * The SQL is the only element of the argument array. The query helper casts the reply to
	 * String because doInvoker returns Object.
	 */
	private void update(String sql) throws Throwable {
		new MapUpdateDataWS().doInvoker(context, new Object[] {sql});
	}

	private String query(String sql) throws Throwable {
		return (String) new MapQueryDataWS().doInvoker(context, new Object[] {sql});
	}

	@Test
	public void updateServiceRunsAndQueryServiceAnswersJson() throws Throwable {
		update("insert into GP_OPERATOR (ID, STF_DEP, STATUS) values (1, 'zhang', 0)");
		// The query starts with a space, so the select check must accept leading whitespace. Only
		// the selected columns appear, numbers unquoted and text quoted.
		assertEquals("{\"rstType\":\"sql\",\"rstStatus\":\"SUCCESS\",\"rstDatas\":[{\"rows\":[{\"ID\":1,\"STF_DEP\":\"zhang\"}]}],\"rstMsg\":\"\"}",
				query(" select ID, STF_DEP from GP_OPERATOR"));
	}

	@Test
	public void queryServiceRefusesAnythingButSelect() throws Throwable {
		update("insert into GP_OPERATOR (ID, STF_DEP, STATUS) values (1, 'zhang', 0)");
		// The refusal must be a RuntimeException with exactly this message. The row count
		// afterwards proves the delete never ran.
		try {
			query("delete from GP_OPERATOR");
			fail();
		} catch (RuntimeException e) {
			assertEquals("请传入查询语句.", e.getMessage());
		}
		assertEquals(1, context.executeSQL("select * from GP_OPERATOR").bkSize());
	}

	/**
	 * Joins the MAKER of each row, ordered by BILLID, with spaces. The first row is read before
	 * any bkNext because the row set starts on it, so callers insert at least one row first.
	 */
	private String makers(String table) throws Exception {
		StringBuilder makers = new StringBuilder();
		BKRowSet rst = context.executeSQL("select MAKER from " + table + " order by BILLID");
		do {
			makers.append(rst.bkGetString("MAKER")).append(' ');
		} while (rst.bkNext());
		return makers.toString().trim();
	}

	@Test
	public void accountChangeMovesMakerFromEveryOperatorOfTheOldAccount() throws Throwable {
		update("insert into GP_OPERATOR (ID, STF_DEP, STATUS) values (1, 'o''neil', 0)");
		update("insert into GP_OPERATOR (ID, STF_DEP, STATUS) values (2, 'o''neil', 0)");
		update("insert into GP_OPERATOR (ID, STF_DEP, STATUS) values (3, 'new', 0)");
		update("insert into SCM_ZIXUNFUWUHEAD (BILLID, MAKER) values (1, '1')");
		update("insert into SCM_ZIXUNFUWUHEAD (BILLID, MAKER) values (2, '2')");
		update("insert into SCM_ZIXUNFUWUHEAD (BILLID, MAKER) values (3, '4')");
		update("insert into SCM_HAIYUNYUNLIHEAD (BILLID, MAKER) values (1, '2')");

		// Arguments are: old account, old operator id, new account, new operator id, and a
		// comma-separated table list. Traced: the old account name holds an apostrophe and matches
		// operators 1 and 2. Makers 1 and 2 both become 3, and maker 4, which belongs to no
		// operator of that account, stays. The empty entry between the commas is expected to be
		// skipped.
		new AccountChange().doInvoker(context, new Object[] {"o'neil", "1", "new", "3", "SCM_ZIXUNFUWUHEAD,,SCM_HAIYUNYUNLIHEAD"});

		assertEquals("3 3 4", makers("SCM_ZIXUNFUWUHEAD"));
		assertEquals("3", makers("SCM_HAIYUNYUNLIHEAD"));
		// Every operator of the old account must end with STATUS -1, while the new account's
		// operator keeps 0.
		assertEquals("{\"rstType\":\"sql\",\"rstStatus\":\"SUCCESS\",\"rstDatas\":[{\"rows\":[{\"ID\":1,\"STATUS\":-1},{\"ID\":2,\"STATUS\":-1},{\"ID\":3,\"STATUS\":0}]}],\"rstMsg\":\"\"}",
				query("select ID, STATUS from GP_OPERATOR order by ID"));
	}

	@Test
	public void accountChangeOfAnAccountWithOneOperatorMovesTheGivenOperatorId() throws Throwable {
		update("insert into GP_OPERATOR (ID, STF_DEP, STATUS) values (1, 'old', 0)");
		update("insert into SCM_ZIXUNFUWUHEAD (BILLID, MAKER) values (1, '1')");
		update("insert into SCM_ZIXUNFUWUHEAD (BILLID, MAKER) values (2, '5')");

		// The old account has only operator 1, yet the given old id 5 is what moves: maker 5
		// becomes 3 and maker 1 stays.
		new AccountChange().doInvoker(context, new Object[] {"old", "5", "new", "3", "SCM_ZIXUNFUWUHEAD"});

		assertEquals("1 3", makers("SCM_ZIXUNFUWUHEAD"));
	}

	@Test
	public void operatorRoleAddsTheOperatorToTheRole() throws Throwable {
		update("insert into GP_ROLE (ID) values (7)");
		update("insert into GP_ROLEOPERATOR (ROLEID, OPTID) values (7, 1)");

		// Arguments are operator id, then role id, and the answer is true. The existing row (7, 1)
		// stays, so the operator is added to the role's members rather than replacing them.
		assertEquals(true, new MapOperatorRoleWS().doInvoker(context, new Object[] {"3", "7"}));

		assertEquals("{\"rstType\":\"sql\",\"rstStatus\":\"SUCCESS\",\"rstDatas\":[{\"rows\":[{\"ROLEID\":7,\"OPTID\":1},{\"ROLEID\":7,\"OPTID\":3}]}],\"rstMsg\":\"\"}",
				query("select ROLEID, OPTID from GP_ROLEOPERATOR order by OPTID"));
		try {
			// Role 8 is not in GP_ROLE, so an IllegalArgumentException is expected, and a count
			// still at 2 shows nothing was inserted.
			new MapOperatorRoleWS().doInvoker(context, new Object[] {"3", "8"});
			fail();
		} catch (IllegalArgumentException e) {
			assertEquals(2, context.executeSQL("select * from GP_ROLEOPERATOR").bkSize());
		}
	}

	@Test
	public void updatePasswordStoresTheEncryptedPasswordAndPrintsItHidden() throws Throwable {
		update("insert into GP_OPERATOR (ID, STF_DEP, STATUS) values (4, 'li', 0)");
		ByteArrayOutputStream console = new ByteArrayOutputStream();
		PrintStream out = System.out;
		// System.out is swapped for a UTF-8 buffer to capture what the invoker prints. It is
		// restored in finally so that a failure does not leave later tests writing into the
		// buffer.
		System.setOut(new PrintStream(console, true, "UTF-8"));
		try {
			assertEquals(true, new MapUpdatePasswordWS().doInvoker(context, new Object[] {"s3cret", "4"}));
		} finally {
			System.setOut(out);
		}
		// The printed formula must show the password masked inside EncryptPWD and never in plain
		// form.
		assertTrue(console.toString("UTF-8").contains("EncryptPWD({******})"));
		assertFalse(console.toString("UTF-8").contains("s3cret"));
		BKRowSet rst = context.executeSQL("select PASSWORD from GP_OPERATOR where ID = 4");
		// The stored value must equal what the context's own formula engine gives for EncryptPWD
		// of the same password.
		assertEquals(context.evaluate("EncryptPWD({s3cret})", ""), rst.bkGetString("PASSWORD"));
		assertFalse("s3cret".equals(rst.bkGetString("PASSWORD")));
	}
}
