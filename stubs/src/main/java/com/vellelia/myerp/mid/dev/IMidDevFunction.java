package com.vellelia.myerp.mid.dev;

import com.vellelia.myerp.mid.BillMidLib.IMapContext;

import java.io.Serializable;

/**
 * Stand-in for the platform's formula-function plug-in: it names the functions it serves and
 * evaluates them.
 */
public interface IMidDevFunction extends Serializable {

	public Object eval(IMapContext mid, String f, Object[] paras) throws Throwable;

	public String[] getNames();
}
