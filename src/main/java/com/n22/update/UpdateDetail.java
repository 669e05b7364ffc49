/*
 * Serializable record of an available update: a map from file name to expected length, a version
 * string, a multi-line description and an extra-value map that is created on first use.
 */
package com.n22.update;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class UpdateDetail  implements Serializable {
	
	/**
	 * Must match the sending side's class, or the reply fails to deserialize.
	 */
	private static final long serialVersionUID = 1L;
	
	public void setFileMap(Map fileMap) {
		this.fileMap = fileMap;
	}

	public Map getFileMap() {
		return fileMap;
	}
	public void addFile(String fileName,Long filleLength){
		this.fileMap.put(fileName, filleLength);
	}
	public int getFileCount(){
		return this.fileMap.keySet().size();
	}
	/**
	 * A name not in the map gives null, and unboxing that null to long throws
	 * NullPointerException.
	 */
	public long getFileLength(String fileName){
		return (Long) this.fileMap.get(fileName);
	}

	Map fileMap = new HashMap();
	String version;
	String description;
	
	
	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * Joins lines with a newline: adding "a" and then "b" gives "a", a newline, then "b".
	 */
	public void addDescription(String line){
		if(this.description != null){
			this.description = this.description + "\n"+line;
		}
		else
			this.description = line;
	}

	public Object getAddtional(String key) {
		if(addtional != null){
			return addtional.get(key);
		}
		return null;
	}

	/**
	 * Creates the map on first use, so getAddtional returns null until some value is set.
	 */
	public void setAddtional(String key,Object obj) {
		if(addtional == null){
			addtional =new HashMap();
		}
		this.addtional.put(key,obj);
	}
	
	String versionCode;
	Map addtional;

}
