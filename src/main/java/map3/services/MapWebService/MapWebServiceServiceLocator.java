/*
 * Builds Axis client stubs for MapWebService. The endpoint address comes from the mapWebService
 * entry of the classpath resource config.properties when the locator is constructed, and the
 * setters can replace it before stubs are made. getMapWebService and getPort both create a
 * MapWebServiceSoapBindingStub bound to this locator and name its port with the configurable WSDD
 * service name. The same configured value also serves as the namespace URI in getServiceName and
 * getPorts.
 */
package map3.services.MapWebService;

import java.net.MalformedURLException;
import java.net.URL;
import java.rmi.Remote;
import java.util.Iterator;

import javax.xml.namespace.QName;
import javax.xml.rpc.ServiceException;

import org.apache.axis.EngineConfiguration;
import org.apache.axis.client.Service;

public class MapWebServiceServiceLocator extends Service implements MapWebServiceService {

	private static final long serialVersionUID = 1L;

	public MapWebServiceServiceLocator() {
	}


    public MapWebServiceServiceLocator(EngineConfiguration config) {
        super(config);
    }

    public MapWebServiceServiceLocator(String wsdlLoc, QName sName) throws ServiceException {
        super(wsdlLoc, sName);
    }

    /**
     * Runs after the superclass constructor for every constructor, so each new locator reads
     * config.properties once; a missing key leaves this null, and getMapWebService then fails with
     * a ServiceException.
     */
    private String MapWebService_address = getAddress();
    
    public String getMapWebServiceAddress() {
        return MapWebService_address;
    }

    private String MapWebServiceWSDDServiceName = "MapWebService";

    public String getMapWebServiceWSDDServiceName() {
        return MapWebServiceWSDDServiceName;
    }

    public void setMapWebServiceWSDDServiceName(String name) {
        MapWebServiceWSDDServiceName = name;
    }

    public MapWebService getMapWebService() throws ServiceException {
       URL endpoint;
        try {
            endpoint = new URL(MapWebService_address);
        }
        catch (MalformedURLException e) {
            throw new ServiceException(e);
        }
        return getMapWebService(endpoint);
    }

    /**
     * An AxisFault from stub construction yields null rather than an exception, so callers here
     * and of getPort with the MapWebService port name must check for null.
     */
    public MapWebService getMapWebService(URL portAddress) throws ServiceException {
        try {
            MapWebServiceSoapBindingStub _stub = new MapWebServiceSoapBindingStub(portAddress, this);
            _stub.setPortName(getMapWebServiceWSDDServiceName());
            return _stub;
        }
        catch (org.apache.axis.AxisFault e) {
            return null;
        }
    }


    public void setMapWebServiceEndpointAddress(String address) {
        MapWebService_address = address;
    }


    /**
     * For the given interface, get the stub implementation.
     * If this service has no port for the given interface,
     * then ServiceException is thrown.
     */
    public Remote getPort(Class serviceEndpointInterface) throws ServiceException {
        try {
            // Matches MapWebService or any subtype of it; a malformed address, or a null interface
            // making isAssignableFrom throw, is wrapped by the catch below.
            if (MapWebService.class.isAssignableFrom(serviceEndpointInterface)) {
                MapWebServiceSoapBindingStub _stub = new MapWebServiceSoapBindingStub(new URL(MapWebService_address), this);
                _stub.setPortName(getMapWebServiceWSDDServiceName());
                return _stub;
            }
        }
        catch (Throwable t) {
            throw new ServiceException(t);
        }
        throw new ServiceException("There is no stub implementation for the interface:  " + (serviceEndpointInterface == null ? "null" : serviceEndpointInterface.getName()));
    }

    /**
     * For the given interface, get the stub implementation.
     * If this service has no port for the given interface,
     * then ServiceException is thrown.
     */
    public Remote getPort(QName portName, Class serviceEndpointInterface) throws ServiceException {
        if (portName == null) {
            return getPort(serviceEndpointInterface);
        }
        String inputPortName = portName.getLocalPart();
        // Only the local part is compared, so the QName namespace is ignored, and this branch also
        // ignores the interface argument.
        if ("MapWebService".equals(inputPortName)) {
            return getMapWebService();
        }
        else  {
            // Other port names still need a MapWebService-compatible interface; the stub is then
            // renamed to the full QName.
            Remote _stub = getPort(serviceEndpointInterface);
            ((org.apache.axis.client.Stub) _stub).setPortName(portName);
            return _stub;
        }
    }

    public QName getServiceName() {
        return new QName(getAddress(), "MapWebServiceService");
    }

    private java.util.HashSet ports = null;

    public Iterator getPorts() {
        // Built on the first call and cached, so later edits to config.properties are not
        // reflected.
        if (ports == null) {
            ports = new java.util.HashSet();
            ports.add(new QName(getAddress(), "MapWebService"));
        }
        return ports.iterator();
    }

    private String  getAddress(){
    	try {
			// A missing resource makes stream null, so load throws and the catch runs; a file
			// without the key returns null, not the fallback.
			java.io.InputStream stream= MapWebServiceServiceLocator.class.getResourceAsStream("/config.properties");
			java.util.Properties p=new java.util.Properties();
			p.load(stream);
			stream.close();
			
			String mapWebservice=p.getProperty("mapWebService");
			System.out.println("mapWebservice   "+mapWebservice);
			return mapWebservice; 
		} catch (Exception e) {
			e.printStackTrace();
		}
       // Reached only when opening, loading or closing the resource throws.
       return  "58082";
    }
   
    /**
    * Set the endpoint address for the specified port name.
    */
    public void setEndpointAddress(String portName, String address) throws ServiceException {

// Matched exactly and case-sensitively; any other name leaves the address unchanged and throws.
if ("MapWebService".equals(portName)) {
            setMapWebServiceEndpointAddress(address);
        }
        else
{ // Unknown Port Name
            throw new ServiceException(" Cannot set Endpoint Address for Unknown Port" + portName);
        }
    }

    /**
    * Set the endpoint address for the specified port name.
    */
    public void setEndpointAddress(QName portName, String address) throws ServiceException {
        // Uses only the local part, so a null portName throws NullPointerException.
        setEndpointAddress(portName.getLocalPart(), address);
    }


}
