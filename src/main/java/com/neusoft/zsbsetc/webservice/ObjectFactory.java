package com.neusoft.zsbsetc.webservice;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each 
 * Java content interface and Java element interface 
 * generated in the com.neusoft.zsbsetc.webservice package. 
 * <p>An ObjectFactory allows you to programatically 
 * construct new instances of the Java representation 
 * for XML content. The Java representation of XML 
 * content can consist of schema derived interfaces 
 * and classes representing the binding of schema 
 * type definitions, element declarations and model 
 * groups.  Factory methods for each of these are 
 * provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * Qualified names of the two global elements. This namespace must match the one in
     * package-info and on ISnapshotOperService, or JAXB will not recognise the elements when
     * reading.
     */
    private final static QName _SnapshotOper_QNAME = new QName("http://webservice.zsbsetc.neusoft.com/", "snapshotOper");
    private final static QName _SnapshotOperResponse_QNAME = new QName("http://webservice.zsbsetc.neusoft.com/", "snapshotOperResponse");

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: com.neusoft.zsbsetc.webservice
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link ContentVO }
     * 
     */
    public ContentVO createContentVO() {
        // JAXB finds this package's classes through this registry. ISnapshotOperService makes it
        // reachable by listing it in XmlSeeAlso.
        return new ContentVO();
    }

    /**
     * Create an instance of {@link GroupHeader }
     * 
     */
    public GroupHeader createGroupHeader() {
        return new GroupHeader();
    }

    /**
     * Create an instance of {@link ReturnResult }
     * 
     */
    public ReturnResult createReturnResult() {
        return new ReturnResult();
    }

    /**
     * Create an instance of {@link SnapshotOper }
     * 
     */
    public SnapshotOper createSnapshotOper() {
        return new SnapshotOper();
    }

    /**
     * Create an instance of {@link SnapshotOperResponse }
     * 
     */
    public SnapshotOperResponse createSnapshotOperResponse() {
        return new SnapshotOperResponse();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link SnapshotOper }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://webservice.zsbsetc.neusoft.com/", name = "snapshotOper")
    public JAXBElement<SnapshotOper> createSnapshotOper(SnapshotOper value) {
        // Wraps the value as a root element named snapshotOper, because SnapshotOper carries no
        // root element annotation of its own. A null scope makes this a global declaration.
        return new JAXBElement<SnapshotOper>(_SnapshotOper_QNAME, SnapshotOper.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link SnapshotOperResponse }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://webservice.zsbsetc.neusoft.com/", name = "snapshotOperResponse")
    public JAXBElement<SnapshotOperResponse> createSnapshotOperResponse(SnapshotOperResponse value) {
        return new JAXBElement<SnapshotOperResponse>(_SnapshotOperResponse_QNAME, SnapshotOperResponse.class, null, value);
    }

}
