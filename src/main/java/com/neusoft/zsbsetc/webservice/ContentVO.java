package com.neusoft.zsbsetc.webservice;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>contentVO complex type的 Java 类。
 * 
 * <p>以下模式片段规定包含在此类中的预期内容。
 * 
 * <pre>
 * &lt;complexType name="contentVO">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="contentByte" type="{http://www.w3.org/2001/XMLSchema}base64Binary" minOccurs="0"/>
 *         &lt;element name="contentId" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="title" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "contentVO", propOrder = {
    "contentByte",
    "contentId",
    "title"
})
public class ContentVO {

    // With FIELD access, JAXB reads and writes these fields directly and uses their names as
    // element names. Marshalling never calls the getters or setters.
    protected byte[] contentByte;
    protected String contentId;
    protected String title;

    /**
     * 获取contentByte属性的值。
     * 
     * @return
     *     possible object is
     *     byte[]
     */
    public byte[] getContentByte() {
        // Returns the stored array itself, so a caller that changes it also changes what is
        // marshalled later. JAXB writes byte[] as base64Binary text, so 300 bytes become 400
        // characters in the XML.
        return contentByte;
    }

    /**
     * 设置contentByte属性的值。
     * 
     * @param value
     *     allowed object is
     *     byte[]
     */
    public void setContentByte(byte[] value) {
        // Keeps the caller's array reference rather than a copy.
        this.contentByte = value;
    }

    /**
     * 获取contentId属性的值。
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getContentId() {
        return contentId;
    }

    /**
     * 设置contentId属性的值。
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setContentId(String value) {
        this.contentId = value;
    }

    /**
     * 获取title属性的值。
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTitle() {
        return title;
    }

    /**
     * 设置title属性的值。
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTitle(String value) {
        this.title = value;
    }

}
