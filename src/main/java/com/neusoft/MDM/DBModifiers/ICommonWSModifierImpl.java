/*
 * Server-side class that implements the single web method of the modifier interface.
 */
package com.neusoft.MDM.DBModifiers;

import java.util.List;

public class ICommonWSModifierImpl implements ICommonWSModifier {

	@Override
	public String MDM_DATAINFO(String OPERTYPE, String ENTITYCODE, List<Field> RECORD, List<Field> KEYDATA) {
		return null;
	}

}
