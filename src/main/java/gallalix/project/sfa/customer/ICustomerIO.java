/*
 * Persistence contract: save, load and delete customers by id, plus nextId.
 */
package gallalix.project.sfa.customer;

public interface ICustomerIO {
	public void save(Customer customer) throws Exception;
	public Customer load(String customerId) throws Exception;
	public void delete(String customerId) throws Exception;
	public String nextId();
}
