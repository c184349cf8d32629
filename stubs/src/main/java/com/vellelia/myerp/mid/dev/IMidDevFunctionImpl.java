package com.vellelia.myerp.mid.dev;

import com.vellelia.myerp.mid.BillMidLib.IMapContext;

import java.io.Serializable;

/**
 * Stand-in for the platform's single formula function, which an IMidDevFunction dispatches to.
 */
public interface IMidDevFunctionImpl extends Serializable {

	public Object eval(IMapContext mid, String f, Object[] paras) throws Throwable;
}
