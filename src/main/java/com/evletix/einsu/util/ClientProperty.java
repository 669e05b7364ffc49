package com.evletix.einsu.util;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * Reads the client settings from a properties file on the class path (bundle "einsu_config" is
 * einsu_config.properties). A missing file or key gives "".
 */
public class ClientProperty
{
	private static final Map<String, Properties> bundles = new HashMap<String, Properties>();

	public static String getProperty(String bundle, String key)
	{
		String value = load(bundle).getProperty(key);
		return value == null ? "" : value.trim();
	}

	private static synchronized Properties load(String bundle)
	{
		Properties props = bundles.get(bundle);
		if (props == null)
		{
			props = new Properties();
			InputStream in = ClientProperty.class.getClassLoader().getResourceAsStream(bundle + ".properties");
			if (in != null)
			{
				try
				{
					props.load(new InputStreamReader(in, "UTF-8"));
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
				finally
				{
					try
					{
						in.close();
					}
					catch (Exception e)
					{
					}
				}
			}
			bundles.put(bundle, props);
		}
		return props;
	}
}
