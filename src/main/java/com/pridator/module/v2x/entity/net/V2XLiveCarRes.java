/*
 * Holds a parsed response: BaseData supplies the shared fields, and result wraps a list of
 * V2XLiveCarInfoEntity items. It carries data only. Its toString methods nest, so printing the
 * response also prints the result and each list item.
 */
package com.pridator.module.v2x.entity.net;

import com.google.gson.annotations.Expose;
import com.pridator.commons.data.BaseData;
import com.pridator.module.common.entity.V2XLiveCarInfoEntity;

import java.io.Serializable;
import java.util.List;

public class V2XLiveCarRes extends BaseData implements Serializable {

    @Expose
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * This class is static, so it can be created without an outer V2XLiveCarRes instance. info
     * stays null until it is set, so check it before iterating.
     */
    public static class ResultBean {

        private List<V2XLiveCarInfoEntity> info;


        public List<V2XLiveCarInfoEntity> getInfo() {
            return info;
        }

        public void setInfo(List<V2XLiveCarInfoEntity> info) {
            this.info = info;
        }

        @Override
        public String toString() {
            return "ResultBean{" +
                    "info=" + info +
                    '}';
        }
    }

    @Override
    public String toString() {
        return "V2XLiveCarRes{" +
                "result=" + result +
                '}';
    }
}
