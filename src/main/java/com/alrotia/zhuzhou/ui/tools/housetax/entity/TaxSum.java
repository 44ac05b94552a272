/*
 * A tax row that holds either self and enterprise totals or a fixed text, depending on which
 * constructor built it.
 */
package com.alrotia.zhuzhou.ui.tools.housetax.entity;

public class TaxSum extends TaxData
{
    /** 自然人总额 */
    public float selfSum = Float.NaN;
    /** 企业总额 */
    public float enterpriseSum = Float.NaN;

    public TaxSum(String name, float selfSum, float enterpriseSum, int type)
    {
        super();
        this.type = type;
        this.name = name;
        this.selfSum = selfSum;
        this.enterpriseSum = enterpriseSum;
    }

    public TaxSum(String name, String value, int type)
    {
        super();
        this.type = type;
        this.name = name;
        this.value = value;
    }

    @Override
    public String getValueString(int type)
    {
        if (type == TaxData.TYPE_STRING)
        {
            // Objects built with the numeric constructor leave value unset, so asking them for
            // TYPE_STRING returns null.
            return value;
        }
        else
        {
            float f = (type == TaxData.TYPE_SELF) ? selfSum : enterpriseSum;
            // Any type other than TYPE_SELF reads enterpriseSum, and a NaN sum renders as an empty
            // string.
            return Float.isNaN(f) ? "" : String.format("%.2f", f);
        }
    }
}
