/*
 * Records, for one customer, a single relation code per other customer id; the map is created on
 * the first valid addRelation.
 */
package gallalix.project.sfa.customer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 客户关系。描述单个客户与其他客户之间的关系。
 * <pre>
 * 存储方式：以Map，
 * 键为其他客户的ID，每个客户ID对应一个List，
 * List内含该客户与此客户的关系编码（如"01"）
 * </pre>
 */
public class CustomerRelation implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 *<pre>
	 * 存储方式：以Map，
	 * 键为其他客户的ID，每个客户ID对应一个List，
	 * List内含该客户与此客户的关系编码（如"01"）
	 * </pre>
	 */
	Map relationMap;
	
	public CustomerRelation() {
	}

	/** 增加关系
	 *
	 * @param customerId
	 * @param relationCode
	 */
	public void addRelation(String customerId, String relationCode) {
		// A null id or code is ignored without error.
		if (relationCode == null || customerId == null) {
			return;
		}

		if (relationMap == null) {
			relationMap = new HashMap();
		}
		List list = (List)relationMap.get(customerId);

		if (list == null) {
			list = new ArrayList();
			relationMap.put(customerId, list);
		}
		// 每个客户只保留一个关系编码
		list.clear();

		// The list was just cleared, so the code is always added. addRelation("c1","01") then
		// addRelation("c1","02") leaves only "02".
		if (list.indexOf(relationCode) < 0)
			list.add(relationCode);
	}

	/** 删除此客户的所有关系。
	 */
	public void removeAll() {
		if (relationMap != null)
			relationMap.clear();
	}

	/** 获取此客户与指定客户的关系列表。
	 *
	 * @return
	 */
	public List getRelation(String customerId) {
		// Returns null before any valid add, for an unknown id, and for every id after removeAll.
		return (relationMap == null ? null : (List)relationMap.get(customerId));
	}
}
