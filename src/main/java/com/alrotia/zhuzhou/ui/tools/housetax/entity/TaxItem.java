/*
 * A tax row that holds a base amount and separate self and enterprise rates; it renders the amount
 * together with its percentage.
 */
package com.alrotia.zhuzhou.ui.tools.housetax.entity;

public class TaxItem extends TaxData
{
    /** 税基 */
    public int base = 0;
    /** 自然人税率 */
    public float selfPercent = Float.NaN;
    /** 企业税率 */
    public float enterprisePercent = Float.NaN;

    public TaxItem(String name, int base, float selfPercent,
        float enterprisePercent, int type)
    {
        this.name = name;
        this.base = base;
        this.type = type;
        this.selfPercent = selfPercent;
        this.enterprisePercent = enterprisePercent;
    }

    @Override
    public String getValueString(int type)
    {
        float f = (type == TaxData.TYPE_SELF) ? selfPercent : enterprisePercent;
        // The argument, not the type field, picks the rate. NaN gives "", zero gives 无需缴纳, and
        // base 1000 with rate 0.03 gives "30.00\n(3.0%)". The format follows the default locale.
        return Float.isNaN(f) ? "" : f == 0 ? "无需缴纳" : String.format(
            "%.2f\n(%.1f%%)", base * f, f * 100);
    }

}
