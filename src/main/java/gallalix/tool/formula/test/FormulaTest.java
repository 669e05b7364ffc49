/*
 * Acts as a sample variable set backed by a map that holds an Integer, a Double, a nested map with
 * a BigDecimal, and the object itself. It also has two getters: one returns the object and the
 * other a fixed string. The main method passes one long formula string to FormulaAries.getFormula
 * and prints the processor it gets back, without evaluating it against any variable set.
 */
package gallalix.tool.formula.test;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import gallalix.tool.formula.aries.FormulaAries;
import gallalix.tool.process.IProcessor;
import gallalix.tool.process.IVarSet;

public class FormulaTest implements IVarSet {

    public FormulaTest() {
        try{
            this.data.put("LEX", new Integer(100));
            this.data.put("TTR", new Double(100));
            Map sub = new HashMap();
            sub.put("sya", new BigDecimal("1000.66"));
            this.data.put("MMA", sub);

            // Stores the set under one of its own keys, so that lookup returns this same object,
            // whose getMethod1 returns it again.
            this.data.put("ros", this);
        } catch(Exception e) {       
            e.printStackTrace();
        }
    }

    /**
     * Field initializers run before the constructor body, so this map already exists when the
     * constructor fills it.
     */
    Map data = new HashMap();
    public Object getValue(String parameter)  {
        // An unknown key gives null rather than an exception.
        return data.get(parameter);
    }

    public FormulaTest getMethod1()
    {
        return this;
    }
    public String getMethod2()
    {
        return "100";
    }

    
	public static void main(String args[]) throws Exception
	{
        String formula = "case(PARENT.PRODUCT_ID,'0001',(PARENT.AMOUNT-try(PARENT.getProduct().getRider('00400002').getBuy().getAmount(),0))*PARENT.PREMIUM/PARENT.AMOUNT+try(PARENT.getProduct().getRider('00400006').getBuy().getPremium(),0)+try(PARENT.getProduct().getRider('00400013').getBuy().getPremium(),0),'0018'," +
                "PARENT.PREMIUM-try(PARENT.PREMIUM*PARENT.getProduct().getRider('00400019').getBuy().getAmount()/PARENT.AMOUNT,0)+try(PARENT.getProduct().getRider('00400006').getBuy().getPremium(),0)+try(PARENT.getProduct().getRider('00400013').getBuy().getPremium(),0)," +
                "'0014',PARENT.PREMIUM-try(PARENT.getProduct().getRider('00400013').getBuy().getPremium(),0),'0016',PARENT.PREMIUM-try(PARENT.getProduct().getRider('00400013').getBuy().getPremium(),0)," +
                "'0024',PARENT.PREMIUM+try(PARENT.getProduct().getRider('00400013').getBuy().getPremium(),0),PARENT.PREMIUM+try(PARENT.getProduct().getRider('00400005').getBuy().getPremium(),0)+try(PARENT.getProduct().getRider('00400006').getBuy().getPremium(),0))";

        FormulaAries fc = new FormulaAries();

        IProcessor f = fc.getFormula(formula);

        // Prints only the processor's string form; getResult is never called here.
        System.out.println(f);
    }
}
