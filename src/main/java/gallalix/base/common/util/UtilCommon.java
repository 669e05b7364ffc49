package gallalix.base.common.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class UtilCommon
{
	/**
	 * A new empty list safe to use from several threads.
	 */
	public static List createSynchronizedList()
	{
		return Collections.synchronizedList(new ArrayList());
	}
}
