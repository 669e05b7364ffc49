package com.evletix.einsu.util;

public class Path {
	static String rootPath;
	static String resourcePath;
	static String PhotoPath;
	static String problemPath;

	/**
	 * Each getter joins the root and the sub-path with no separator. The root must end in "/" and
	 * sub-paths must not start with one: "/sdcard/evletix/" + "staticResource/".
	 */
	public static String getRootPath() {
		return rootPath;
	}

	public static void setRootPath(String rootPath) {
		Path.rootPath = rootPath;
	}

	public static String getResourcePath() {
		return getRootPath() + resourcePath  ;
	}

	public static void setResourcePath(String resourcePath) {
		Path.resourcePath = resourcePath;
	}
	
	public static String getPhotoPath() {
		return getRootPath() + PhotoPath  ;
	}

	public static void setPhotoPath(String photoPath) {
		Path.PhotoPath = photoPath;
	}
	
	public static String getProblemPath() {
		return getRootPath() + problemPath  ;
	}

	public static void setProblemPath(String problemPath) {
		Path.problemPath = problemPath;
	}
}
