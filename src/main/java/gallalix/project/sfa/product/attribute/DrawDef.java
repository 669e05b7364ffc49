package gallalix.project.sfa.product.attribute;

import java.io.Serializable;

public class DrawDef extends InputItem implements Serializable
{
    private static final long serialVersionUID = 1L;

    /**
     * descStatic is an alias for show; both names read and write one field.
     */
    public String getDescStatic()
    {
        return super.getShow();
    }

    public void setDescStatic(String descStatic)
    {
        super.setShow(descStatic);
    }
}
