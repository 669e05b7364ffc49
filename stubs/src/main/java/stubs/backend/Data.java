// Stands in for the insurer's back-end (the app's server, which can't be had): part of a small working replacement.
package stubs.backend;

import com.lowagie.text.Document;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfWriter;
import com.n22.tplife.rates.util.DateUtils;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

/**
 * Stands in for the insurer's back-end: its tables, read from the data file (stubs/data/backend.txt),
 * one row a line "table: field=value; ...", and the files it hands out (notice PDFs, the update
 * apk, static resources, feedback images), made from those rows.
 */
public class Data
{
	/** One row: its values by field name. */
	public static class Row extends LinkedHashMap<String, String>
	{
		public String s(String key)
		{
			String v = get(key);
			return v == null ? "" : v;
		}

		public double d(String key)
		{
			return s(key).length() == 0 ? 0 : Double.parseDouble(s(key));
		}

		/** A new bean of this class with every field the row names set from its value. */
		public <T> T bean(Class<T> type)
		{
			try
			{
				return fill(type.getDeclaredConstructor().newInstance());
			}
			catch (Exception e)
			{
				throw new IllegalStateException(type.getName() + " from " + this, e);
			}
		}

		/** Sets every field of the bean that the row names from its value. */
		public <T> T fill(T o) throws Exception
		{
			for (Map.Entry<String, String> e : entrySet())
			{
				Field f = field(o.getClass(), e.getKey());
				if (f != null)
				{
					f.setAccessible(true);
					f.set(o, value(f.getType(), e.getValue()));
				}
			}
			return o;
		}
	}

	final Map<String, List<Row>> tables = new HashMap<String, List<Row>>();

	public Data(File file) throws Exception
	{
		BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF-8"));
		try
		{
			for (String line; (line = in.readLine()) != null;)
			{
				int colon = line.indexOf(':');
				if (line.trim().length() == 0 || line.startsWith("#") || colon < 0)
				{
					continue;
				}
				Row row = new Row();
				for (String pair : line.substring(colon + 1).split(";"))
				{
					int eq = pair.indexOf('=');
					if (eq > 0)
					{
						row.put(pair.substring(0, eq).trim(), pair.substring(eq + 1).trim());
					}
				}
				rows(line.substring(0, colon).trim()).add(row);
			}
		}
		finally
		{
			in.close();
		}
	}

	/** The rows of a table (a new table is empty). */
	public synchronized List<Row> rows(String table)
	{
		List<Row> list = tables.get(table);
		if (list == null)
		{
			list = new ArrayList<Row>();
			tables.put(table, list);
		}
		return list;
	}

	/** The rows of a table whose field holds this value. */
	public synchronized List<Row> rows(String table, String key, String value)
	{
		List<Row> list = new ArrayList<Row>();
		for (Row r : rows(table))
		{
			if (r.s(key).equals(value))
			{
				list.add(r);
			}
		}
		return list;
	}

	/** The first row of a table whose field holds this value, or null. */
	public Row row(String table, String key, String value)
	{
		List<Row> list = rows(table, key, value);
		return list.isEmpty() ? null : list.get(0);
	}

	static Field field(Class type, String name)
	{
		for (Class c = type; c != null; c = c.getSuperclass())
		{
			try
			{
				return c.getDeclaredField(name);
			}
			catch (NoSuchFieldException e)
			{
			}
		}
		return null;
	}

	static Object value(Class type, String v) throws Exception
	{
		if (type == String.class)
		{
			return v;
		}
		if (v.length() == 0)
		{
			return type.isPrimitive() ? value(type, "0") : null;
		}
		if (type == int.class || type == Integer.class)
		{
			return Integer.valueOf(v);
		}
		if (type == long.class || type == Long.class)
		{
			return Long.valueOf(v);
		}
		if (type == double.class || type == Double.class)
		{
			return Double.valueOf(v);
		}
		if (type == boolean.class || type == Boolean.class)
		{
			return Boolean.valueOf(v);
		}
		if (type == Date.class)
		{
			return date(v);
		}
		throw new IllegalArgumentException("no conversion to " + type);
	}

	/** A date written yyyy-MM-dd, yyyy-MM-dd HH:mm:ss or yyyy-MM-dd HH:mm:ss SSS; null if blank. */
	public static Date date(String v)
	{
		if (v == null || v.trim().length() == 0)
		{
			return null;
		}
		String[] formats = { "yyyy-MM-dd HH:mm:ss SSS", "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd" };
		for (int i = 0; i < formats.length; i++)
		{
			if (v.trim().length() == formats[i].length())
			{
				try
				{
					return new SimpleDateFormat(formats[i]).parse(v.trim());
				}
				catch (java.text.ParseException e)
				{
					throw new IllegalArgumentException(v);
				}
			}
		}
		throw new IllegalArgumentException("not a date: " + v);
	}

	/** Whole years from birth to the given day. */
	public static int age(Date birthday, Date day)
	{
		return birthday == null ? 0 : DateUtils.getYearCountBetweenDate(birthday, day);
	}

	/**
	 * The content of a file the back-end hands out, made from its name: a PNG for .png (a solid
	 * shape), the update package (a zip naming the version) for .apk, else a small HTML page.
	 */
	public static byte[] file(String name, String text) throws Exception
	{
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		if (name.endsWith(".png"))
		{
			BufferedImage img = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
			Graphics2D g = img.createGraphics();
			g.setColor(Color.WHITE);
			g.fillRect(0, 0, 64, 48);
			g.setColor(new Color(Math.abs(name.hashCode()) % 0xFFFFFF));
			g.fillOval(8, 4, 48, 40);
			g.dispose();
			ImageIO.write(img, "png", out);
		}
		else if (name.endsWith(".apk"))
		{
			ZipOutputStream zip = new ZipOutputStream(out);
			zip.putNextEntry(new ZipEntry("version.txt"));
			zip.write(text.getBytes("UTF-8"));
			zip.closeEntry();
			zip.close();
		}
		else
		{
			out.write(("<html><head><meta charset=\"UTF-8\"><title>" + name + "</title></head><body><p>" + text
					+ "</p></body></html>").getBytes("UTF-8"));
		}
		return out.toByteArray();
	}

	/** A one-page PDF notice with these lines (iText). */
	public static byte[] pdf(String... lines) throws Exception
	{
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		Document doc = new Document();
		PdfWriter.getInstance(doc, out);
		doc.open();
		for (String line : lines)
		{
			doc.add(new Paragraph(line));
		}
		doc.close();
		return out.toByteArray();
	}
}
