package com.neusoft.zsbsetc.webservice;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>snapshotOperResponse complex type的 Java 类。
 * 
 * <p>以下模式片段规定包含在此类中的预期内容。
 * 
 * <pre>
 * &lt;complexType name="snapshotOperResponse">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="return" type="{http://webservice.zsbsetc.neusoft.com/}returnResult" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "snapshotOperResponse", propOrder = {
    "_return"
})
public class SnapshotOperResponse {

    // Java does not allow a field named return, so the field is called _return. This annotation
    // restores the element name return, while propOrder still lists the Java field name.
    @XmlElement(name = "return")
    protected ReturnResult _return;

    /**
     * 获取return属性的值。
     * 
     * @return
     *     possible object is
     *     {@link ReturnResult }
     *     
     */
    public ReturnResult getReturn() {
        return _return;
    }

    /**
     * 设置return属性的值。
     * 
     * @param value
     *     allowed object is
     *     {@link ReturnResult }
     *     
     */
    public void setReturn(ReturnResult value) {
        this._return = value;
    }

}
