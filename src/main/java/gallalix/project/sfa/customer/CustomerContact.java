/*
 * Keeps contact strings grouped by type (the TYPE_ constants) in a map from the Integer type to a
 * list in insertion order. addInfo creates that list on first use.
 */
package gallalix.project.sfa.customer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CustomerContact implements Serializable {
	private static final long serialVersionUID = 1L;

	public static int TYPE_TELEPHONE = 1;		//电话
	public static int TYPE_MOBILE = 2;			//移动电话
	public static int TYPE_EMAIL = 3;			//电子邮件

	Map detail = new HashMap();
	
	public void addInfo(int type, String contact) {
		List vList = (List)detail.get(new Integer(type));

		if (vList == null) {
			vList = new ArrayList();
			detail.put(new Integer(type), vList);
		}

		vList.add(contact);
	}

	public String getInfo(int type) {
		// Returns the first entry, or null when the type has none.
		return getInfoCount(type) > 0 ? getInfo(type, 0) : null;
	}

	public String getInfo(int type, int index) {
		// Needs an existing list and a valid index; an unknown type fails here with
		// NullPointerException.
		List vList = (List)detail.get(new Integer(type));
		return (String)vList.get(index);
	}

	public int getInfoCount(int type) {
		List vList = (List)detail.get(new Integer(type));
		return vList == null ? 0 : vList.size();
	}
	
	public static void main(String[] args) {
		// Shows that two distinct Integer objects with equal value are one map key: the second put
		// replaces "2", so "3" is printed.
		Integer a = new Integer(1), b = new Integer(1);
		Map map = new HashMap();
		
		map.put(a, "2");
		map.put(b, "3");
		
		System.out.println(map.get(a));
	}
}
