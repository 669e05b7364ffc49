/*
 * Storage contract for policies: issue ids, then load, save and delete them by id.
 */
package gallalix.project.sfa.policy;

public interface IPolicyIO
{
	public String nextId();
	
	public Policy load(String id) throws Exception;
	
	public void save(Policy p) throws Exception;
	
	public void delete(String id) throws Exception;
}
