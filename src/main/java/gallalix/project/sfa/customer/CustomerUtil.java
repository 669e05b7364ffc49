/*
 * Static entry point for customer persistence that forwards to one shared ICustomerIO,
 * CustomerIOBinary by default; setCustomerIO swaps it for every caller.
 */
package gallalix.project.sfa.customer;

import gallalix.project.sfa.customer.exception.CustomerNotFoundException;

public class CustomerUtil {
	static ICustomerIO customerIO = new CustomerIOBinary();
	
	public static void save(Customer customer) throws Exception {
		customerIO.save(customer);
	}
	
	public static void delete(String customerId) throws Exception {
		customerIO.delete(customerId);
	}
	
	/**
	 * Any exception from the backend is wrapped together with its cause. A backend that returns
	 * null, as the default does, yields null here.
	 */
	public static Customer load(String id) throws CustomerNotFoundException{
		try{
			return customerIO.load(id);
		} catch(Exception e){
			throw new CustomerNotFoundException("该客户未找到(读取失败？)",e);
		}
	}

	public static ICustomerIO getCustomerIO() {
		return customerIO;
	}

	public static void setCustomerIO(ICustomerIO customerIO) {
		CustomerUtil.customerIO = customerIO;
	}
}
