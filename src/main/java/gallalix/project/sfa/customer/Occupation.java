/*
 * Holds an occupation level and name. The constructor ignores its code argument, and every getter
 * except the no-argument getOccupationLevel returns null.
 */
package gallalix.project.sfa.customer;

import java.io.Serializable;

public class Occupation implements Serializable {
	private static final long serialVersionUID = 1L;
	
	String level;
	String name;
	
	static IOccupation io;
	
	public Occupation(String occupationCode){
	}
    
    public String getOccupation(){
    	return null;
    }
    
	public String getOccupationCode() {
		return null;
	}

	public String getOccupationLevel() {
		return level;
	}
    
    public String getOccupationLevel(String occupationCode) {
    	return null;
    }
}
