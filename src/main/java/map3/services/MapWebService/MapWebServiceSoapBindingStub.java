/*
 * Sends MapWebService operations over SOAP. The four public methods pick only the operation name,
 * the XML type of each argument and the values. The private invoke builds a new Axis Call for each
 * request and reads the endpoint, credentials, timeout and port name from the fields of the Stub
 * superclass at that moment. Nothing is kept between calls, so a value set on the stub counts from
 * the next call on.
 */
package map3.services.MapWebService;

import java.net.URL;
import java.rmi.RemoteException;

import javax.xml.namespace.QName;
import javax.xml.rpc.ParameterMode;
import javax.xml.rpc.ServiceException;

import org.apache.axis.AxisFault;
import org.apache.axis.client.Call;
import org.apache.axis.constants.Style;
import org.apache.axis.constants.Use;
import org.apache.axis.encoding.XMLType;

/**
 * Axis client stub of MapWebService: each operation is an rpc/encoded call to the endpoint, its
 * arguments named arg0..argN, its name in the namespace of the service's name. A fault is thrown
 * as RemoteException.
 */
public class MapWebServiceSoapBindingStub extends org.apache.axis.client.Stub implements MapWebService {

    /**
     * A null service is replaced by a new Axis Service, since invoke needs a service to create
     * each Call and to name the operation.
     */
    public MapWebServiceSoapBindingStub(URL endpointURL, javax.xml.rpc.Service service) throws AxisFault {
        super.cachedEndpoint = endpointURL;
        super.service = service == null ? new org.apache.axis.client.Service() : service;
    }

    public Object login(String arg0, String arg1, String arg2, String arg3) throws RemoteException {
        return invoke("login", new QName[] {XMLType.XSD_STRING, XMLType.XSD_STRING, XMLType.XSD_STRING, XMLType.XSD_STRING},
                new Object[] {arg0, arg1, arg2, arg3});
    }

    public Object unsafeInvokeService(String arg0, Object[] arg1) throws RemoteException {
        // The argument array is typed as a SOAP array, so invoke declares it with Java type
        // Object[] rather than String.
        return invoke("unsafeInvokeService", new QName[] {XMLType.XSD_STRING, XMLType.SOAP_ARRAY}, new Object[] {arg0, arg1});
    }

    public Object logout(String arg0) throws RemoteException {
        return invoke("logout", new QName[] {XMLType.XSD_STRING}, new Object[] {arg0});
    }

    /**
     * The first argument is the session that login answered, then the service name, then that
     * service's arguments.
     */
    public Object invokeService(String arg0, String arg1, Object[] arg2) throws RemoteException {
        return invoke("invokeService", new QName[] {XMLType.XSD_STRING, XMLType.XSD_STRING, XMLType.SOAP_ARRAY},
                new Object[] {arg0, arg1, arg2});
    }

    /**
     * A ServiceException from createCall is rethrown as an AxisFault, which is a RemoteException,
     * so callers handle a single exception type.
     */
    private Object invoke(String operation, QName[] types, Object[] args) throws RemoteException {
        Call call;
        try {
            call = (Call) service.createCall();
        } catch (ServiceException e) {
            throw new AxisFault("Failure trying to get the Call object", e);
        }
        call.setTargetEndpointAddress(cachedEndpoint);
        // Only settings that were given are copied; for the rest the Call keeps its own defaults.
        if (cachedUsername != null) {
            call.setUsername(cachedUsername);
        }
        if (cachedPassword != null) {
            call.setPassword(cachedPassword);
        }
        if (cachedTimeout != null) {
            call.setTimeout(cachedTimeout);
        }
        if (cachedPortName != null) {
            call.setPortName(cachedPortName);
        }
        call.setOperationStyle(Style.RPC);
        call.setOperationUse(Use.ENCODED);
        call.setEncodingStyle(org.apache.axis.Constants.URI_SOAP11_ENC);
        call.setOperationName(new QName(service.getServiceName().getNamespaceURI(), operation));
        for (int i = 0; i < types.length; i++) {
            // Example: for invokeService the types are string, string and array, so arg0 and arg1
            // are declared as String and arg2 as Object[], in the order the values are sent.
            call.addParameter("arg" + i, types[i], XMLType.SOAP_ARRAY.equals(types[i]) ? Object[].class : String.class, ParameterMode.IN);
        }
        // The reply type is xsd:anyType, so its Java type follows the decoded XML; this is why
        // each method returns Object and callers cast, as the tests cast login's reply to String.
        call.setReturnType(XMLType.XSD_ANYTYPE);
        // Headers and attachments set on the stub are put on this Call just before it is sent.
        setRequestHeaders(call);
        setAttachments(call);
        // args must hold one value for each declared parameter, in the same order as types.
        return call.invoke(args);
    }
}
