package com.vellelia.myerp.mid.webservice;

import com.vellelia.myerp.mid.BillMidLib.IMapContext;

import java.io.Serializable;

/**
 * Stand-in for the platform's web-service invoker interface: the platform's MapWebService
 * (here host.MapWebServiceImpl) calls doInvoker of the invoker registered under a service name.
 */
public interface IWSInvoker extends Serializable {

	public Object doInvoker(IMapContext context, Object[] paras) throws Throwable;
}
