/*
 * Static helpers that turn key/value inputs into HashMaps and read single settings from
 * config.properties on the classpath.
 */
package com.vellelia.webservice;

import com.neusoft.MDM.DBModifiers.ICommonWSModifier;

import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import map3.services.MapWebService.MapWebServiceServiceLocator;

public class Util 
{
	/**
	 * Reads the list as alternating key and value, moving i forward twice per pass:
	 * ["a","1","b","2"] gives {a=1, b=2}. An odd size throws IndexOutOfBoundsException at
	 * get(++i), and a later duplicate key overwrites an earlier one.
	 */
	public static Map getMap(List<String> field)
	{
		Map map = new HashMap();
		for(int i = 0;i<field.size();i++)
		{
			String key = field.get(i);
			String value = field.get(++i);
			map.put(key, value);
		}
		return map;
	}
	
	/**
	 * Maps each field's code to its value; on a duplicate code, the last field wins.
	 */
	public static Map getField(List<ICommonWSModifier.Field> field)
	{
		Map map = new HashMap();
		for(int i = 0;i<field.size();i++)
		{
			String key = field.get(i).getCode();
			String value = field.get(i).getValue();
			map.put(key, value);
		}
		return map;
	}	
	
	
	public static Map getObject(Object []record)
	{
		Map map = new HashMap();
		for(int i = 0;i<record.length;i++)
		{
			// Every element must be an ICommonWSModifier.Field, or this cast throws
			// ClassCastException.
			ICommonWSModifier.Field field = (ICommonWSModifier.Field)record[i];
			String key = field.getCode();
			String value = field.getValue();
			map.put(key, value);
		}
		return map;
	}

	/**
	 * Reloads the file on every call. A missing key returns null, and any load error is printed
	 * and also returns null.
	 */
	public static String getProperties(String name){
		try {
			InputStream inputStream = MapWebServiceServiceLocator.class.getResourceAsStream("/config.properties");
			Properties p = new Properties();  
			p.load(inputStream);  
			inputStream.close();
			String value =  p.getProperty(name);
			System.out.println(name+" "+value);
			return value;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
	
}
