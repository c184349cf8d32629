/*
 * Declares a SOAP web service with one operation that takes an operation type, an entity code and
 * two lists of code/value pairs, and returns a string.
 */
package com.neusoft.MDM.DBModifiers;

import java.util.List;

import javax.jws.WebMethod;
import javax.jws.WebService;
import javax.xml.ws.BindingType;

@WebService
public interface ICommonWSModifier {
	@BindingType
	public static class Field {
		private String Code;
		private String Value;
		
		/**
		 * The no-argument constructor lets the XML binding create a Field before filling it
		 * through the setters.
		 */
		public Field(){}
		
		public Field(String code, String value) {
			setCode(code);
			setValue(value);
		}
		
		public void setCode(String code) {
			this.Code = code;
		}
		public String getCode() {
			return Code;
		}
		
		public void setValue(String value) {
			this.Value = value;
		}
		
		public String getValue() {
			return Value;
		}
	}

	@WebMethod
	public String MDM_DATAINFO (
			String OPERTYPE,
			String ENTITYCODE,
			List<Field> RECORD,
			List<Field> KEYDATA);
	
}
