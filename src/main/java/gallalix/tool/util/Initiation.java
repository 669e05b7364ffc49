package gallalix.tool.util;

import java.io.Serializable;

/**
 * Marks a one-time initiation: it needs a try until success or fail is recorded.
 */
public class Initiation implements Serializable
{
	private static final long serialVersionUID = 1L;

	static final int NONE = 0;
	static final int SUCCESS = 1;
	static final int FAIL = 2;

	int state = NONE;

	public boolean needTry()
	{
		return state == NONE;
	}

	public void success()
	{
		state = SUCCESS;
	}

	public void fail()
	{
		state = FAIL;
	}

	public boolean isFail()
	{
		return state == FAIL;
	}
}
