/*
 * Declares the JAX-RPC service view: the configured endpoint address, plus factories returning a
 * MapWebService stub for that address or for a given URL.
 */
package map3.services.MapWebService;

import java.net.URL;

import javax.xml.rpc.Service;
import javax.xml.rpc.ServiceException;

public interface MapWebServiceService extends Service {
    public String getMapWebServiceAddress();

    public MapWebService getMapWebService() throws ServiceException;

    public MapWebService getMapWebService(URL portAddress) throws ServiceException;
}
