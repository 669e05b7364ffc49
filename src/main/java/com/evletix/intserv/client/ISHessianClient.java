/*
 * Implements ISClientProxy with method bodies that take no action. connect and both parameter
 * methods do nothing, and doPost always returns null, so a client created for HESSIAN_CLIENT posts
 * to a null result.
 */
package com.evletix.intserv.client;

import com.evletix.intserv.client.exception.WrongFormParameterException;

import java.io.IOException;

public class ISHessianClient implements ISClientProxy {

	@Override
	public void addParameter(String paraName, String paraValue)
			throws WrongFormParameterException {
		
	}


	@Override
	public void connect(String url, Class serviceInterface, String identity,
			String passwd) {
		
	}

	@Override
	public String doPost(boolean uri) throws IOException {
		return null;
	}

	@Override
	public void addObjectParameter(String paraName, Object paraValue)
			throws WrongFormParameterException {
		
	}

}
