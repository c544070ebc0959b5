/*
 * Wraps one amount and renders it as adaptive-precision text, as a dollar amount, or with two or
 * three fixed decimals.
 */
package app.util;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

public class PriceFormatter {
    private double amount;
    
    public PriceFormatter(double amount) {
        this.amount = amount;
    }
    // The larger the amount, the fewer fraction digits are shown
    public String formatAdaptive()
    {
        // The #.# pattern has no minimum fraction digits, so trailing zeros are dropped, and it
        // uses the default locale's decimal separator.
        DecimalFormat formatter = new DecimalFormat("#.#");
        
    	formatter.setMaximumFractionDigits(8);
    	// The checks run in ascending order and each later match overrides the earlier ones, so
    	// the largest exceeded bound wins: 0.05 gets 4 digits, 5 gets 2, and 150 gets 0.
    	if (Math.abs(amount)>.00001)
    		formatter.setMaximumFractionDigits(7);
    	if (Math.abs(amount)>.0001)
    		formatter.setMaximumFractionDigits(6);
    	if (Math.abs(amount)>.001)
    		formatter.setMaximumFractionDigits(5);
    	if (Math.abs(amount)>.01)
    		formatter.setMaximumFractionDigits(4);
    	if (Math.abs(amount)>.1)
    		formatter.setMaximumFractionDigits(3);
    	if (Math.abs(amount)>1)
    		formatter.setMaximumFractionDigits(2);
    	if (Math.abs(amount)>10)
    		formatter.setMaximumFractionDigits(1);
    	if (Math.abs(amount)>100)
    		formatter.setMaximumFractionDigits(0);
    	
        return formatter.format(amount);
    }
    
    public String formatCurrency()
    {
        DecimalFormatSymbols symbols = new DecimalFormatSymbols();
        // Forces a period separator whatever the locale. For example, 3.456 becomes "$ 3.46".
        symbols.setDecimalSeparator('.');
        
        return "$ " + new DecimalFormat("0.00",symbols).format(amount);
    }
    
    public String formatTwoDecimals()
    {
        DecimalFormatSymbols symbols = new DecimalFormatSymbols();
        symbols.setDecimalSeparator('.');
        
        return new DecimalFormat("0.00",symbols).format(amount);
    }
    
    @Override
	public String toString() {
    	DecimalFormatSymbols symbols = new DecimalFormatSymbols();
    	symbols.setDecimalSeparator('.');
    	
    	
    	// Always shows three decimals, so 2 prints as 2.000.
    	return new DecimalFormat("0.000",symbols).format(amount);
	}
}
