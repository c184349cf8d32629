package com.vellelia.himalaya.util;

import com.thoughtworks.xstream.XStream;

import java.io.Serializable;

/**
 * Stand-in for the platform's object encoding helper: an object as XStream XML.
 */
public class ObjectEncodingHelper {

	public static String toXStream(Serializable obj) {
		return new XStream().toXML(obj);
	}
}
