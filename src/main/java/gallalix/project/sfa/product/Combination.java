/*
 * Serializable record of an id, a name and an int type, with TYPE_PRODUCT and TYPE_COMMON
 * constants declared beside it.
 */
package gallalix.project.sfa.product;

import java.io.Serializable;

public class Combination implements Serializable
{
    private static final long serialVersionUID = 1L;

    public static final int TYPE_PRODUCT = 1;
    public static final int TYPE_COMMON = 2;

    String id;
    String name;

    int type;
}
