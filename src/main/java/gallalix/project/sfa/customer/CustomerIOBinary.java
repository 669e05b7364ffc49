/*
 * Implements ICustomerIO with empty bodies: save and delete do nothing, and load and nextId return
 * null. It is CustomerUtil's default backend.
 */
package gallalix.project.sfa.customer;

public class CustomerIOBinary implements ICustomerIO {
	@Override
	public void save(Customer customer) throws Exception {
	}

	@Override
	public Customer load(String customerId) throws Exception {
		return null;
	}

	@Override
	public String nextId() {
		return null;
	}

	@Override
	public void delete(String customerId) throws Exception {
	}
	
}
