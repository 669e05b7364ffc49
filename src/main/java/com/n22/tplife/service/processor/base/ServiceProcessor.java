package com.n22.tplife.service.processor.base;

import com.n22.tplife.service.domain.base.BasePackage;

import javax.servlet.http.HttpServletRequest;

/**
 * A server-side service: process handles one request and returns the package holding its reply
 * message.
 */
public abstract class ServiceProcessor
{
	protected BasePackage basePackage = new BasePackage();

	public abstract BasePackage process(HttpServletRequest request) throws Exception;
}
