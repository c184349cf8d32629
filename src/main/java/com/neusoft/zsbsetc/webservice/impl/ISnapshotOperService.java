/*
 * Client-side endpoint interface for the snapshot operation. Each call is sent as a wrapped
 * request element, and the reply is unwrapped into a result object. The wrapper classes named in
 * the annotations carry the five arguments and the return value. The object factory referenced
 * here registers their element names with the XML binding.
 */
package com.neusoft.zsbsetc.webservice.impl;

import com.neusoft.zsbsetc.webservice.ObjectFactory;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.ws.RequestWrapper;
import javax.xml.ws.ResponseWrapper;

@WebService(targetNamespace = "http://webservice.zsbsetc.neusoft.com/", name = "ISnapshotOperService")
@XmlSeeAlso({ObjectFactory.class})
public interface ISnapshotOperService {

    // An empty target namespace on the result and on each parameter keeps those child elements
    // unqualified, matching the fields of the wrapper types.
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "snapshotOper", targetNamespace = "http://webservice.zsbsetc.neusoft.com/", className = "com.neusoft.zsbsetc.webservice.SnapshotOper")
    @WebMethod
    @ResponseWrapper(localName = "snapshotOperResponse", targetNamespace = "http://webservice.zsbsetc.neusoft.com/", className = "com.neusoft.zsbsetc.webservice.SnapshotOperResponse")
    public com.neusoft.zsbsetc.webservice.ReturnResult snapshotOper(
        @WebParam(name = "arg0", targetNamespace = "")
        com.neusoft.zsbsetc.webservice.GroupHeader arg0,
        @WebParam(name = "arg1", targetNamespace = "")
        java.lang.String arg1,
        @WebParam(name = "arg2", targetNamespace = "")
        java.lang.String arg2,
        @WebParam(name = "arg3", targetNamespace = "")
        java.lang.String arg3,
        @WebParam(name = "arg4", targetNamespace = "")
        com.neusoft.zsbsetc.webservice.ContentVO arg4
    );
}
