/*
 * Holds a city name and seven Double arrays, each under its own name. The accessors store and
 * return the array references, and toString prints each array's contents. Nothing fixes the
 * arrays' lengths or what each index means, so every caller must agree on the layout.
 */
package com.alrotia.zhuzhou.model;

import java.io.Serializable;
import java.util.Arrays;

/**
 * 个税计算
 */

public class TaxCalculation implements Serializable {
    private String cityName;
    /**
     * Double[] rather than double[], so entries can be null, and unboxing a null entry in
     * arithmetic throws NullPointerException.
     */
    private Double[] yangLao;
    private Double[] yiLiao;
    private Double[] Dabin;
    private Double[] shiYe;
    private Double[] gongShang;
    private Double[] shengYu;
    private Double[] gongJJ;

    /**
     * Returns the stored array itself, so writing into it changes this object's data.
     */
    public Double[] getDabin() {
        return Dabin;
    }

    public void setDabin(Double[] dabin) {
        Dabin = dabin;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public Double[] getYangLao() {
        return yangLao;
    }

    public void setYangLao(Double[] yangLao) {
        this.yangLao = yangLao;
    }

    public Double[] getYiLiao() {
        return yiLiao;
    }


    public void setYiLiao(Double[] yiLiao) {
        this.yiLiao = yiLiao;
    }

    public Double[] getShiYe() {
        return shiYe;
    }

    public void setShiYe(Double[] shiYe) {
        this.shiYe = shiYe;
    }

    public Double[] getGongShang() {
        return gongShang;
    }

    public void setGongShang(Double[] gongShang) {
        this.gongShang = gongShang;
    }

    public Double[] getShengYu() {
        return shengYu;
    }

    public void setShengYu(Double[] shengYu) {
        this.shengYu = shengYu;
    }

    public Double[] getGongJJ() {
        return gongJJ;
    }

    public void setGongJJ(Double[] gongJJ) {
        this.gongJJ = gongJJ;
    }

    @Override
    public String toString() {
        // Arrays.toString prints element contents, for example [0.08, 0.02], rather than the
        // array's type and hash; an unset array prints as null.
        return "TaxCalculation{" +
                "cityName='" + cityName + '\'' +
                ", yangLao=" + Arrays.toString(yangLao) +
                ", yiLiao=" + Arrays.toString(yiLiao) +
                ", Dabin=" + Arrays.toString(Dabin) +
                ", shiYe=" + Arrays.toString(shiYe) +
                ", gongShang=" + Arrays.toString(gongShang) +
                ", shengYu=" + Arrays.toString(shengYu) +
                ", gongJJ=" + Arrays.toString(gongJJ) +
                '}';
    }
}
