/*
 * Wraps a formula value with a type tag and turns each Java number type it knows into a
 * BigDecimal, so arithmetic and comparison work on one decimal type. The constructors pick the
 * tag, and the typed getters cast the held value to match. equals compares decimals by numeric
 * value and strings by content.
 */
package gallalix.tool.process;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class LexValue implements Serializable {

	public static final int TYPE_DECIMAL = 1;

    public static final int TYPE_STRING = 2;

    public static final int TYPE_DATE = 3;

    public static final int TYPE_LIST = 4;

    public static final int TYPE_MAP = 5;

    public static final int TYPE_ARRAY = 6;

    public static final int TYPE_BOOLEAN = 7;

	public static final int TYPE_OBJECT = 100;

    private static final long serialVersionUID = 1L;

    /**
     * One of the TYPE_ constants, fixed by the constructor.
     */
    int type;
	
    Object v;
    
    public LexValue(int i) {
		type = TYPE_DECIMAL;
		v = new BigDecimal(i + "");
    }
    
    public LexValue(double d) {
    	type = TYPE_DECIMAL;
        // The string route stores 0.1 exactly instead of the binary expansion new BigDecimal(0.1)
        // would hold, and 100.0 keeps scale 1; NaN or infinity throw NumberFormatException.
        v = new BigDecimal(d + "");
    }
    
    public LexValue(Object val) {
    	// BigInteger, Integer, Float and Double are converted to BigDecimal before storing; other
    	// numbers such as Long, and null, fall through to TYPE_OBJECT unchanged.
    	if (val instanceof BigDecimal)
    		type = TYPE_DECIMAL;
    	else if (val instanceof BigInteger) {
            val = new BigDecimal((BigInteger)val);
            type = TYPE_DECIMAL;
        } else if (val instanceof Integer) {
            val = toBigDecimal(((Integer)val).intValue());
            type = TYPE_DECIMAL;
        } else if (val instanceof Float) {
            val = toBigDecimal(((Float)val).floatValue());
            type = TYPE_DECIMAL;
        } else if (val instanceof Double) {
            val = toBigDecimal(((Double)val).doubleValue());
            type = TYPE_DECIMAL;
        } else if (val instanceof Boolean)
            type = TYPE_BOOLEAN;
        else if (val instanceof List)
            type = TYPE_LIST;
        else if (val instanceof BigDecimal[][])
            type = TYPE_ARRAY;
        else if (val instanceof BigDecimal[])
            type = TYPE_ARRAY;
        else if (val instanceof Map)
            type = TYPE_MAP;
        else if (val instanceof String)
            type = TYPE_STRING;
        else if (val instanceof Date) {
            type = TYPE_DATE;
        } else
            type = TYPE_OBJECT;

        v = val;
    }

    public boolean isType(int t) {
		return type == t;
	}

    public boolean isDecimal() {
		return isType(TYPE_DECIMAL);
	}

	/**
	 * Casts without checking the tag, so a non-decimal value throws ClassCastException; intValue
	 * and doubleValue follow the same rule.
	 */
	public BigDecimal getDecimalValue() {
		return (BigDecimal) v;
	}
    
    public Object getValue() {
    	return v;
    }

    public String strValue() {
    	return v.toString();
    }

    public int intValue() {
		// Truncates the fraction, so 7.9 gives 7.
		return ((BigDecimal)v).intValue();
	}
	
	public double doubleValue() {
		return ((BigDecimal)v).doubleValue();
	}
	
	public boolean booleanValue() {
		// A decimal counts as true when its integer part is nonzero, so 0.5 gives false and -1
		// gives true; any other type throws ClassCastException.
		return v instanceof Boolean ? ((Boolean)v).booleanValue() : ((BigDecimal)v).intValue() != 0;
	}

	/**
	 * Overloads rather than overrides Object.equals, so collections never call it; 100 and 100.0
	 * are equal by compareTo, while lists, mixed types and other tags give false.
	 */
	public boolean equals(LexValue value) {
		boolean eq = false;
		
		if (isDecimal() && value.isDecimal())
			eq = getDecimalValue().compareTo(value.getDecimalValue()) == 0;
		else if (isType(TYPE_STRING) && value.isType(TYPE_STRING))
			eq = getValue().equals(value.getValue());
		
		return eq;
	}
    
    public int getType() {
	    return type;
    }

    public static BigDecimal toBigDecimal(int i) {
        // Converts through the decimal string as the constructors do, so toBigDecimal(0.1f) gives
        // 0.1.
        return new BigDecimal(i + "");
    }

    public static BigDecimal toBigDecimal(float i) {
        return new BigDecimal(i + "");
    }

    public static BigDecimal toBigDecimal(double i) {
        return new BigDecimal(i + "");
    }
}
