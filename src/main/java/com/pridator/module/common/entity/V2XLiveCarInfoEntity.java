package com.pridator.module.common.entity;

import java.io.Serializable;
import java.util.Objects;

/**
 * A car near an event that can stream live video, found by its serial. Equal when the serials are.
 */
public class V2XLiveCarInfoEntity implements Serializable {

    private String sn;

    public String getSn() {
        return sn;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        return Objects.equals(sn, ((V2XLiveCarInfoEntity) o).sn);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(sn);
    }

    @Override
    public String toString() {
        return "V2XLiveCarInfoEntity{" +
                "sn='" + sn + '\'' +
                '}';
    }
}
