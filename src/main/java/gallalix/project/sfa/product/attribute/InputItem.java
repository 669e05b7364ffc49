/*
 * Describes one input choice: a fixed code and display text, plus mode, type, value and
 * description kept as processors to be evaluated later. InsureDef, PayDef and RankDef extend it.
 */
package gallalix.project.sfa.product.attribute;

import java.io.Serializable;

import gallalix.tool.process.IProcessor;

public class InputItem implements Serializable
{
    private static final long serialVersionUID = 1L;

    String code;
    /**
     * Plain display text; InsureDef and PayDef expose it under the name descStatic.
     */
    String show;
    int inputMode;
    int inputType;

    IProcessor mode;
    IProcessor type;
    IProcessor value;

    /**
     * Description as a processor, held apart from the plain show text.
     */
    IProcessor desc;

    public String getCode()
    {
        return code;
    }

    public void setCode(String code)
    {
        this.code = code;
    }

    public String getShow()
    {
        return show;
    }

    public void setShow(String show)
    {
        this.show = show;
    }

    public IProcessor getType()
    {
        return type;
    }

    public void setType(IProcessor type)
    {
        this.type = type;
    }

    public IProcessor getMode()
    {
        return mode;
    }

    public void setMode(IProcessor mode)
    {
        this.mode = mode;
    }

    public IProcessor getValue()
    {
        return value;
    }

    public void setValue(IProcessor value)
    {
        this.value = value;
    }

    public IProcessor getDesc()
    {
        return desc;
    }

    public void setDesc(IProcessor desc)
    {
        this.desc = desc;
    }
}
