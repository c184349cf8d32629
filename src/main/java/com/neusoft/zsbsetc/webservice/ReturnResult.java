package com.neusoft.zsbsetc.webservice;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>returnResult complex type的 Java 类。
 * 
 * <p>以下模式片段规定包含在此类中的预期内容。
 * 
 * <pre>
 * &lt;complexType name="returnResult">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="dealresult" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="failReason" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="reSeq" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "returnResult", propOrder = {
    "dealresult",
    "failReason",
    "reSeq"
})
public class ReturnResult {

    // Element names and order come from the field names and propOrder, so renaming a field stops
    // it matching the peer's XML. All three elements are optional, and a response that lacks one
    // leaves that field null. Readers must check for null before using any of them.
    protected String dealresult;
    protected String failReason;
    protected String reSeq;

    /**
     * 获取dealresult属性的值。
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDealresult() {
        return dealresult;
    }

    /**
     * 设置dealresult属性的值。
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDealresult(String value) {
        this.dealresult = value;
    }

    /**
     * 获取failReason属性的值。
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getFailReason() {
        return failReason;
    }

    /**
     * 设置failReason属性的值。
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setFailReason(String value) {
        this.failReason = value;
    }

    /**
     * 获取reSeq属性的值。
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getReSeq() {
        return reSeq;
    }

    /**
     * 设置reSeq属性的值。
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setReSeq(String value) {
        this.reSeq = value;
    }

}
