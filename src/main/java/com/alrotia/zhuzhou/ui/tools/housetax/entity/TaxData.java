/*
 * Base class for tax list rows: a name, a type tag using these constants and an optional text
 * value; subclasses render a requested type as text.
 */
package com.alrotia.zhuzhou.ui.tools.housetax.entity;

import java.io.Serializable;

public abstract class TaxData implements Serializable
{
    /** 自然人的版本 */
    public static final int TYPE_SELF = 1;
    /** 企业的版本 */
    public static final int TYPE_ENTERPRISE = 2;
    /** String */
    public static final int TYPE_STRING = 3;
    /** 名称 */
    public String name;
    /** 类型 */
    public int type;
    /** value */
    public String value;

    public abstract String getValueString(int type);
}
