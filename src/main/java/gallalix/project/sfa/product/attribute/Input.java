/*
 * Defines integer codes for input kinds (payment, insurance, drawing and rank) and for how an
 * input is offered: from a list, typed in, or not at all. It also declares a type-keyed API for
 * reading and setting input lists.
 */
package gallalix.project.sfa.product.attribute;

import java.io.Serializable;
import java.util.List;

public class Input implements Serializable
{
    private static final long serialVersionUID = 1L;

    /**
     * Codes are grouped by hundreds per area: payment 1xx, insurance 2xx, drawing 3xx and rank
     * 400.
     */
    public static int PAY_PERIOD = 100;
    public static int PAY_MODE = 110;
    public static int PAY_TYPE = 120;

    public static int INSURE_PERIOD = 200;
    public static int INSURE_TYPE = 210;

    public static int DRAW_AGE = 300;
    public static int DRAW_MODE = 310;
    public static int DRAW_TYPE = 320;
    public static int DRAW_PERIOD = 330;
    public static int DRAW_AGE_TYPE = 340;

    public static int RANK = 400;
    
    /**
     * Presentation modes, kept separate from the kind codes above.
     */
    public static int MODE_LIST = 1;
    public static int MODE_INPUT = 2;
    public static int MODE_NONE = 3;

    public List getInputList(int type)
    {
        return null;
    }

    public void addInputItem(int type, List list)
    {

    }

    public void setInputItem(int type, Object v)
    {

    }
}
