package com.neusoft.zsbsetc.webservice;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>groupHeader complex type的 Java 类。
 * 
 * <p>以下模式片段规定包含在此类中的预期内容。
 * 
 * <pre>
 * &lt;complexType name="groupHeader">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="busCode" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="seq" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="tradeDate" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="tradeObj" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="tradeSrc" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="tradeTime" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "groupHeader", propOrder = {
    "busCode",
    "seq",
    "tradeDate",
    "tradeObj",
    "tradeSrc",
    "tradeTime"
})
public class GroupHeader {

    // With FIELD access, JAXB binds these fields directly and takes element names from the field
    // names, in propOrder sequence. Renaming a field changes the wire format, and the new name
    // must also replace the old one in propOrder.
    protected String busCode;
    // All six elements have minOccurs 0. A null field is left out of the XML rather than sent
    // empty. No format or length is checked on seq, tradeDate or tradeTime, so any string set here
    // is sent as is.
    protected String seq;
    protected String tradeDate;
    protected String tradeObj;
    protected String tradeSrc;
    protected String tradeTime;

    /**
     * 获取busCode属性的值。
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getBusCode() {
        return busCode;
    }

    /**
     * 设置busCode属性的值。
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setBusCode(String value) {
        this.busCode = value;
    }

    /**
     * 获取seq属性的值。
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSeq() {
        return seq;
    }

    /**
     * 设置seq属性的值。
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSeq(String value) {
        this.seq = value;
    }

    /**
     * 获取tradeDate属性的值。
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTradeDate() {
        return tradeDate;
    }

    /**
     * 设置tradeDate属性的值。
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTradeDate(String value) {
        this.tradeDate = value;
    }

    /**
     * 获取tradeObj属性的值。
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTradeObj() {
        return tradeObj;
    }

    /**
     * 设置tradeObj属性的值。
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTradeObj(String value) {
        this.tradeObj = value;
    }

    /**
     * 获取tradeSrc属性的值。
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTradeSrc() {
        return tradeSrc;
    }

    /**
     * 设置tradeSrc属性的值。
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTradeSrc(String value) {
        this.tradeSrc = value;
    }

    /**
     * 获取tradeTime属性的值。
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTradeTime() {
        return tradeTime;
    }

    /**
     * 设置tradeTime属性的值。
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTradeTime(String value) {
        this.tradeTime = value;
    }

}
