/*
 * A header row holding one title for self and one for enterprise.
 */
package com.alrotia.zhuzhou.ui.tools.housetax.entity;

public class TaxTitle extends TaxData
{
    private String selfTitle;
    private String enterpriseTitle;

    public TaxTitle(String name, String selfTitle, String enterpriseTitle,
        int type)
    {
        super();
        this.name = name;
        this.type = type;
        this.selfTitle = selfTitle;
        this.enterpriseTitle = enterpriseTitle;
    }

    @Override
    public String getValueString(int type)
    {
        // Any type other than TYPE_SELF, including TYPE_STRING, returns enterpriseTitle.
        return (type == TaxData.TYPE_SELF) ? selfTitle : enterpriseTitle;
    }

}
