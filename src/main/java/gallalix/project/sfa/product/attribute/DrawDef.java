/*
 * InputItem subtype that adds only a fixed serialVersionUID.
 */
package gallalix.project.sfa.product.attribute;

import java.io.Serializable;

public class DrawDef extends InputItem implements Serializable
{
    private static final long serialVersionUID = 1L;
}
