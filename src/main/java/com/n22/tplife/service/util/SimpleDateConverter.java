/*
 * Formats java.util.Date values as yyyy-MM-dd text for XStream and parses that text back, as a
 * Converter whose canConvert accepts Date and any subclass. The Class object for Date is looked up
 * once and kept in the static dateClassCache.
 */
package com.n22.tplife.service.util;

import com.thoughtworks.xstream.converters.ConversionException;
import com.thoughtworks.xstream.converters.Converter;
import com.thoughtworks.xstream.converters.MarshallingContext;
import com.thoughtworks.xstream.converters.UnmarshallingContext;
import com.thoughtworks.xstream.converters.basic.DateConverter;
import com.thoughtworks.xstream.io.HierarchicalStreamReader;
import com.thoughtworks.xstream.io.HierarchicalStreamWriter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class SimpleDateConverter extends DateConverter implements Converter {

	public void marshal(Object value, HierarchicalStreamWriter writer,
			MarshallingContext context) {
		Date date = (Date) value;
		SimpleDateFormat sdf = new SimpleDateFormat();
		sdf.applyPattern("yyyy-MM-dd");
		writer.setValue(sdf.format(date));
	}

	static Class dateClassCache;

	public boolean canConvert(Class type) {
		Class dateClass = dateClassCache;
		if (dateClass == null) {
			try {
				dateClass = Class.forName("java.util.Date");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
			dateClassCache = dateClass;
		}
		return dateClass.isAssignableFrom(type);
	}

	public Object unmarshal(HierarchicalStreamReader reader,
			UnmarshallingContext context) {
		Date date = new Date();
		SimpleDateFormat sdf = new SimpleDateFormat();
		sdf.applyPattern("yyyy-MM-dd");
		try {
			// SimpleDateFormat is lenient and parses only a leading date, so 2011-02-30 becomes
			// 2011-03-02 and 2011-05-06T10:00 reads as 2011-05-06; text that does not start with a
			// date becomes a ConversionException.
			date = sdf.parse(reader.getValue());
		} catch (ParseException e) {
			throw new ConversionException(e.getMessage(), e);
		}
		return date;
	}

}
