/*
 * Converts the text of XML elements into java.util.Date when XStream reads data; XstreamTool
 * registers it on its readers. unmarshal picks a case by content: blank text, or text of length
 * four, seven or five, is padded into a full date string for DateTool.StringToDate, while text of
 * any other length goes through SimpleDateFormat with the constructor's pattern.
 */
package com.evletix.einsu.util;

import com.thoughtworks.xstream.converters.ConversionException;
import com.thoughtworks.xstream.converters.Converter;
import com.thoughtworks.xstream.converters.MarshallingContext;
import com.thoughtworks.xstream.converters.UnmarshallingContext;
import com.thoughtworks.xstream.io.HierarchicalStreamReader;
import com.thoughtworks.xstream.io.HierarchicalStreamWriter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;

public class XstreamDateConverter implements Converter{
	
	public String format;
	public XstreamDateConverter(String format){
		this.format = format;
	}
	@SuppressWarnings("unchecked")
	public boolean canConvert(Class type) {
	    // Exact class match, so subclasses of Date are not handled by this converter.
	    return Date.class == type;
	}
	
	public void marshal(Object obj, HierarchicalStreamWriter writer, MarshallingContext context) {
	   
	}
	
	public Object unmarshal(HierarchicalStreamReader reader, UnmarshallingContext context) {
	    Date d= new Date();
	    String val=reader.getValue();
	    if(val==null||val.trim().equals("")){
	    	d=DateTool.StringToDate("1800-01-01");
	    }
	    else if(val.length()==4){
	    	d=DateTool.StringToDate(val+"-01-01");
	    }
	    else if(val.length()==7){
	    	d=DateTool.StringToDate(val+"-01");
	    }else if(val.length()==5){//特殊处理mdate
	    	d=DateTool.StringToDate("1800"+"-"+val);
	    }else{
	    	    GregorianCalendar calendar = new GregorianCalendar();
	    	    // A new formatter is built per call because SimpleDateFormat is not thread-safe; a
	    	    // parse failure is rethrown as an XStream ConversionException.
	    	    SimpleDateFormat dateFm = new SimpleDateFormat(format);
				try {
					calendar.setTime(dateFm.parse(val));
				} catch (ParseException e) {
					throw new ConversionException(e.getMessage(),e);
				}
				d = calendar.getTime();
	    }
	    
	    return d;
	}
	
	public static void main(String[] args){
	}
}
