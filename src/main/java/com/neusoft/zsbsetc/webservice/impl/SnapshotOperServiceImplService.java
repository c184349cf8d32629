/*
 * JAX-WS client factory for the snapshot service. It resolves a WSDL location once, when the class
 * loads, and then hands out typed proxies for the service's single port. The constructors take
 * either a fixed service name or one the caller supplies. Both getters look up the same port name,
 * and one of them also applies web service features given by the caller.
 */
package com.neusoft.zsbsetc.webservice.impl;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.logging.Logger;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.WebServiceFeature;

@WebServiceClient(name = "SnapshotOperServiceImplService", 
                  wsdlLocation = "http://test.snapshot.example:9100/website/cxfservice/snapshotOperService?wsdl",
                  targetNamespace = "http://impl.webservice.zsbsetc.neusoft.com/") 
public class SnapshotOperServiceImplService extends Service {

    /**
     * Set once in the static block, and left null if the URL could not be built.
     */
    private final static URL SNAPSHOTOPERSERVICEIMPLSERVICE_WSDL_LOCATION;
    /**
     * Used only to report a malformed WSDL address during class initialisation.
     */
    private final static Logger logger = Logger.getLogger(SnapshotOperServiceImplService.class.getName());

    static {
        // Starts as null so that a failed URL build leaves the location unset; the no-argument
        // constructor then passes that value to the Service superclass.
        URL url = null;
        try {
            URL baseUrl;
            baseUrl = SnapshotOperServiceImplService.class.getResource(".");
            // Because the address is absolute, resolving it against the class-relative base yields
            // the address itself.
            url = new URL(baseUrl, "http://test.snapshot.example:9100/website/cxfservice/snapshotOperService?wsdl");
        } catch (MalformedURLException e) {
            logger.warning("Failed to create URL for the wsdl Location: 'http://test.snapshot.example:9100/website/cxfservice/snapshotOperService?wsdl', retrying as a local file");
            logger.warning(e.getMessage());
        }
        SNAPSHOTOPERSERVICEIMPLSERVICE_WSDL_LOCATION = url;
    }

    /**
     * Combines the fixed service name with a WSDL location chosen by the caller.
     */
    public SnapshotOperServiceImplService(URL wsdlLocation) {
        super(wsdlLocation, new QName("http://impl.webservice.zsbsetc.neusoft.com/", "SnapshotOperServiceImplService"));
    }

    public SnapshotOperServiceImplService(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    public SnapshotOperServiceImplService() {
        super(SNAPSHOTOPERSERVICEIMPLSERVICE_WSDL_LOCATION, new QName("http://impl.webservice.zsbsetc.neusoft.com/", "SnapshotOperServiceImplService"));
    }
    

    /**
     *
     * @return
     *     returns ISnapshotOperService
     */
    @WebEndpoint(name = "SnapshotOperServiceImplPort")
    public ISnapshotOperService getSnapshotOperServiceImplPort() {
        return super.getPort(new QName("http://impl.webservice.zsbsetc.neusoft.com/", "SnapshotOperServiceImplPort"), ISnapshotOperService.class);
    }

    /**
     * 
     * @param features
     *            A list of {@link javax.xml.ws.WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns ISnapshotOperService
     */
    @WebEndpoint(name = "SnapshotOperServiceImplPort")
    public ISnapshotOperService getSnapshotOperServiceImplPort(WebServiceFeature... features) {
        return super.getPort(new QName("http://impl.webservice.zsbsetc.neusoft.com/", "SnapshotOperServiceImplPort"), ISnapshotOperService.class, features);
    }

}
