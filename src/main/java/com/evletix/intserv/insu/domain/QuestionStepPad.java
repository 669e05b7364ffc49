package com.evletix.intserv.insu.domain;

import java.io.Serializable;

/**
 * One step of a health or financial notice; the code uses only the type.
 */
public class QuestionStepPad implements Serializable
{
	private static final long serialVersionUID = 1L;
}
