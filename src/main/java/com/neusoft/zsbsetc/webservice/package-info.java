/**
 * Places every bound type in this package under one XML namespace.
 */
@XmlSchema(namespace = "http://webservice.zsbsetc.neusoft.com/")
package com.neusoft.zsbsetc.webservice;

import javax.xml.bind.annotation.XmlSchema;
