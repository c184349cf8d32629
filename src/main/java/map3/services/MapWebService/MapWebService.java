/*
 * Declares the remote calls of the map web service: login, logout and two service invocations
 * taking Object arrays, each able to throw RemoteException.
 */
package map3.services.MapWebService;

import java.rmi.Remote;
import java.rmi.RemoteException;

public interface MapWebService extends Remote {
    public Object login(String arg0, String arg1, String arg2, String arg3) throws RemoteException;
    public Object unsafeInvokeService(String arg0, Object[] arg1) throws RemoteException;
    public Object logout(String arg0) throws RemoteException;
    public Object invokeService(String arg0, String arg1, Object[] arg2) throws RemoteException;
}
