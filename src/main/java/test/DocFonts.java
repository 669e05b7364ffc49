/*
 * Finds font files on disk and caches loaded AWT fonts. A static block fills the shared fontMap
 * with candidate path lists for KAI, HEI and SONG. Each list starts with relative example paths
 * and, when the SystemRoot environment variable is set, adds the same files under its fonts
 * folder. buildFontMap reduces those lists to one chosen path per key, and getFont stores loaded
 * Font objects in the same map, keyed by file path.
 */
package test;

import java.awt.Font;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DocFonts {
	static Map fontMap = new HashMap();
	static List fontPathKai;
	static List fontPathHei;
	static List fontPathSong;

	static {
		String systemRoot = System.getenv("SystemRoot");

		fontPathKai = new ArrayList();
		fontPathKai.add("example/simkai.ttf");
		if (systemRoot != null) {
			fontPathKai.add(systemRoot + "/fonts/simkai.ttf");
		}

		fontPathHei = new ArrayList();
		fontPathHei.add("example/simhei.ttf");
		if (systemRoot != null) {
			fontPathHei.add(systemRoot + "/fonts/simhei.ttf");
		}

		fontPathSong = new ArrayList();
		fontPathSong.add("example/stsong.ttf");
		fontPathSong.add("example/simsun.ttc");
		if (systemRoot != null) {
			fontPathSong.add(systemRoot + "/fonts/stsong.ttf");
			fontPathSong.add(systemRoot + "/fonts/simsun.ttc");
		}

		fontMap.put("KAI", fontPathKai);
		fontMap.put("HEI", fontPathHei);
		fontMap.put("SONG", fontPathSong);
	}

	/**
	 * Each key ends up with the last existing file in its list, because later hits overwrite
	 * earlier ones; if both simsun.ttc copies exist, the SystemRoot one wins. A key with no
	 * existing file gets the fixed simhei path, which is not checked.
	 */
	public static Map buildFontMap() {
		String[] keys = {"KAI", "SONG", "HEI"};

		Map fontMap = new HashMap();
		
		for (int i = 0; i < keys.length; i++) {
			List list = (List) DocFonts.fontMap.get(keys[i]);
			
			for (int j = 0; list != null && j < list.size(); j++) {
				String path = (String) list.get(j);
				
				File f = new File(path);
				if (f.exists() && f.isFile())
					fontMap.put(keys[i], f.getAbsolutePath());
			}

			if (fontMap.get(keys[i]) == null)
				fontMap.put(keys[i], "resource/fonts/simhei.ttf");
		}
		
		return fontMap;
	}

	public static Font getFont(String path) {
		Font font = (Font) fontMap.get(path);

		if (font == null) {
			try {
				File file = new File(path);
				InputStream is = new FileInputStream(file);
				try {
					font = Font.createFont(Font.TRUETYPE_FONT, is);
				} finally {
					is.close();
				}
				
				fontMap.put(path, font);
			}catch (Exception ex) {
				ex.printStackTrace();
			}
		}

		// A failed load is cached as the 11-point fallback font, so a bad path is read from disk
		// only once.
		if (font == null) {
			font = new Font("宋体", Font.PLAIN, 11);
			fontMap.put(path, font);
		}

		return font;
	}

	public static Font getFont(String path, float size) {
		return getFont(path).deriveFont(size);
	}
}
