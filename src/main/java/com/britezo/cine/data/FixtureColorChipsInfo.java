/*
 * Data holder whose constructor fills brand, cId, ref, sort, hue and sat. The ColorChip field cc
 * is left null by the constructor, and the class annotation excludes it from fastjson2 JSON.
 */
package com.britezo.cine.data;

import com.alibaba.fastjson2.annotation.JSONType;
import com.britezo.cine.model.ColorChip;

@JSONType(ignores = "cc")
public class FixtureColorChipsInfo {

    public ColorChip cc;

    public int brand;
    public long cId;
    public int ref;
    public int sort;

    public int hue;
    public int sat;

    public FixtureColorChipsInfo(int brand, long cId, int ref, int sort, int hue, int sat) {
        this.brand = brand;
        this.cId = cId;
        this.ref = ref;
        this.sort = sort;

        this.hue = hue;
        this.sat = sat;
    }
}
